/*
 * Hides the place-loading spinner with GONE, so it also frees its layout space; callers run it on
 * the main dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

class UserEditHideProgressAction(
    private val activity: UserEditActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.placeLoadingProgress.visibility = View.GONE
    }
}
