/*
 * Starts the language screen's loading state by hiding the content and, unless opened from
 * "Launcher", the header, then showing the progress bar.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

fun setProgressVisible(activity: ChangeLanguageActivity) {
    activity.binding.contentLayout.visibility = View.GONE
    if (activity.fromScreen != "Launcher")
        activity.binding.layoutHeader.visibility = View.GONE
    activity.binding.progressBar.visibility = View.VISIBLE
}
