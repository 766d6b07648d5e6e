/*
 * Receives the outcome of one asynchronous call, either as a parsed object or as an error.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public interface NiubizObjectResponseHandler {

    void onSuccess(Object objectResponse);

    void onError(VisaNetError error);
}
