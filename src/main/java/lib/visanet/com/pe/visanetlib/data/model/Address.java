/*
 * Billing address part of an order; Gson sends country and city under these names and leaves out
 * any that are null.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Address {
    private String country;
    private String city;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
