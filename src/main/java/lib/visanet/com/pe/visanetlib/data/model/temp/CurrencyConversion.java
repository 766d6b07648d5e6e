/*
 * Converted amount and currency, read from a conversion answer and passed on in an
 * AuthorizationRequest.
 */
package lib.visanet.com.pe.visanetlib.data.model.temp;

public class CurrencyConversion {
    private double amount;
    private String currency;

    public double getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }
}
