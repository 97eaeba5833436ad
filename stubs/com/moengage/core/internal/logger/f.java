// Stand-in for MoEngage (not served by the registry): the SDK's logger; a(level, error, message) logs an
// error at level 1.
package com.moengage.core.internal.logger;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public class f {
    public void a(int level, Throwable error, Function0<String> message) {
        Log.e("MoEngage", message.invoke(), error);
    }
}
