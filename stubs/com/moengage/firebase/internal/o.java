// Stand-in for MoEngage's Firebase push add-on (not served by the registry): the log message of a failed token
// result.
package com.moengage.firebase.internal;

import kotlin.jvm.functions.Function0;

public final class o implements Function0<String> {
    public static final o j_3 = new o();

    @Override
    public String invoke() {
        return "FCM_TokenHandler onComplete() : ";
    }
}
