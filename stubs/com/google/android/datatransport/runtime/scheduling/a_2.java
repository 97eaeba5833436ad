// Stand-in for MoEngage's Mi push registration task (its merged class sits under this name): there is no
// Xiaomi push service here, so it only logs that registration was asked for.
package com.google.android.datatransport.runtime.scheduling;

import android.content.Context;
import android.util.Log;

public final class a_2 implements Runnable {
    private final Object region;

    public a_2(Object region, Context context, String appId, String appKey, int kind) {
        this.region = region;
    }

    @Override
    public void run() {
        Log.i("MoEngage", "Mi push registration asked for region " + region + "; no Xiaomi push service here");
    }
}
