// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): a log line of the
// campaign-state task (m).
package com.moengage.inapp.internal.tasks;

import kotlin.jvm.functions.Function0;

public final class j implements Function0<String> {
    private final m task;

    public j(m task) {
        this.task = task;
    }

    @Override
    public String invoke() {
        return "InApp_UpdateCampaignState update() : Will update campaign state, campaign id: " + task.campaignId;
    }
}
