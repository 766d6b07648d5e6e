/*
 * Tests the authorization presenter against the local PaymentApi, one job per test, by driving
 * presenter actions and reading the View callbacks that Caller queued. Callbacks are compared as
 * arrays or as their Gson JSON; where a callback carries the request that was sent, the tests
 * assert on its fields. Most tests fetch a session key first, because the API answers 401 on any
 * other path without one. Where the presenter only logs, the tests poll Robolectric's ShadowLog.
 * setUp builds a fresh Caller and API for every test, and tearDown stops the server.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.google.gson.Gson;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VisaNetAuthorizationActivityPresenterTest {
    private Caller caller;
    private VisaNetAuthorizationActivityPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // A fresh Caller gives each test a new API on its own port, empty server state, a new
        // presenter and reset VisaNet statics, so nothing leaks between tests.
        caller = new Caller(false);
        presenter = caller.presenter;
    }

    @After
    public void tearDown() {
        // Stops the HTTP server so its port and threads are not left behind.
        caller.api.stop();
    }

    @Test
    public void customViewAndValidateAmountInTheChosenLanguage() throws Exception {
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        presenter.setCustom(custom);
        // An amount of 150 is valid, so this queues nothing, and the first callback seen is the
        // one from customView.
        presenter.validateAmount();
        presenter.customView();
        assertArrayEquals(new Object[]{"onActivityViewMerchant", caller.merchant, custom}, caller.next());
        presenter.setAmount(0);
        // After EN is chosen, a zero amount gives the English error.
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.EN);
        presenter.validateAmount();
        assertArrayEquals(new Object[]{"onError", "The amount must be greater than zero."}, caller.next());
        // A null language falls back to the Spanish text.
        presenter.changeLanguage(null);
        presenter.validateAmount();
        assertArrayEquals(new Object[]{"onError", "El monto debe ser mayor que cero."}, caller.next());
    }

    @Test
    public void initCardinalPicksProductionOnlyForAnApiprodEndpoint() {
        presenter.initCardinal(caller.view);
        assertEquals(CardinalEnvironment.STAGING, presenter.getCardinal().getConfigurationParameters().getEnvironment());
        // Only the endpoint changes; initCardinal runs again because it reads the endpoint when it
        // is called.
        VisaNet.endPointURL = "https://apiprod.example/api/";
        presenter.initCardinal(caller.view);
        assertEquals(CardinalEnvironment.PRODUCTION, presenter.getCardinal().getConfigurationParameters().getEnvironment());
    }

    @Test
    public void sessionKeyIsStoredBeforeTheViewHearsOfIt() throws Exception {
        String[] stored = new String[1];
        // Runs in the proxy before the success callback is queued, so it reads whatever the
        // presenter had stored by that moment.
        caller.onCallback = () -> stored[0] = VisaNetStorage.getSessionToken(caller.view.getContext());
        assertEquals(caller.session(), stored[0]);
    }

    @Test
    public void queryBinGivesTheBrandOrTheErrorOfItsKind() throws Exception {
        caller.session();
        // 454545 is six digits starting with 4, which the local API maps to visa.
        presenter.actionQueryBin("454545");
        assertEquals("[\"onQueryBinSuccess\",{\"brand\":\"visa\"}]", caller.nextJson());
        // Five digits fail the six-digit rule, the API answers 400, and the error callback carries
        // no arguments.
        presenter.actionQueryBin("45454");
        assertEquals("[\"onQueryBinError\"]", caller.nextJson());
        // A successful currency-conversion lookup reports through the same onQueryBinSuccess.
        presenter.actionQueryBinCurrencyConversion("512345", "0008");
        assertEquals("[\"onQueryBinSuccess\",{\"brand\":\"mastercard\"}]", caller.nextJson());
        // A leading 9 has no brand, and this error callback hands back both inputs.
        presenter.actionQueryBinCurrencyConversion("999999", "0008");
        assertEquals("[\"onQueryBinCurrencyConversionError\",\"999999\",\"0008\"]", caller.nextJson());
    }

    @Test
    public void currencyConversionConvertsTheAmountAndOnlyLogsARefusal() throws Exception {
        caller.session();
        // 150 PEN at 1.0 sol per PEN over 3.75 soles per USD gives 150 / 3.75 = 40.0 USD, after
        // rounding to cents.
        presenter.actionCurrencyConversion("454545", "1111");
        assertEquals("[\"onCurrencyConversionSuccess\",{\"currencyConversion\":{\"amount\":40.0,\"currency\":\"USD\"}}]", caller.nextJson());
        // The shared Merchant object now says EUR, which has no rate, so the API refuses; the
        // presenter logs the refusal under the tag VisaNet.
        caller.merchant.setCurrency("EUR");
        presenter.actionCurrencyConversion("454545", "1111");
        // The answer arrives on another thread, so the log is polled up to 500 times at 10 ms
        // intervals, about five seconds.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("VisaNet").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("Unknown currency EUR", ShadowLog.getLogsForTag("VisaNet").get(0).msg);
    }

    @Test
    public void createTransactionSendsANewCardAsTheFormGivesIt() throws Exception {
        caller.session();
        // Index 1 is the request the presenter sent.
        String sent = Caller.json(caller.payWithNewCard("")[1]);
        // The dashes are removed, and 07/28 is split into month 7 and year 28.
        assertTrue(sent.contains("\"cardNumber\":\"4111111111111111\",\"expirationMonth\":7,\"expirationYear\":28"));
        // With a single installment, the installment field is left out of the request.
        assertFalse(sent.contains("installment"));
        VisaNet.registerName = "Rosa";
        VisaNet.registerLastname = "Quispe";
        VisaNet.registerEmail = "rosa@example.com";
        // Empty expiry and 3 installments: the expiration fields are left out, the installment
        // count is sent, and españa goes out as Espana.
        presenter.actionCreateTransaction(null, "4111111111111111", "", "123", "", "Diaz", "a@example.com", "", "españa", "Madrid", "9", -1, 3);
        sent = caller.nextJson();
        assertTrue(sent.contains("\"installment\":3,\"billingAddress\":{\"country\":\"Espana\""));
        assertTrue(sent.contains("\"customer\":{\"firstName\":\"Rosa\",\"lastName\":\"Quispe\",\"email\":\"rosa@example.com\""));
        assertFalse(sent.contains("expiration"));
    }

    @Test
    public void recurrenceCarriesAMaxAmountOnlyAboveMinusOne() throws Exception {
        // Recurrence on means both the transaction request and the authorization carry a
        // recurrence block.
        VisaNet.recurrence = true;
        caller.session();
        // 0 is above -1, so maxAmount 0.0 is sent; -1 sends only the type.
        for (double maxAmount : new double[]{0, -1}) {
            VisaNet.recurrenceMaxAmount = maxAmount;
            presenter.actionCreateTransaction(null, "4111111111111111", "", "123", "Ana", "Diaz", "a@example.com", "", "Peru", "Lima", "9", maxAmount, 1);
            Object[] created = caller.next();
            // created[2] holds the token; the authorization body is read back through the API's
            // received map to check that it carries the same recurrence.
            presenter.actionAuthorization((TransactionResponse) created[2], 1, null, null);
            // The authorization callback is discarded so the queue is empty for the next loop
            // turn.
            caller.next();
            String recurrence = maxAmount == 0 ? "\"recurrence\":{\"maxAmount\":0.0,\"type\"" : "\"recurrence\":{\"type\"";
            assertTrue(Caller.json(created[1]).contains(recurrence));
            assertTrue(caller.api.received.get("authorization").toString().contains(recurrence));
        }
    }

    @Test
    public void authorizationAuthorizesTheTokensOrderOrGivesTheRefusal() throws Exception {
        caller.session();
        // The new card's token maps to the stored order of 150 PEN; since no conversion is passed,
        // that order is charged, with a random six-digit code.
        presenter.actionAuthorization((TransactionResponse) caller.payWithNewCard("")[2], 1, null, null);
        assertTrue(caller.nextJson().matches("\\[\"onAuthorizationSuccess\",\\{\"status\":\"Authorized\",\"authorizationCode\":\"\\d{6}\",\"amount\":150.0,\"currency\":\"PEN\"}]"));
        // A token the API never issued gives 400, and the refusal text comes back inside a message
        // field.
        presenter.actionAuthorization(new Gson().fromJson("{\"tokenId\":\"unknown\"}", TransactionResponse.class), 1, null, null);
        assertEquals("[\"onAuthorizationError\",{\"message\":\"Unknown token id\"}]", caller.nextJson());
    }

    @Test
    public void aCardSavedUnderAnAliasIsListedPaidWithAndRemoved() throws Exception {
        caller.session();
        // A non-empty alias makes the API save the card for this merchant and user.
        caller.payWithNewCard("mine");
        CardRetrieve card = caller.savedCards().get(0);
        String tokenId = card.getTokenId();
        // Paying with a saved card: number, expiry and names stay empty and only CVV 321 is typed.
        presenter.actionCreateTransaction(card, "", "", "321", "", "", "", "", "Peru", "Lima", "", -1, 1);
        // The request names the saved card twice, as an alias block for user-1 asking for the CVV
        // and as a card carrying the typed 321.
        assertTrue(caller.nextJson().contains("\"alias\":{\"aliasId\":\"" + tokenId + "\",\"aliasName\":\"mine\",\"userToken\":\"user-1\",\"cvv2\":\"\","
                + "\"requestCVV2\":true},\"card\":{\"tokenId\":\"" + tokenId + "\",\"alias\":\"mine\",\"cvv2\":\"321\""));
        // After removal the API's list for this user is empty.
        presenter.actionRemoveByToken(tokenId);
        assertEquals("[\"onRemoveByToken\",\"Card " + tokenId + " removed\"]", caller.nextJson());
        assertTrue(caller.savedCards().isEmpty());
    }

    @Test
    public void payPagoEfectivoNeedsASessionAndGivesACipCode() throws Exception {
        // With no session yet the API answers 401 with this text, the view gets onError, and the
        // progress indicator ends up hidden.
        presenter.actionPayPagoEfectivo("ana@example.com");
        assertEquals("[\"onError\",\"Unauthorized: no session key issued by this API\"]", caller.nextJson());
        assertFalse(caller.progressShown);
        caller.session();
        // The CIP code is 10000000 plus a random number below 90000000, so it always has eight
        // digits.
        presenter.actionPayPagoEfectivo("ana@example.com");
        assertTrue(caller.nextJson().matches("\\[\"onPayPagoEfectivoSuccess\",\\{\"cipCode\":\"\\d{8}\",\"email\":\"ana@example.com\",\"channel\":\"pagoefectivo\"}]"));
    }

    @Test
    public void cardinalInitCheckAndValidateHandBackTheirInputs() throws Exception {
        TransactionRequest request = new TransactionRequest();
        TransactionResponse response = new TransactionResponse();
        // Called before any session, it still answers, with a null first argument and every input
        // handed back unchanged.
        presenter.actionCardinalInit(request, response, 3, "order", "reference");
        assertArrayEquals(new Object[]{"onCardinalInit", null, request, response, 3, "order", "reference"}, caller.next());
        caller.session();
        // A null response is passed through to the check callback as it was given.
        Object[][] calls = caller.cardinalCheckAndValidate(request, null);
        assertArrayEquals(new Object[]{"onCardinalCheck", calls[0][1], request, null, 1}, calls[0]);
        // The empty request serializes as {}, and the same transactionId appears both in the
        // validate result and as the last argument.
        assertTrue(Caller.json(calls[1]).matches("\\[\"onCardinalValidate\",\\{\"transactionId\":\"order-reference-\\d+\",\"status\":\"AUTHENTICATED\"},\\{},null,\"order-reference-\\d+\"]"));
    }
}
