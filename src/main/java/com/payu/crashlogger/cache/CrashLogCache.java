/*
 * Keeps crash logs as one JSON array string in private SharedPreferences, and drainLogs reads and
 * clears them under one lock. A single shared instance is built lazily through
 * provider.getInstance, so every caller uses the same preferences file and editor.
 */
package com.payu.crashlogger.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashLogCache {

    public static final InstanceProvider provider = new InstanceProvider();
    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built instance.
     */
    public static volatile CrashLogCache instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public CrashLogCache(Context context) {

        preferences = context.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", Context.MODE_PRIVATE);
        editor = preferences != null ? preferences.edit() : null;
    }

    // Returns the stored logs and clears them from the preferences.
    public final JSONArray drainLogs() throws JSONException {

        synchronized (this) {
            JSONArray loggedException = new JSONArray();
            // A missing key reads as the empty string, so the empty array from above is returned.
            String exceptionLogs = preferences != null ? preferences.getString("KEY_PAYU_LOGS", "") : null;
            if (!(exceptionLogs.length() == 0)) {
                // Throws JSONException if the text is not a JSON array; this happens before the
                // reset below, so the stored text is left in place.
                loggedException = new JSONArray(exceptionLogs);
            }
            if (editor != null) {
                editor.putString("KEY_PAYU_LOGS", "");
            }
            if (editor != null) {
                // commit writes synchronously, so the cleared value is saved before the logs are
                // returned.
                editor.commit();
            }
            return loggedException;
        }
    }

    public static final class InstanceProvider {

        /**
         * Double-checked locking: only the context from the first call builds the instance, and
         * contexts passed later are ignored.
         */
        public final CrashLogCache getInstance(Context context) {

            CrashLogCache instance = CrashLogCache.instance;
            if (instance != null) {
                return instance;
            } else {
                synchronized (this) {
                    CrashLogCache temp = CrashLogCache.instance;
                    if (temp != null) {
                        instance = temp;
                    } else {
                        instance = new CrashLogCache(context);
                        CrashLogCache.instance = instance;
                    }
                    return instance;
                }
            }
        }
    }
}
