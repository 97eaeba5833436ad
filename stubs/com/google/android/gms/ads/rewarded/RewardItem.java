// Stand-in for Google Mobile Ads' reward item (play-services-ads is not served here): no ad grants a reward.
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; Google Mobile Ads' RewardItem declares getAmount() and getType().
 */
public interface RewardItem {
}
