// Stand-in for MoEngage's Mi push add-on (not served by the registry): the log message that names the app id in use.
package com.moengage.push.amp.plus;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0<String> {
    private final String appId;

    public b_2(String appId, String appKey) {
        this.appId = appId;
    }

    @Override
    public String invoke() {
        return "Mi push app id: " + appId;
    }
}
