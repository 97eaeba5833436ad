// Stand-in for MoEngage's Mi push add-on (not served by the registry): one of its log messages.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class d implements Function0<String> {
    public static final d j = new d();

    @Override
    public String invoke() {
        return "Registering for Mi push";
    }
}
