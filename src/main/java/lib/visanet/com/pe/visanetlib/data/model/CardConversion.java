/*
 * Card part of a currency conversion request, holding only the bin number and last four digits;
 * null ones are left out of the JSON.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CardConversion {
    private String binNumber;
    private String last4Digits;

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }
}
