// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the task that records
// a campaign's new state (shown or clicked) for a campaign id.
package com.moengage.inapp.internal.tasks;

import android.content.Context;

import com.moengage.core.internal.model.u;
import com.moengage.inapp.internal.model.enums.i;

public final class m {
    public final String campaignId;

    public m(Context context, u sdkInstance, i updateType, String campaignId) {
        this.campaignId = campaignId;
    }
}
