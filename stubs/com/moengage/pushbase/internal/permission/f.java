// Stand-in for a MoEngage log-message lambda (not served by the registry); j is its single instance.
package com.moengage.pushbase.internal.permission;

import kotlin.jvm.functions.Function0;

public final class f implements Function0<String> {
    public static final f j = new f();

    @Override
    public String invoke() {
        return "PushBase_PermissionHandler onPermissionDenied() : ";
    }
}
