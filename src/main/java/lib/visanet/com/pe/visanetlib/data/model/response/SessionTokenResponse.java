/*
 * Answer of the security/session call, carrying the session key.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class SessionTokenResponse {
    private String sessionKey;

    public String getSessionKey() {
        return this.sessionKey;
    }
}
