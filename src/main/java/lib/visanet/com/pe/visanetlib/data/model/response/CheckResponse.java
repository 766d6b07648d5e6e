/*
 * Answer of mpi/check, also inherited by ValidateResponse for mpi/validate; missing keys read as
 * null.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class CheckResponse {
    private String transactionId;
    private String status;

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getStatus() {
        return this.status;
    }
}
