/*
 * Saves one session key in the app's private SharedPreferences file and reads it back; each save
 * replaces the last one, and a read before any save gives null.
 */
package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;

/**
 * Keeps the session key that the other calls send back.
 */
public class VisaNetStorage {
    private static final String PREFERENCES = "VisaNetStorage";
    private static final String SESSION_KEY = "sessionKey";

    public static void saveSessionToken(Context context, String sessionKey) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // straight after a save already sees the new key.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(SESSION_KEY, sessionKey).apply();
    }

    public static String getSessionToken(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(SESSION_KEY, null);
    }
}
