/*
 * Posts a RemoveByTokenRequest to tokens/remove with the stored session key.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;

public class NiubizRemoveByTokenRestImpl extends NiubizRestClient implements VisaNetRemoveByTokenAPI {
    public NiubizRemoveByTokenRestImpl(Context context) {
        super(context);
    }

    @Override
    public void removeByToken(Context context, RemoveByTokenRequest request, NiubizObjectResponseHandler handler) {
        // String.class makes enqueue pass the 2xx body to onSuccess as raw text without Gson
        // parsing, so an empty body arrives as an empty string.
        call("tokens/remove", request, String.class, handler);
    }
}
