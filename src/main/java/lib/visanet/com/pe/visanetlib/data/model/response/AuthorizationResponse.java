/*
 * Answer of the authorization call, filled by Gson through its private fields; a key missing from
 * the JSON leaves null, or 0.0 for amount.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class AuthorizationResponse {
    private String status;
    private String authorizationCode;
    private double amount;
    private String currency;

    public String getStatus() {
        return this.status;
    }

    public String getAuthorizationCode() {
        return this.authorizationCode;
    }

    public double getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }
}
