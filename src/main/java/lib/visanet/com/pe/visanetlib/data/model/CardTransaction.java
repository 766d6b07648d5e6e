/*
 * Card part of a transaction request, built through setters and sent as JSON by Gson under the
 * field names.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The expiry is boxed so that a card without a date sends none.
 */
public class CardTransaction {
    private String tokenId;
    private String alias;
    private String cvv2;
    /**
     * A primitive, so it is always sent and is false unless set; the same holds for verify.
     */
    private boolean encrypted;
    private String cardNumber;
    /**
     * Null until its setter runs, so an untouched expiry is omitted, while setting 0 still sends
     * 0.
     */
    private Integer expirationMonth;
    private Integer expirationYear;
    private boolean verify;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
