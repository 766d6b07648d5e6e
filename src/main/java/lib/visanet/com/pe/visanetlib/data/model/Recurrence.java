/*
 * Adds maxAmount to the shared recurrence fields; it is always sent, as 0 when unset.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Recurrence extends RecurrenceWithoutMaxAmount {
    private double maxAmount;

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
