/*
 * Document type and number of the card holder, sent within an authorization request; each is left
 * out of the JSON while null.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardHolder {
    private String documentType;
    private String documentNumber;

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
}
