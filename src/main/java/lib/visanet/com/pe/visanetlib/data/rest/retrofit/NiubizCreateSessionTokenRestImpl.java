/*
 * Posts the given request to security/session and parses the answer as a SessionTokenResponse for
 * the handler.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;

public class NiubizCreateSessionTokenRestImpl extends NiubizRestClient implements VisaNetCreateSessionTokenAPI {
    public NiubizCreateSessionTokenRestImpl(Context context) {
        super(context);
    }

    @Override
    public void createSessionToken(Context context, Object request, NiubizObjectResponseHandler handler) {
        // Bypasses call() and passes null as the session key, so Retrofit leaves out the
        // Authorization header and no stored key is read here.
        enqueue(service().post("security/session", null, request), SessionTokenResponse.class, handler);
    }
}
