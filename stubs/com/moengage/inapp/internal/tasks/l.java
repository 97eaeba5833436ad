// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): a log line of the
// campaign-state task (m).
package com.moengage.inapp.internal.tasks;

import kotlin.jvm.functions.Function0;

public final class l implements Function0<String> {
    private final m task;

    public l(m task) {
        this.task = task;
    }

    @Override
    public String invoke() {
        return "InApp_UpdateCampaignState update() : ";
    }
}
