// Stand-in for MoEngage (not served by the registry): the SDK's logger; a(level, error, message) logs an
// error at level 1.
package com.moengage.core.internal.logger;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public class f {
    /** The logger's companion (merged under androidx.appcompat.app.d0 in the shrunk build). */
    public static final androidx.appcompat.app.d0 d = new androidx.appcompat.app.d0();

    /** The SDK's static logging entry: b(level, message, kind) logs a message, a(level, error, message) an error. */
    public static final class a_2 {
        public static void b(int level, Function0<String> message, int kind) {
            Log.println(level == 1 ? Log.ERROR : Log.INFO, "MoEngage", message.invoke());
        }

        public static void a(int level, Throwable error, Function0<String> message) {
            Log.e("MoEngage", message.invoke(), error);
        }
    }

    public void a(int level, Throwable error, Function0<String> message) {
        Log.e("MoEngage", message.invoke(), error);
    }

    /** Logs a message at level (0 info, 1 error); kind is the SDK's default-arguments mask. */
    public static void c(f logger, int level, Function0<String> message, int kind) {
        a_2.b(level, message, kind);
    }
}
