// Stand-in for MoEngage's Mi push add-on (not served by the registry): one of its log messages.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class g implements Function0<String> {
    public static final g j = new g();

    @Override
    public String invoke() {
        return "Not MIUI: Mi push is not initialised";
    }
}
