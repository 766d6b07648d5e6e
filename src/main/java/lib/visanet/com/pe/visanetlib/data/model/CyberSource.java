/*
 * Antifraud part of an authorization request, carrying only a device fingerprint id.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class CyberSource {
    private String deviceFingerprintId;

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }
}
