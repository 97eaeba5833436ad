// Stand-in for MoEngage's Firebase push add-on (not served by the registry): the FCM token handler. The SDK would
// register the token with MoEngage; here there is no MoEngage, so a good token is only logged and a failed fetch
// goes the retry way, which has nothing to schedule.
package com.moengage.firebase.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class n {
    /** Reads the token task's result: a failed or empty result takes the retry path. */
    public static void a(Context context, Task task) {
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().toString().isEmpty()) {
            c(context);
            return;
        }
        Log.i("MoEngage", "FCM token received");
    }

    /** Schedules a new token registration: nothing to schedule without MoEngage. */
    public static void c(Context context) {
        Log.i("MoEngage", "FCM token registration retry skipped");
    }
}
