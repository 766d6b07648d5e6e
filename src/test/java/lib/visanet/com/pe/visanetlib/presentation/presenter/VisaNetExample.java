/*
 * Walks the presenter through a whole payment against the local PaymentApi and prints every
 * callback: session, BIN lookups, currency conversion, a new-card transaction and its
 * authorization, a saved-card payment in three installments, card removal, PagoEfectivo, the
 * Cardinal steps and environment, the custom view and two error cases. Every action is followed by
 * next(), so callbacks are taken in order and none is carried over into the next step. Results of
 * earlier steps (the conversion, the request, the response and the saved card) feed later ones.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example: every job of the presenter in a payment's order, each callback printed.
 * Run it with: mvn -q test -Dtest=VisaNetExample
 */
@RunWith(RobolectricTestRunner.class)
public class VisaNetExample {

    @Test
    public void run() throws Exception {
        // true makes the proxy print each callback's name and JSON arguments.
        Caller caller = new Caller(true);
        VisaNetAuthorizationActivityPresenter presenter = caller.presenter;
        presenter.setCustom(new VisaNetViewAuthorizationCustom());
        // The session comes first because the API refuses every other path without its key.
        caller.session();
        presenter.actionQueryBin("411111");
        caller.next();
        presenter.actionQueryBinCurrencyConversion("411111", "1111");
        caller.next();
        presenter.actionCurrencyConversion("411111", "1111");
        // The conversion result is kept to pay in the converted currency below.
        CurrencyConversionResponse conversion = (CurrencyConversionResponse) caller.next()[1];
        Object[] created = caller.payWithNewCard("My Visa");
        TransactionRequest request = (TransactionRequest) created[1];
        TransactionResponse response = (TransactionResponse) created[2];
        // Passing the conversion makes the API charge its amount and currency, 40.0 USD, instead
        // of the order's 150 PEN.
        presenter.actionAuthorization(response, 1, conversion.getCurrencyConversion(), null);
        caller.next();
        // The card saved under "My Visa" by the payment above.
        CardRetrieve saved = caller.savedCards().get(0);
        presenter.actionCreateTransaction(saved, "", "", "123", "", "", "", "", "Peru", "Lima", "", -1, 3);
        // Index 2 of the saved-card transaction callback is its TransactionResponse, authorized
        // here for 3 installments.
        presenter.actionAuthorization((TransactionResponse) caller.next()[2], 3, null, null);
        caller.next();
        presenter.actionRemoveByToken(saved.getTokenId());
        caller.next();
        presenter.actionPayPagoEfectivo("ana@example.com");
        caller.next();
        presenter.actionCardinalInit(request, response, 1, "order", "reference");
        caller.next();
        caller.cardinalCheckAndValidate(request, response);
        // Makes no callback; the environment is printed directly instead.
        presenter.initCardinal(caller.view);
        System.out.println("initCardinal " + presenter.getCardinal().getConfigurationParameters().getEnvironment());
        presenter.customView();
        caller.next();
        // Language and a zero amount together give the English amount error.
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.EN);
        presenter.setAmount(0);
        presenter.validateAmount();
        caller.next();
        presenter.actionQueryBin("999999");
        caller.next();
        // Stops the server, since this class has no tearDown.
        caller.api.stop();
    }
}
