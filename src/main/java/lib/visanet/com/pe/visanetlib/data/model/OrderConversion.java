/*
 * Order part of a conversion request; an unset amount is sent as 0 and an unset currency is
 * omitted.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class OrderConversion {
    private String currency;
    private double amount;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
