/*
 * Body of the tokens/remove POST, whose answer is handed back as raw text rather than parsed.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RemoveByTokenRequest {
    private String vault;
    private String block;
    private String attribute;

    public void setVault(String vault) {
        this.vault = vault;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
