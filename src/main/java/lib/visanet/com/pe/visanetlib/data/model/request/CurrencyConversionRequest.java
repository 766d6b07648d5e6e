/*
 * Body of the conversion POST; NiubizCurrencyConversionImpl sends it and parses the answer as a
 * CurrencyConversionResponse, whose CurrencyConversion an AuthorizationRequest can take. Only the
 * card's bin and last four digits travel in this request.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;

public class CurrencyConversionRequest {
    private String channel;
    private String terminalId;
    private CardConversion card;
    private OrderConversion order;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setCard(CardConversion card) {
        this.card = card;
    }

    public void setOrder(OrderConversion order) {
        this.order = order;
    }
}
