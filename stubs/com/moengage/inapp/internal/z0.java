// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the log line for a
// listener that failed.
package com.moengage.inapp.internal;

import kotlin.jvm.functions.Function0;

public final class z0 implements Function0<String> {
    public z0(d1 controller) {
    }

    @Override
    public String invoke() {
        return "InApp_ notifyLifecycleChange() : ";
    }
}
