/*
 * Order part of both transaction and authorization requests, filled through setters and serialized
 * by Gson under these names.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * The installment is boxed so that an unset count is not sent.
 */
public class OrderTransaction {
    private String tokenId;
    private String externalTransactionId;
    private String purchaseNumber;
    /**
     * A primitive, so an order never given an amount still sends 0.0.
     */
    private double amount;
    private String currency;
    /**
     * setInstallment(0) still sends 0, because only null is omitted.
     */
    private Integer installment;
    private String productId;
    /**
     * A nested object; when set, its non-null country and city appear inside the order's
     * billingAddress key.
     */
    private Address billingAddress;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }
}
