// Stand-in for MoEngage's Mi push add-on (not served by the registry): the log message for a failed MIUI check.
package com.moengage.mi;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<String> {
    public a_2(b_2 helper) {
    }

    @Override
    public String invoke() {
        return "Could not read the MIUI version";
    }
}
