/*
 * Shared base of the REST implementations: a subclass calls call() with a relative path, or
 * enqueue() with a ready Call, and the outcome is delivered later to the handler. call() reads the
 * session key on every request and picks GET or POST. service() builds a fresh Retrofit proxy per
 * request over one shared OkHttpClient and Gson, and enqueue() turns each response or failure into
 * a handler call.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls the payment API under VisaNet.endPointURL (ending in "/") with the stored session key: a 2xx
 * body becomes the response class (a String stays text), else an error with the server's or
 * failure's message.
 */
public abstract class NiubizRestClient {
    private static final Gson GSON = new Gson();
    /**
     * A single client serves all instances and requests, so its connection pool is reused rather
     * than rebuilt for each call.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
    private final Context context;

    interface NiubizService {
        @POST
        Call<ResponseBody> post(@Url String path, @Header("Authorization") String sessionKey, @Body Object body);

        @GET
        Call<ResponseBody> get(@Url String path, @Header("Authorization") String sessionKey);
    }

    NiubizRestClient(Context context) {
        this.context = context;
    }

    NiubizService service() {
        // Rebuilt on each request, so a changed VisaNet.endPointURL takes effect at once; an empty
        // or malformed base makes baseUrl throw in the caller's thread instead of reaching the
        // handler.
        return new Retrofit.Builder().baseUrl(VisaNet.endPointURL).client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create(GSON)).build().create(NiubizService.class);
    }

    /** A null body makes a GET. */
    void call(String path, Object body, Class<?> responseClass, NiubizObjectResponseHandler handler) {
        String sessionKey = VisaNetStorage.getSessionToken(context);
        enqueue(body == null ? service().get(path, sessionKey) : service().post(path, sessionKey, body), responseClass, handler);
    }

    void enqueue(Call<ResponseBody> call, Class<?> responseClass, NiubizObjectResponseHandler handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        handler.onSuccess(responseClass == String.class ? body : GSON.fromJson(body, responseClass));
                    } else {
                        handler.onError(new VisaNetError(response.errorBody().string()));
                    }
                } catch (IOException e) {
                    // A body that fails to read is reported like a network failure, through the
                    // exception's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.onError(new VisaNetError(t.getMessage()));
            }
        });
    }
}
