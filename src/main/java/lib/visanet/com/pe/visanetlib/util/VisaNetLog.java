/*
 * Writes a VisaNetError's message at error level under the tag VisaNet; String.valueOf turns a
 * null message into the text null.
 */
package lib.visanet.com.pe.visanetlib.util;

import android.util.Log;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;

public class VisaNetLog {
    private static final String TAG = "VisaNet";

    public static void log(VisaNetError error) {
        Log.e(TAG, String.valueOf(error.getMessage()));
    }
}
