/*
 * Plays the app that uses the library in tests: a dynamic proxy implements the presenter's View, a
 * local PaymentApi answers the network calls, and VisaNet's static settings are pointed at it.
 * Each View callback whose name starts with on is queued as an array of its name followed by its
 * arguments, and next() takes those arrays in arrival order. The helper methods wrap multi-step
 * flows (session, new-card payment, 3-D Secure check then validate, saved-card list), so tests can
 * chain them. A session key must be fetched first for every call the API guards.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.model.CardRetrieve;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import paymentapi.PaymentApi;

/**
 * The app that uses the library, as tests and example play it: its View queues (and may print) each
 * callback as its name and what it carries.
 */
class Caller {
    private static final Gson GSON = new Gson();
    /**
     * Thread-safe queue, because the proxy adds records from the threads that deliver network
     * answers while the test thread polls.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    /**
     * Port 0 lets the system pick a free port; url() then reports the port actually bound.
     */
    final PaymentApi api = new PaymentApi(0);
    final Merchant merchant = new Merchant();
    final VisaNetAuthorizationActivityPresenter.View view;
    final VisaNetAuthorizationActivityPresenter presenter;
    /**
     * volatile because callback threads write it and the test thread reads it.
     */
    volatile boolean progressShown;
    /**
     * Runs before each on-callback is queued, so a test can capture state as it is at the moment
     * the view is told; by default it does nothing.
     */
    volatile Runnable onCallback = () -> { };

    Caller(boolean print) throws IOException {
        view = (VisaNetAuthorizationActivityPresenter.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VisaNetAuthorizationActivityPresenter.View.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    // A proxy receives null, not an empty array, for a method without parameters,
                    // so the copy below always has an array to read.
                    args = args == null ? new Object[0] : args;
                    if (name.equals("getContext")) {
                        // The Robolectric application gives the presenter a working Context, so
                        // SharedPreferences work on the JVM.
                        return RuntimeEnvironment.getApplication();
                    } else if (name.endsWith("ProgressIndicator")) {
                        // show sets true and hide sets false; only the latest state is kept and
                        // nothing is queued.
                        progressShown = name.startsWith("show");
                    } else if (name.startsWith("on")) {
                        // Runs before the add, so anything the hook captures is ready by the time
                        // next() can return this call.
                        onCallback.run();
                        if (print) {
                            System.out.println(name + " " + json(args));
                        }
                        // For example, onError("x") becomes ["onError", "x"]: index 0 is always
                        // the name, so arguments start at index 1.
                        Object[] call = new Object[args.length + 1];
                        call[0] = name;
                        System.arraycopy(args, 0, call, 1, args.length);
                        calls.add(call);
                    }
                    // Any other method is ignored and answers null.
                    return null;
                });
        // These statics are shared by the whole process, so every new Caller resets them; tests
        // that change them depend on setUp building a fresh Caller.
        VisaNet.endPointURL = api.url();
        VisaNet.merchantID = "341198210";
        VisaNet.userTokenID = "user-1";
        VisaNet.purchaseNumber = "2026121601";
        VisaNet.amount = 150;
        VisaNet.recurrence = false;
        merchant.setCurrency("PEN");
        // The presenter is built only after VisaNet is configured, and it receives the same
        // Merchant object, so later changes to merchant reach it without another set call.
        presenter = new VisaNetAuthorizationActivityPresenter(view);
        presenter.setMerchant(merchant);
        presenter.setAmount(VisaNet.amount);
    }

    /** The next callback, waited for as the network's answers come on another thread. */
    Object[] next() throws InterruptedException {
        // Waits at most ten seconds; a null result fails the test with "no callback" rather than
        // hanging.
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        Assert.assertNotNull("no callback", call);
        return call;
    }

    String nextJson() throws InterruptedException {
        return json(next());
    }

    static String json(Object object) {
        return GSON.toJson(object);
    }

    String session() throws Exception {
        presenter.actionGetSessionToken(new Object());
        // Index 1 is the response passed to the success callback; an onError record here would
        // fail the cast.
        return ((SessionTokenResponse) next()[1]).getSessionKey();
    }

    Object[] payWithNewCard(String alias) throws Exception {
        // Pays with a typed card: no saved card, a number with dashes, MM/YY expiry and CVV, then
        // the form's text fields with the given alias; -1 leaves out the recurrence maximum and
        // the last 1 means one installment. On success, index 1 is the request sent and index 2
        // the TransactionResponse.
        presenter.actionCreateTransaction(null, "4111-1111-1111-1111", "07/28", "123", "Ana", "Diaz", "ana@example.com", alias, "Peru", "Lima", "999", -1, 1);
        return next();
    }

    Object[][] cardinalCheckAndValidate(TransactionRequest request, TransactionResponse response) throws Exception {
        CheckRequest checkRequest = new CheckRequest();
        checkRequest.setOrderId("order");
        checkRequest.setReferenceId("reference");
        // The trailing 1 comes back as the last argument of onCardinalCheck.
        presenter.actionCardinalCheck(checkRequest, request, response, 1);
        Object[] check = next();
        // The API builds this id from order, reference and a random number, and forgets each id
        // once it has been validated, so validate must send back exactly this value.
        String transactionId = ((CheckResponse) check[1]).getTransactionId();
        ValidateRequest validateRequest = new ValidateRequest();
        validateRequest.setTransactionId(transactionId);
        presenter.actionCardinalValidate(validateRequest, request, response, transactionId);
        // Both callback records are returned, check first.
        return new Object[][]{check, next()};
    }

    List<CardRetrieve> savedCards() throws Exception {
        presenter.actionRetrieveList();
        return ((RetrieveListResponse) next()[1]).getCards();
    }
}
