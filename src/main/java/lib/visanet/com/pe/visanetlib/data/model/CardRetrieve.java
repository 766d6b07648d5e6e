/*
 * Read-only saved card entry filled by Gson; a missing key leaves null, or false for requestCVV2.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardRetrieve {
    private String tokenId;
    private String alias;
    private boolean requestCVV2;

    public String getTokenId() {
        return this.tokenId;
    }

    public String getAlias() {
        return this.alias;
    }

    public boolean isRequestCVV2() {
        return this.requestCVV2;
    }
}
