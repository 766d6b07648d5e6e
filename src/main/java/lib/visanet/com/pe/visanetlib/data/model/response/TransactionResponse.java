/*
 * Answer of the transaction call; tokenId is null when absent.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class TransactionResponse {
    private String tokenId;

    public String getTokenId() {
        return this.tokenId;
    }
}
