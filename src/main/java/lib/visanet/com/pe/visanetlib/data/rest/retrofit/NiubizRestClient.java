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
 * What the endpoint clients share: the payment API under VisaNet.endPointURL, called with the stored
 * session key. A 2xx body becomes the response class (a String stays text); any other answer gives
 * the server's message, and a failed call the failure's.
 */
public abstract class NiubizRestClient {
    private static final Gson GSON = new Gson();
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
        String baseUrl = VisaNet.endPointURL.endsWith("/") ? VisaNet.endPointURL : VisaNet.endPointURL + "/";
        return new Retrofit.Builder().baseUrl(baseUrl).client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create(GSON)).build().create(NiubizService.class);
    }

    void post(String path, Object body, Class<?> responseClass, NiubizObjectResponseHandler handler) {
        enqueue(service().post(path, VisaNetStorage.getSessionToken(context), body), responseClass, handler);
    }

    void get(String path, Class<?> responseClass, NiubizObjectResponseHandler handler) {
        enqueue(service().get(path, VisaNetStorage.getSessionToken(context)), responseClass, handler);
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
