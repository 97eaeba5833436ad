// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): a stored in-app
// campaign row (CampaignEntity).
package com.moengage.inapp.internal.model;

public final class c_2 {
}
