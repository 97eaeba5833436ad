// Stand-in for a MoEngage log-message lambda (not served by the registry): the permission screen's message.
package com.moengage.pushbase.internal.activity;

import kotlin.jvm.functions.Function0;

public final class e implements Function0<String> {
    private final PermissionActivity activity;

    public e(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public String invoke() {
        return "PushBase_PermissionActivity requestPermissionLauncher() : finishing";
    }
}
