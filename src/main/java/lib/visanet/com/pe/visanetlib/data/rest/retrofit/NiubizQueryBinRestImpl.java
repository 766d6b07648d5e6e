/*
 * Looks up a bin with a GET, since the body passed to call() is null.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;

public class NiubizQueryBinRestImpl extends NiubizRestClient implements VisaNetQueryBinAPI {
    public NiubizQueryBinRestImpl(Context context) {
        super(context);
    }

    @Override
    public void queryBin(Context context, String request, NiubizObjectResponseHandler handler) {
        // The string is appended as given: "123456" gives bin/123456 under the base URL, and null
        // gives bin/null.
        call("bin/" + request, null, QueryBinResponse.class, handler);
    }
}
