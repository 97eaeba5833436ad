// Stand-in for a MoEngage log-message lambda (not served by the registry); j is its single instance.
package com.moengage.pushbase.internal.permission;

import kotlin.jvm.functions.Function0;

public final class g implements Function0<String> {
    public static final g j = new g();

    @Override
    public String invoke() {
        return "PushBase_PermissionHandler onPermissionDenied() : failed";
    }
}
