/*
 * Sends an AuthorizationRequest as a POST to the authorization path under VisaNet.endPointURL,
 * with the stored session key as the Authorization header, and hands the handler a parsed
 * AuthorizationResponse or a VisaNetError. The session key is looked up through the context given
 * to the constructor.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;

public class NiubizAuthorizationRestImpl extends NiubizRestClient implements VisaNetAuthorizationAPI {
    public NiubizAuthorizationRestImpl(Context context) {
        super(context);
    }

    @Override
    public void authorization(Context context, AuthorizationRequest request, NiubizObjectResponseHandler handler) {
        call("authorization", request, AuthorizationResponse.class, handler);
    }
}
