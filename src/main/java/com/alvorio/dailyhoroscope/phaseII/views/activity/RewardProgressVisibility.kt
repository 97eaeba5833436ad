/*
 * Switches the reward screen to its loading state by hiding the main layout and showing the
 * progress indicator.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class RewardProgressVisibility(private val activity: RewardPointActivity) {
    fun showProgress() {
        activity.contentBinding.layout.visibility = View.GONE
        activity.contentBinding.progressReward.visibility = View.VISIBLE
    }
}
