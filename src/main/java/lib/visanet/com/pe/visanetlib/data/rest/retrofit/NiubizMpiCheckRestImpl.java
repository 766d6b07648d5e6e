/*
 * Posts a CheckRequest to mpi/check, resolved against VisaNet.endPointURL, with the stored session
 * key, and parses a 2xx answer as a CheckResponse. Non-2xx answers reach the handler as the raw
 * error body text.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiCheckAPI;

public class NiubizMpiCheckRestImpl extends NiubizRestClient implements VisaNetMpiCheckAPI {
    public NiubizMpiCheckRestImpl(Context context) {
        super(context);
    }

    @Override
    public void mpiCheck(Context context, CheckRequest request, NiubizObjectResponseHandler handler) {
        call("mpi/check", request, CheckResponse.class, handler);
    }
}
