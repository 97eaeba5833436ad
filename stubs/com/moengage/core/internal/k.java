// Stand-in for MoEngage (not served by the registry): the log message of a failed setAlias().
package com.moengage.core.internal;

import kotlin.jvm.functions.Function0;

public final class k implements Function0<String> {
    public final e a;

    public k(e controller) {
        this.a = controller;
    }

    @Override
    public String invoke() {
        return "Core_CoreController setAlias() : ";
    }
}
