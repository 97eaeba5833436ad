// Stand-in for MoEngage's task that tells permission listeners the outcome (not served by the registry): no
// listener is registered here, so it only logs the outcome.
package com.moengage.pushbase.internal.permission;

import android.util.Log;

public final class b_2 implements Runnable {
    private final boolean granted;

    public b_2(boolean granted) {
        this.granted = granted;
    }

    @Override
    public void run() {
        Log.i("MoEngage", "PushBase_PermissionHandler notification permission granted: " + granted);
    }
}
