package lib.visanet.com.pe.visanetlib.presentation.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that make no network call, through the presenter as its caller uses it. */
@RunWith(RobolectricTestRunner.class)
public class VisaNetAuthorizationActivityPresenterTest {
    private RecordingView view;
    private VisaNetAuthorizationActivityPresenter presenter;

    @Before
    public void setUp() {
        view = new RecordingView(false);
        presenter = new VisaNetAuthorizationActivityPresenter(view.view());
    }

    @Test
    public void validateAmountReportsOnlyANonPositiveAmountInTheChosenLanguage() throws Exception {
        presenter.setAmount(10);
        presenter.validateAmount();
        assertTrue(view.isEmpty());

        presenter.setAmount(0);
        presenter.changeLanguage(VisaNetViewAuthorizationCustom.VisaNetLanguage.EN);
        presenter.validateAmount();
        assertArrayEquals(new Object[]{"onError", "The amount must be greater than zero."}, view.next());

        presenter.changeLanguage(null);
        presenter.validateAmount();
        assertArrayEquals(new Object[]{"onError", "El monto debe ser mayor que cero."}, view.next());
    }

    @Test
    public void initCardinalPicksProductionOnlyForAnApiprodEndpoint() {
        VisaNet.endPointURL = "https://apitest.example/api/";
        presenter.initCardinal(view.view());
        assertEquals(CardinalEnvironment.STAGING, presenter.getCardinal().getConfigurationParameters().getEnvironment());

        VisaNet.endPointURL = "https://apiprod.example/api/";
        presenter.initCardinal(view.view());
        assertEquals(CardinalEnvironment.PRODUCTION, presenter.getCardinal().getConfigurationParameters().getEnvironment());
    }

    @Test
    public void customViewHandsTheMerchantAndCustomToTheView() throws Exception {
        Merchant merchant = new Merchant();
        VisaNetViewAuthorizationCustom custom = new VisaNetViewAuthorizationCustom();
        presenter.setMerchant(merchant);
        presenter.setCustom(custom);
        presenter.customView();
        assertArrayEquals(new Object[]{"onActivityViewMerchant", merchant, custom}, view.next());
    }

    @Test
    public void cardinalInitHandsBackNullAndTheSameInputs() throws Exception {
        TransactionRequest request = new TransactionRequest();
        TransactionResponse response = new TransactionResponse();
        presenter.actionCardinalInit(request, response, 3, "order", "reference");
        assertArrayEquals(new Object[]{"onCardinalInit", null, request, response, 3, "order", "reference"}, view.next());
    }
}
