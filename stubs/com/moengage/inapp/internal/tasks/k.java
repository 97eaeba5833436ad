// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the campaign-state
// task's (m) log line of how many campaigns it updated.
package com.moengage.inapp.internal.tasks;

import kotlin.jvm.functions.Function0;

public final class k implements Function0<String> {
    private final m task;
    private final int updateCount;

    public k(m task, int updateCount) {
        this.task = task;
        this.updateCount = updateCount;
    }

    @Override
    public String invoke() {
        return "InApp_UpdateCampaignState update() : Updated campaign state, campaign id: " + task.campaignId + ", count: " + updateCount;
    }
}
