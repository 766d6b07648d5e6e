/*
 * Lists saved cards with a GET to tokens/<merchantID>/<userTokenID>, with both ids read from
 * VisaNet when the call is made, and parses the answer as a RetrieveListResponse.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;

public class NiubizRetrieveTokenListImpl extends NiubizRestClient implements VisaNetRetrieveTokenListAPI {
    public NiubizRetrieveTokenListImpl(Context context) {
        super(context);
    }

    @Override
    public void retrieveTokenList(Context context, NiubizObjectResponseHandler handler) {
        // String concatenation turns unset ids into the text null: with merchantID M1 and
        // userTokenID unset, the path is tokens/M1/null.
        call("tokens/" + VisaNet.merchantID + "/" + VisaNet.userTokenID, null, RetrieveListResponse.class, handler);
    }
}
