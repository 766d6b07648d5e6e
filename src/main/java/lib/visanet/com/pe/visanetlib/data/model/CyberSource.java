package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Antifraud data that the caller hands to the authorization.
 */
public class CyberSource {
    private String deviceFingerprintId;

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }
}
