/*
 * Wrapper that Gson fills from the currencyConversion key of the conversion answer.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

public class CurrencyConversionResponse {
    private CurrencyConversion currencyConversion;

    public CurrencyConversion getCurrencyConversion() {
        return this.currencyConversion;
    }
}
