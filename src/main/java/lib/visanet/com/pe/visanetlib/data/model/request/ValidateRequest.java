/*
 * Body of the mpi/validate POST, holding only the transaction id to validate.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class ValidateRequest {
    private String transactionId;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
