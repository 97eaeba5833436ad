// Stand-in for MoEngage (not served by the registry): the log message of a failed trackInstallOrUpdate().
package com.moengage.core.internal;

import kotlin.jvm.functions.Function0;

public final class p implements Function0<String> {
    public final e a;

    public p(e controller) {
        this.a = controller;
    }

    @Override
    public String invoke() {
        return "Core_CoreController trackInstallOrUpdate() : ";
    }
}
