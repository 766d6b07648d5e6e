/*
 * Answer of the pagoefectivo call; cipCode is only read, while email and channel are only written.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

public class PagoEfectivoResponse {
    private String cipCode;
    private String email;
    private String channel;

    public String getCipCode() {
        return this.cipCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
