/*
 * Presenter for a card payment screen: it turns what the screen collects, plus the amount and
 * merchant stored here and the static settings on VisaNet, into request objects and sends each one
 * through a REST-backed API object. Results come back through callbacks on the nested View
 * interface, and most paths hide the progress indicator on both success and error. The card flow
 * is chained through the view: actionCreateTransaction hands the request, response and installment
 * count to onCreateTransactionSuccess, the Cardinal check and validate steps carry those objects
 * along, and actionAuthorization takes the token from the transaction response. setAmount and
 * setMerchant must be called before any action that reads the order amount or the merchant
 * currency.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;
import android.content.res.Configuration;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

import java.util.Locale;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.model.Address;
import lib.visanet.com.pe.visanetlib.data.model.Alias;
import lib.visanet.com.pe.visanetlib.data.model.CardConversion;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.CardTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Customer;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.OrderConversion;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.Recurrence;
import lib.visanet.com.pe.visanetlib.data.model.RecurrenceWithoutMaxAmount;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.MpiInitResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiCheckAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiValidateAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetPagoEfectivoCipAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizAuthorizationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateTransactionRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCurrencyConversionImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizMpiCheckRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizMpiValidateRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizPagoEfectivoCipRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizQueryBinRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizRemoveByTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizRetrieveTokenListImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;

import org.json.JSONArray;

public class VisaNetAuthorizationActivityPresenter {
    private static final String TAG = "VisaNetAuthorizationAct";
    /**
     * Terminal id sent as-is in both the authorization request and the currency conversion
     * request.
     */
    private static String TERMINAL_ID = "1";
    /**
     * Order amount for actionCreateTransaction and actionAuthorization; actionPayPagoEfectivo and
     * actionCurrencyConversion read VisaNet.amount instead, so the two values must agree for the
     * flows to match.
     */
    private double amount;
    /**
     * Source of the order currency; actionAuthorization, actionCreateTransaction and
     * actionCurrencyConversion call getCurrency() on it, so it must be set first.
     */
    private Merchant merchant;
    /**
     * Screen customization handed to the view unchanged by customView().
     */
    private VisaNetViewAuthorizationCustom custom;
    /**
     * Cardinal SDK instance, filled by initCardinal or replaced through setCardinal; null until
     * one of them runs.
     */
    Cardinal cardinal;
    /**
     * Receiver of every result callback; the constructor also takes the context from it.
     */
    View mView;
    Context context;
    private static String SPONSORED_NAME = "VisaNet Peru";
    private static String SPONSORED_MCCI = "5211";
    private static String SPONSORED_ADDRESS = "Lima Peru";
    private static String SPONSORED_PHONE_NUMBER = "55501234";
    /**
     * Configures the Cardinal singleton for the 3-D Secure challenge screens. It must run before
     * the view drives any Cardinal step, because getCardinal() returns null until then.
     */
    public void initCardinal(View view) {
        this.cardinal = Cardinal.getInstance();
        CardinalConfigurationParameters cardinalConfigurationParameters = new CardinalConfigurationParameters();

        // Staging is the default, and production is chosen only when the endpoint URL contains
        // "apiprod". Any other endpoint, including an unset custom one that lacks that text, stays
        // on staging.
        CardinalEnvironment environment = CardinalEnvironment.STAGING;
        if (VisaNet.endPointURL.contains("apiprod")) {
            environment = CardinalEnvironment.PRODUCTION;
        }

        cardinalConfigurationParameters.setEnvironment(environment);

        // The timeout value is passed straight to the SDK; its unit is whatever the Cardinal
        // configuration API defines.
        cardinalConfigurationParameters.setRequestTimeout(8000);
        // Lists every challenge render type the screen accepts. Leaving one out would stop the SDK
        // from presenting challenges of that kind.
        JSONArray rType = new JSONArray();
        rType.put(CardinalRenderType.OTP);
        rType.put(CardinalRenderType.SINGLE_SELECT);
        rType.put(CardinalRenderType.MULTI_SELECT);
        rType.put(CardinalRenderType.OOB);
        rType.put(CardinalRenderType.HTML);
        cardinalConfigurationParameters.setRenderType(rType);

        // BOTH lets the SDK use native and HTML challenge interfaces.
        cardinalConfigurationParameters.setUiType(CardinalUiType.BOTH);

        // A default UiCustomization with no overrides, so the SDK's own styling applies.
        UiCustomization uiCustomization = new UiCustomization();

        cardinalConfigurationParameters.setUICustomization(uiCustomization);

        // Uses the context of the view passed in here, which may differ from the context captured
        // in the constructor.
        this.cardinal.configure(view.getContext(), cardinalConfigurationParameters);
    }

    /**
     * One API object per backend operation, all built in the constructor with the view's context;
     * the PagoEfectivo API is the exception and is created on each call.
     */
    private VisaNetAuthorizationAPI visaNetAuthorizationAPI;
    private VisaNetCreateTransactionAPI visaNetCreateTransactionAPI;
    private VisaNetQueryBinAPI visaNetQueryBinAPI;
    private VisaNetRetrieveTokenListAPI visaNetRetrieveTokenListAPI;
    private VisaNetCreateSessionTokenAPI visaNetCreateSessionTokenAPI;
    private VisaNetRemoveByTokenAPI visaNetRemoveByTokenAPI;
    private VisaNetCurrencyConversion visaNetCurrencyConversion;
    private VisaNetMpiCheckAPI visaNetMpiCheckAPI;
    private VisaNetMpiValidateAPI visaNetMpiValidateAPI;

    /**
     * Captures the view and its context, then builds every API implementation eagerly, so the
     * presenter should be created only once the view can supply a context.
     */
    public VisaNetAuthorizationActivityPresenter(View viewActivity) {
        mView = viewActivity;
        context = mView.getContext();

        this.visaNetQueryBinAPI = new NiubizQueryBinRestImpl(context);
        this.visaNetRetrieveTokenListAPI = new NiubizRetrieveTokenListImpl(context);
        this.visaNetRemoveByTokenAPI = new NiubizRemoveByTokenRestImpl(context);
        this.visaNetMpiValidateAPI = new NiubizMpiValidateRestImpl(context);
        this.visaNetAuthorizationAPI = new NiubizAuthorizationRestImpl(context);
        this.visaNetCreateSessionTokenAPI = new NiubizCreateSessionTokenRestImpl(context);
        this.visaNetCreateTransactionAPI = new NiubizCreateTransactionRestImpl(context);
        this.visaNetCurrencyConversion = new NiubizCurrencyConversionImpl(context);
        this.visaNetMpiCheckAPI = new NiubizMpiCheckRestImpl(context);
    }

    public double getAmount() {
        return this.amount;
    }

    public Merchant getMerchant() {
        return this.merchant;
    }

    /**
     * No range check here; validateAmount performs that separately.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Rejects zero and negative amounts, for example 0 or -5.0, by sending the localized amount
     * error to the view. It only reports the problem and returns nothing, so callers decide
     * whether to go on.
     */
    public void validateAmount() {
        if (this.amount <= 0) {
            mView.onError(mView.getContext().getString(R.string.visanet_validation_error_amount));
        }
    }

    public VisaNetViewAuthorizationCustom getCustom() {
        return custom;
    }

    public void setCustom(VisaNetViewAuthorizationCustom custom) {
        this.custom = custom;
    }

    public Cardinal getCardinal() {
        return this.cardinal;
    }

    public void setCardinal(Cardinal cardinal) {
        this.cardinal = cardinal;
    }

    /**
     * Callbacks the presenter drives; the progress, keyboard, generic error and session token
     * callbacks come from VisaNetBaseView.
     */
    public interface View extends VisaNetBaseView {

        void onAuthorizationSuccess(AuthorizationResponse objectResponse);

        void onPayPagoEfectivoSuccess(PagoEfectivoResponse objectResponse);

        void onAuthorizationError(VisaNetError error);

        /**
         * Receives the original request and the installment count along with the response so the
         * later Cardinal and authorization steps can reuse them without rebuilding anything.
         */
        void onCreateTransactionSuccess(TransactionRequest transactionRequest, TransactionResponse transactionResponse, int installment);

        void onQueryBinSuccess(QueryBinResponse binResponse);

        void onCurrencyConversionSuccess(CurrencyConversionResponse response);

        /**
         * Gets back the bin and last four digits that were queried so the view still has them
         * after a failed lookup.
         */
        void onQueryBinCurrencyConversionError(String binNumber, String last4Digits);

        void onQueryBinError();

        void onRetrieveList(RetrieveListResponse retrieveList);

        void onRemoveByToken(String transactionResponse);

        /**
         * The first argument can be null; actionCardinalInit always passes null here.
         */
        void onCardinalInit(MpiInitResponse mpiInitResponse, TransactionRequest transactionRequest, TransactionResponse transactionResponse, int installment, String orderIdRequest, String referenceIdRequest);

        void onCardinalCheck(CheckResponse resCheck, TransactionRequest transactionRequest, TransactionResponse transactionResponse, int installment);

        void onCardinalValidate(ValidateResponse resValidate, TransactionRequest transactionRequest, TransactionResponse transactionResponse, String transactionId);
    }

    /**
     * Sends the final authorization for a card that already has a token from the
     * create-transaction step. It shows progress first, and either callback hides it before
     * notifying the view.
     */
    public void actionAuthorization(TransactionResponse transactionResponse, int installments, CurrencyConversion currencyConversion, CyberSource antifraud) {
        mView.showProgressIndicator();

        AuthorizationRequest authorizationRequest = new AuthorizationRequest();


        authorizationRequest.setTerminalId(TERMINAL_ID);

        authorizationRequest.setChannel(VisaNet.channel.toString());
        // Fixed values: attended terminal and manual capture on every authorization from this
        // screen.
        authorizationRequest.setTerminalUnattended(false);
        authorizationRequest.setCaptureType("manual");
        authorizationRequest.setCountable(VisaNet.countable);

        OrderTransaction orderTransaction = new OrderTransaction();
        // The token from the create-transaction response links this authorization to that
        // transaction.
        orderTransaction.setTokenId(transactionResponse.getTokenId());
        // A fresh random UUID per call, so a retried authorization carries a new external id
        // rather than repeating the earlier one.
        orderTransaction.setExternalTransactionId(UUID.randomUUID().toString());
        orderTransaction.setPurchaseNumber(VisaNet.purchaseNumber);
        orderTransaction.setAmount(amount);
        orderTransaction.setCurrency(merchant.getCurrency());
        // Installments are sent only above 1; a value of 0 or 1 leaves the field unset, which
        // means a single payment.
        if (installments > 1) {
            orderTransaction.setInstallment(installments);
        }

        // Conversion data is attached only when the view supplies it; otherwise the request
        // carries none.
        if (currencyConversion != null) {
            authorizationRequest.setCurrencyConversion(currencyConversion);
        }

        // In recurrence mode the order carries the product id, and a recurrence block plus a
        // cardholder document block are added.
        if (VisaNet.recurrence) {
            orderTransaction.setProductId(VisaNet.recurrenceProductId);
            // A max amount of -1 or lower selects the variant without a max amount, so -1 acts as
            // "not set". Any value from 0 upward, even 0, selects the variant with a max amount.
            // This method reads the static VisaNet value, while actionCreateTransaction uses its
            // parameter.
            if(VisaNet.recurrenceMaxAmount > -1) {
                Recurrence recurrence = new Recurrence();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setMaxAmount(VisaNet.recurrenceMaxAmount);
                recurrence.setAmount(VisaNet.recurrenceAmount);
                authorizationRequest.setRecurrence(recurrence);
            } else {
                RecurrenceWithoutMaxAmount recurrence = new RecurrenceWithoutMaxAmount();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setAmount(VisaNet.recurrenceAmount);
                authorizationRequest.setRecurrence(recurrence);
            }

            // The cardholder document is sent only for recurring payments.
            CardHolder cardHolder = new CardHolder();
            cardHolder.setDocumentType(VisaNet.recurrenceDocumentType);
            cardHolder.setDocumentNumber(VisaNet.recurrenceDocumentId);
            authorizationRequest.setCardHolder(cardHolder);
        }

        authorizationRequest.setOrder(orderTransaction);
        // The antifraud data is attached as given, including when it is null.
        authorizationRequest.setAntifraud(antifraud);

        visaNetAuthorizationAPI.authorization(context, authorizationRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onAuthorizationSuccess((AuthorizationResponse) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onAuthorizationError(error);
            }
        });
    }

    /**
     * Requests a cash payment code for the given email; the amount comes from VisaNet.amount
     * turned into text by string concatenation, so 25.5 becomes "25.5".
     */
    public void actionPayPagoEfectivo(String email) {
        PagoEfectivoRequest pagoEfectivoRequest = new PagoEfectivoRequest();

        pagoEfectivoRequest.setMerchantId(VisaNet.merchantID);
        pagoEfectivoRequest.setAmount("" + VisaNet.amount);
        pagoEfectivoRequest.setEmail(email);
        pagoEfectivoRequest.setOrigin("ANDROID");

        mView.showProgressIndicator();

        // Built on each call rather than held in a field like the other APIs.
        VisaNetPagoEfectivoCipAPI visaNetPagoEfectivoCipAPI = new NiubizPagoEfectivoCipRestImpl(context);

        visaNetPagoEfectivoCipAPI.createPagoEfectivo(context, pagoEfectivoRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                PagoEfectivoResponse response = (PagoEfectivoResponse) objectResponse;

                // The response is stamped with the email used and the "pagoefectivo" channel
                // before the view gets it, so the view can tell this result apart from card
                // results.
                response.setEmail(email);
                response.setChannel("pagoefectivo");

                mView.hideProgressIndicator();
                mView.onPayPagoEfectivoSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * First step of a card payment: it builds a TransactionRequest either from a saved card
     * (cardAlias not null) or from the typed card data, and sends it. On success the view receives
     * the request, response and installment count so it can continue with the Cardinal and
     * authorization steps.
     */
    public void actionCreateTransaction(CardRetrieve cardAlias, String number, String date, String cvv, String name, String lastName, String email,
                                        String alias, String country, String city, String phone, double recurrenceMaxAmount, int installment) {


        mView.showProgressIndicator();
        // The keyboard is closed right away so it does not cover the progress indicator while the
        // request runs.
        mView.hideSoftKeyboard();

        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.setChannel(VisaNet.channel.toString());
        transactionRequest.setMerchantId(VisaNet.merchantID);
        // The device IP address is sent as the client IP.
        transactionRequest.setClientIp(VisaNetUIHelper.getIPAddress(true));
        transactionRequest.setUserBlockId(VisaNet.userTokenID);

        OrderTransaction orderTransaction = new OrderTransaction();
        orderTransaction.setPurchaseNumber(VisaNet.purchaseNumber);
        orderTransaction.setAmount(amount);
        orderTransaction.setCurrency(merchant.getCurrency());
        if (installment > 1) {
            orderTransaction.setInstallment(installment);
        }

        Address billingAddress = new Address();

        // Any casing of the accented country name is replaced with its unaccented spelling, so
        // "españa" becomes "Espana"; other countries pass through unchanged.
        if (country.equalsIgnoreCase("ESPAÑA")) country = "Espana";

        if (VisaNet.recurrence) {
            orderTransaction.setProductId(VisaNet.recurrenceProductId);
            // Same rule as in actionAuthorization, but the threshold comes from the parameter: -1
            // builds a recurrence without a max amount, while 0 or more builds one with it.
            if(recurrenceMaxAmount > -1) {
                Recurrence recurrence = new Recurrence();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setMaxAmount(recurrenceMaxAmount);
                recurrence.setAmount(VisaNet.recurrenceAmount);
                transactionRequest.setRecurrence(recurrence);
            } else {
                RecurrenceWithoutMaxAmount recurrence = new RecurrenceWithoutMaxAmount();
                recurrence.setBeneficiaryId(VisaNet.recurrenceBeneficiaryId);
                recurrence.setBeneficiaryFirstName(VisaNet.recurrenceBeneficiaryName);
                recurrence.setBeneficiaryLastName(VisaNet.recurrenceBeneficiaryLastname);
                recurrence.setType(VisaNet.recurrenceType.toString());
                recurrence.setFrequency(VisaNet.frequency.toString());
                recurrence.setAmount(VisaNet.recurrenceAmount);
                transactionRequest.setRecurrence(recurrence);
            }
        }

        // The billing address holds only country and city, and it is set in every branch.
        billingAddress.setCountry(country);
        billingAddress.setCity(city);

        orderTransaction.setBillingAddress(billingAddress);

        transactionRequest.setOrder(orderTransaction);

        // Saved card: the card is referenced by its token and alias, and the typed CVV goes on the
        // card while the alias CVV stays empty. Whether a CVV is required is copied from the saved
        // card.
        if (cardAlias != null) {
            Alias transactionAlias = new Alias();
            transactionAlias.setAliasId(cardAlias.getTokenId());
            transactionAlias.setAliasName(cardAlias.getAlias());
            transactionAlias.setUserToken(VisaNet.userTokenID);
            transactionAlias.setCvv2("");
            transactionAlias.setRequestCVV2(cardAlias.isRequestCVV2());

            transactionRequest.setAlias(transactionAlias);

            CardTransaction card = new CardTransaction();
            card.setTokenId(cardAlias.getTokenId());
            card.setAlias(cardAlias.getAlias());
            card.setCvv2(cvv);
            transactionRequest.setCard(card);
        } else {
            // New card: the alias block is still sent, with empty fields, so the request always
            // has one.
            Alias transactionAlias = new Alias();
            transactionAlias.setAliasId("");
            transactionAlias.setAliasName("");
            transactionAlias.setCvv2("");
            transactionAlias.setRequestCVV2(false);

            transactionRequest.setAlias(transactionAlias);

            Customer customer = new Customer();
            // An empty name means the fields were not filled in, so the registered name, last name
            // and email from VisaNet are used; otherwise the three typed values are used together.
            if (name.equals("")) {

                customer.setFirstName(VisaNet.registerName);
                customer.setLastName(VisaNet.registerLastname);
                customer.setEmail(VisaNet.registerEmail);
            } else {
                customer.setFirstName(name);
                customer.setLastName(lastName);
                customer.setEmail(email);
            }
            // Phone and document data are set whichever name source was chosen.
            customer.setPhoneNumber(phone);
            customer.setDocumentType(VisaNet.recurrenceDocumentType);
            customer.setDocumentNumber(VisaNet.recurrenceDocumentId);
            transactionRequest.setCustomer(customer);

            CardTransaction card = new CardTransaction();
            card.setEncrypted(false);

            card.setTokenId("");
            // Dashes are stripped from the card number, so "4111-1111" becomes "41111111".
            card.setCardNumber(number.replace("-", ""));
            card.setCvv2(cvv);
            // An empty date leaves expiry unset. A non-empty date shorter than five characters or
            // with non-digits makes substring or parseInt throw.
            if(!date.equals("")) {
                // Expiration date is expected as "MM/YY"
                card.setExpirationMonth(Integer.parseInt(date.substring(0, 2)));
                // For "07/28", substring(0, 2) gives month 7 and substring(3, 5) gives year 28,
                // skipping the slash at index 2.
                card.setExpirationYear(Integer.parseInt(date.substring(3, 5)));
            }
            card.setVerify(false);
            card.setAlias(alias);

            transactionRequest.setCard(card);
        }

        // The same fixed callback URL is set for both card branches.
        transactionRequest.setCallbackUrl("https://demo1.payments.example/boton/");

        visaNetCreateTransactionAPI.createTransaction(context, transactionRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onCreateTransactionSuccess(transactionRequest, (TransactionResponse) objectResponse,
                        installment);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Looks up card information for a bin. It does not show progress itself but hides it on both
     * outcomes, so the caller is expected to have shown it.
     */
    public void actionQueryBin(String queryBin) {
        this.visaNetQueryBinAPI.queryBin(context, queryBin, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onQueryBinSuccess((QueryBinResponse) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onQueryBinError();
            }
        });
    }

    /**
     * Asks for a currency conversion quote for a card, using VisaNet.amount and the merchant
     * currency. A failure is only logged, so the view gets no callback and keeps waiting unless it
     * has its own fallback.
     */
    public void actionCurrencyConversion(String binNumber, String last4Digits) {
        CardConversion cardConversion = new CardConversion();
        cardConversion.setBinNumber(binNumber);
        cardConversion.setLast4Digits(last4Digits);

        OrderConversion orderConversion = new OrderConversion();
        orderConversion.setCurrency(merchant.getCurrency());
        orderConversion.setAmount(VisaNet.amount);

        CurrencyConversionRequest request = new CurrencyConversionRequest();
        request.setChannel(VisaNet.channel.toString());
        request.setTerminalId(TERMINAL_ID);
        request.setCard(cardConversion);
        request.setOrder(orderConversion);

        this.visaNetCurrencyConversion.conversion(context, request, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.onCurrencyConversionSuccess((CurrencyConversionResponse) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                VisaNetLog.log(error);
            }
        });
    }

    /**
     * Same lookup as actionQueryBin. On error it returns the queried bin and the given last four
     * digits through onQueryBinCurrencyConversionError instead of calling onQueryBinError.
     */
    public void actionQueryBinCurrencyConversion(String queryBin, String last4Digits) {
        this.visaNetQueryBinAPI.queryBin(context, queryBin, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onQueryBinSuccess((QueryBinResponse) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onQueryBinCurrencyConversionError(queryBin, last4Digits);
            }
        });
    }

    /**
     * Deletes a saved card: the merchant id goes in as the vault, the user token as the block and
     * the card token as the attribute. The success result is cast to String.
     */
    public void actionRemoveByToken(String tokenId) {
        RemoveByTokenRequest removeByTokenRequest = new RemoveByTokenRequest();
        removeByTokenRequest.setVault(VisaNet.merchantID);
        removeByTokenRequest.setBlock(VisaNet.userTokenID);
        removeByTokenRequest.setAttribute(tokenId);

        this.visaNetRemoveByTokenAPI.removeByToken(context, removeByTokenRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onRemoveByToken((String) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Requests a session token for an arbitrary request object, with progress shown for the whole
     * call.
     */
    public void actionGetSessionToken(Object request) {
        mView.showProgressIndicator();

        visaNetCreateSessionTokenAPI.createSessionToken(context, request, new NiubizObjectResponseHandler() {
            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }

            @Override
            public void onSuccess(Object objectResponse) {
                SessionTokenResponse response = (SessionTokenResponse) objectResponse;
                mView.hideProgressIndicator();
                // The session key is saved before the view is notified, so anything run from
                // onGetSessionTokenSuccess can already read it from storage.
                VisaNetStorage.saveSessionToken(mView.getContext(), response.getSessionKey());
                mView.onGetSessionTokenSuccess(response);
            }
        });
    }

    /**
     * Loads the user's saved cards; like actionQueryBin it only hides progress, so the caller
     * handles showing it.
     */
    public void actionRetrieveList() {
        this.visaNetRetrieveTokenListAPI.retrieveTokenList(context, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onRetrieveList((RetrieveListResponse) objectResponse);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Switches the app's language between English and Spanish. A null language falls back to
     * DEFAULT, and only a value whose string form is exactly "EN" selects English; everything
     * else, DEFAULT included, selects Spanish.
     */
    public void changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage locale) {

        locale = (locale != null) ? locale : VisaNetViewAuthorizationCustom.VisaNetLanguage.DEFAULT;

        Locale myLocale;
        if (locale.toString().equals("EN")) {
            myLocale = new Locale("en", "EN");
            // Locale.setDefault changes the default for the whole process, not just this screen.
            Locale.setDefault(myLocale);
        } else {
            myLocale = new Locale("es", "ES");
            Locale.setDefault(myLocale);
        }
        // Updates the configuration of the resources in the view's context, so strings loaded
        // afterwards use the new language; text already on screen is not reloaded by this method.
        Configuration config = mView.getContext().getResources().getConfiguration();
        config.locale = myLocale;
        this.mView.getContext().getResources().updateConfiguration(config, mView.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Hands the stored merchant and customization to the view, which expects setMerchant and
     * setCustom to have run first.
     */
    public void customView() {
        mView.onActivityViewMerchant(this.merchant, this.custom);
    }

    public void cancel() {
    }

    /**
     * Makes no network call: it passes control straight back to the view with a null init response
     * and the other arguments unchanged.
     */
    public void actionCardinalInit(TransactionRequest transactionRequest, TransactionResponse transactionResponse, int installment, String orderIdRequest, String referenceIdRequest) {
        mView.onCardinalInit(null, transactionRequest, transactionResponse, installment, orderIdRequest, referenceIdRequest);
    }

    /**
     * Sends the MPI check request and forwards the response with the transaction objects carried
     * through unchanged. Like the other Cardinal steps it only hides progress.
     */
    public void actionCardinalCheck(CheckRequest checkRequest, final TransactionRequest transactionRequest, final TransactionResponse transactionResponse, final int installment) {
        visaNetMpiCheckAPI.mpiCheck(context, checkRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onCardinalCheck((CheckResponse) objectResponse, transactionRequest, transactionResponse, installment);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    /**
     * Sends the MPI validate request and returns its response together with the same transaction
     * request, response and Cardinal transaction id, so the view can go on to authorization.
     */
    public void actionCardinalValidate(ValidateRequest validateRequest, final TransactionRequest transactionRequest, final TransactionResponse transactionResponse, final String transactionId) {
        visaNetMpiValidateAPI.mpiValidate(context, validateRequest, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object objectResponse) {
                mView.hideProgressIndicator();
                mView.onCardinalValidate((ValidateResponse) objectResponse, transactionRequest, transactionResponse, transactionId);
            }

            @Override
            public void onError(VisaNetError error) {
                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }
}
