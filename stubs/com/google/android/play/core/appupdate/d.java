// Stand-in for a holder R8 merged under this name: E and F are Firebase In-App Messaging's Logging.logd and
// Logging.logi (the library is not served).
package com.google.android.play.core.appupdate;

import android.util.Log;

public final class d {
    public static void E(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message);
        }
    }

    public static void F(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", message);
        }
    }
}
