/*
 * Body of the authorization POST: NiubizAuthorizationRestImpl sends it to the authorization path
 * and expects an AuthorizationResponse back. It nests the order, card holder, antifraud,
 * recurrence and currency conversion objects, and Gson writes each non-null field under its own
 * name and drops the null ones, so any part left unset is absent from the JSON.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.RecurrenceWithoutMaxAmount;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;

public class AuthorizationRequest {
    private String terminalId;
    private String channel;
    /**
     * terminalUnattended and countable are primitives, so both are always sent and are false if
     * never set.
     */
    private boolean terminalUnattended;
    private String captureType;
    private boolean countable;
    /**
     * Typed with the same temp CurrencyConversion that a conversion response carries, so a result
     * from the conversion call can be passed in unchanged.
     */
    private CurrencyConversion currencyConversion;
    private RecurrenceWithoutMaxAmount recurrence;
    private CardHolder cardHolder;
    private OrderTransaction order;
    private CyberSource antifraud;

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTerminalUnattended(boolean terminalUnattended) {
        this.terminalUnattended = terminalUnattended;
    }

    public void setCaptureType(String captureType) {
        this.captureType = captureType;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public void setCurrencyConversion(CurrencyConversion currencyConversion) {
        this.currencyConversion = currencyConversion;
    }

    public void setRecurrence(RecurrenceWithoutMaxAmount recurrence) {
        this.recurrence = recurrence;
    }

    public void setCardHolder(CardHolder cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setOrder(OrderTransaction order) {
        this.order = order;
    }

    public void setAntifraud(CyberSource antifraud) {
        this.antifraud = antifraud;
    }
}
