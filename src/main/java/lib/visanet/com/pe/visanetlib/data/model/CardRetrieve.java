package lib.visanet.com.pe.visanetlib.data.model;

/**
 * A card saved for the user, as the retrieve list answers it.
 */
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
