/*
 * Posts a TransactionRequest to the transaction path with the stored session key and hands the
 * handler a TransactionResponse or a VisaNetError. call() picks POST because the request is
 * non-null, so a null request would become a GET.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;

public class NiubizCreateTransactionRestImpl extends NiubizRestClient implements VisaNetCreateTransactionAPI {
    public NiubizCreateTransactionRestImpl(Context context) {
        super(context);
    }

    @Override
    public void createTransaction(Context context, TransactionRequest request, NiubizObjectResponseHandler handler) {
        call("transaction", request, TransactionResponse.class, handler);
    }
}
