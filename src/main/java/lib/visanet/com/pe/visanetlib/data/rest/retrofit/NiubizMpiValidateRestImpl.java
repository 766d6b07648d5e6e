/*
 * Posts a ValidateRequest to mpi/validate with the stored session key and parses a 2xx answer as a
 * ValidateResponse, which reads the same transactionId and status keys as CheckResponse. Failures
 * reach the handler as a VisaNetError.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiValidateAPI;

public class NiubizMpiValidateRestImpl extends NiubizRestClient implements VisaNetMpiValidateAPI {
    public NiubizMpiValidateRestImpl(Context context) {
        super(context);
    }

    @Override
    public void mpiValidate(Context context, ValidateRequest request, NiubizObjectResponseHandler handler) {
        call("mpi/validate", request, ValidateResponse.class, handler);
    }
}
