/*
 * Wraps an error message, which is null when a failure carried no message.
 */
package lib.visanet.com.pe.visanetlib.data.config;

public class VisaNetError {
    private String message;

    public VisaNetError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
