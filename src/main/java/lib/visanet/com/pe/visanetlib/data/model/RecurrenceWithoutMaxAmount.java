/*
 * Recurrence details for transaction and authorization requests, without a maximum amount.
 * Recurrence extends this class to add one, and both request types declare their field with this
 * base type, so either class can be assigned.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class RecurrenceWithoutMaxAmount {
    private String beneficiaryId;
    private String beneficiaryFirstName;
    private String beneficiaryLastName;
    /**
     * type and frequency are free strings, and nothing here checks their values.
     */
    private String type;
    private String frequency;
    private double amount;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryFirstName(String beneficiaryFirstName) {
        this.beneficiaryFirstName = beneficiaryFirstName;
    }

    public void setBeneficiaryLastName(String beneficiaryLastName) {
        this.beneficiaryLastName = beneficiaryLastName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
