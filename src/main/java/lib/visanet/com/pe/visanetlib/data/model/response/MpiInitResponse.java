/*
 * A response model with no fields, so any instance carries no data.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class MpiInitResponse {
}
