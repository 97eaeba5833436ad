// Stand-in for MoEngage's Mi push add-on (not served by the registry): one of its log messages.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class f implements Function0<String> {
    public static final f j = new f();

    @Override
    public String invoke() {
        return "Not a Xiaomi device: Mi push is not needed";
    }
}
