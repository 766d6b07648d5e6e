/*
 * Callbacks a presenter uses to drive its screen: progress and keyboard control, error text, and
 * the results of a session-token request and of the merchant view; getContext gives the presenter
 * the Context it stores the session key through.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom;

public interface VisaNetBaseView {

    void showProgressIndicator();

    void hideProgressIndicator();

    void hideSoftKeyboard();

    void onError(String message);

    Context getContext();

    void onGetSessionTokenSuccess(SessionTokenResponse sessionTokenResponse);

    void onActivityViewMerchant(Merchant merchant, VisaNetViewAuthorizationCustom custom);
}
