/*
 * Reads the PendingIntent stored under "dialog.intent" from a saved-state Bundle using the typed
 * getParcelable overload.
 */
package androidx.activity;

import android.app.PendingIntent;
import android.os.Bundle;

public final class k {
    public static Object e(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("dialog.intent", PendingIntent.class);
    }
}
