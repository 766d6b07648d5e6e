/*
 * Posts a CurrencyConversionRequest to the conversion path with the stored session key. A 2xx
 * answer is parsed into a CurrencyConversionResponse, whose CurrencyConversion can then go into an
 * AuthorizationRequest, and a null request would make call() send a GET instead.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;

public class NiubizCurrencyConversionImpl extends NiubizRestClient implements VisaNetCurrencyConversion {
    public NiubizCurrencyConversionImpl(Context context) {
        super(context);
    }

    @Override
    public void conversion(Context context, CurrencyConversionRequest request, NiubizObjectResponseHandler handler) {
        call("conversion", request, CurrencyConversionResponse.class, handler);
    }
}
