/*
 * Answer of the bin lookup; brand is null when the JSON lacks it.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class QueryBinResponse {
    private String brand;

    public String getBrand() {
        return this.brand;
    }
}
