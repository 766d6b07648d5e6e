/*
 * Customer details of a transaction request, set one at a time through setters; Gson sends each
 * field under its own name and omits those never set, so a caller that skips setPhoneNumber sends
 * no phoneNumber key.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Customer {
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String documentType;
    private String documentNumber;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
}
