/*
 * Bound service whose onBind returns one shared static Binder to every client; it holds no other
 * state.
 */
package com.alvorio.dailyhoroscope.data.customTabsClasses;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public final class CustomTabsKeepAliveService extends Service {
    public static final Binder binder = new Binder();

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
