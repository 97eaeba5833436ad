// Stand-in for MoEngage's Mi push add-on (not served by the registry): one of its log messages.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class e implements Function0<String> {
    public static final e j = new e();

    @Override
    public String invoke() {
        return "Mi push could not be initialised";
    }
}
