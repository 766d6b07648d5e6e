/*
 * Answer of the saved card list; getCards gives null, not an empty list, when cards is absent.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;

public class RetrieveListResponse {
    private List<CardRetrieve> cards;

    public List<CardRetrieve> getCards() {
        return this.cards;
    }
}
