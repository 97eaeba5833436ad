// Stand-in for MoEngage's Mi push add-on (not served by the registry): one of its log messages.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<String> {
    public static final a_2 j = new a_2();

    @Override
    public String invoke() {
        return "Initialising Mi push";
    }
}
