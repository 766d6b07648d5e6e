package lib.visanet.com.pe.visanetlib.data.model.response;

/**
 * Carries the same 3-D Secure transaction id and status as the check's answer.
 */
public class ValidateResponse extends CheckResponse {
}
