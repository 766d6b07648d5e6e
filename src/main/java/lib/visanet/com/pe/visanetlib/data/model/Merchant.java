/*
 * Holds one currency string with both a getter and a setter, so Gson can fill it and send it.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Merchant {
    private String currency;

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
