/*
 * Body of the transaction POST; NiubizCreateTransactionRestImpl sends it and parses the answer as
 * a TransactionResponse carrying a tokenId. It nests the order, alias, card, customer and
 * recurrence objects, and Gson omits any of them left null.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.RecurrenceWithoutMaxAmount;

public class TransactionRequest {
    private String channel;
    private String merchantId;
    private String clientIp;
    private String userBlockId;
    /**
     * Declared with the base type, so a Recurrence carrying maxAmount can also be assigned here.
     */
    private RecurrenceWithoutMaxAmount recurrence;
    private OrderTransaction order;
    /**
     * alias and card are separate optional parts, and nothing here stops both from being set.
     */
    private Alias alias;
    private CardTransaction card;
    private Customer customer;
    /**
     * Sent as given; while it is null the key is omitted.
     */
    private String callbackUrl;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setUserBlockId(String userBlockId) {
        this.userBlockId = userBlockId;
    }

    public void setRecurrence(RecurrenceWithoutMaxAmount recurrence) {
        this.recurrence = recurrence;
    }

    public void setOrder(OrderTransaction order) {
        this.order = order;
    }

    public void setAlias(Alias alias) {
        this.alias = alias;
    }

    public void setCard(CardTransaction card) {
        this.card = card;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
