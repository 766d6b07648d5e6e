/*
 * Write-only model for a saved card alias inside a transaction request; Gson sends each field
 * under its own name and omits null strings, but always sends requestCVV2, which is false when
 * unset.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Alias {
    private String aliasId;
    private String aliasName;
    private String userToken;
    private String cvv2;
    private boolean requestCVV2;

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setRequestCVV2(boolean requestCVV2) {
        this.requestCVV2 = requestCVV2;
    }
}
