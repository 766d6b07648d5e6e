/*
 * Body for the mpi/check POST, naming the order and reference to look up; null ids are omitted.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class CheckRequest {
    private String orderId;
    private String referenceId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
