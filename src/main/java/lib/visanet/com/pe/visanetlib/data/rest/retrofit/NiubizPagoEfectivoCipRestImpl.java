/*
 * Posts a PagoEfectivoRequest to the pagoefectivo path with the stored session key; a 2xx body
 * becomes a PagoEfectivoResponse, whose getCipCode is its only reader. Other statuses reach the
 * handler as the server's error text.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetPagoEfectivoCipAPI;

public class NiubizPagoEfectivoCipRestImpl extends NiubizRestClient implements VisaNetPagoEfectivoCipAPI {
    public NiubizPagoEfectivoCipRestImpl(Context context) {
        super(context);
    }

    @Override
    public void createPagoEfectivo(Context context, PagoEfectivoRequest request, NiubizObjectResponseHandler handler) {
        call("pagoefectivo", request, PagoEfectivoResponse.class, handler);
    }
}
