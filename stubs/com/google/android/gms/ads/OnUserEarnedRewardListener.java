// Stand-in for Google Mobile Ads' reward listener (play-services-ads is not served here): ad services are
// not rebuilt, so no ad is shown and nothing ever calls this listener.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
