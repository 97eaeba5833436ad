// Stand-in for MoEngage (not served by the registry): the log message of a failed setUniqueId().
package com.moengage.core.internal;

import kotlin.jvm.functions.Function0;

public final class l implements Function0<String> {
    public final e a;

    public l(e controller) {
        this.a = controller;
    }

    @Override
    public String invoke() {
        return "Core_CoreController setUniqueId() : ";
    }
}
