// Stand-in for a MoEngage log-message lambda (not served by the registry): the permission screen's message.
package com.moengage.pushbase.internal.activity;

import kotlin.jvm.functions.Function0;

public final class f implements Function0<String> {
    private final PermissionActivity activity;

    public f(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public String invoke() {
        return "PushBase_PermissionActivity requestPermissionLauncher() : ";
    }
}
