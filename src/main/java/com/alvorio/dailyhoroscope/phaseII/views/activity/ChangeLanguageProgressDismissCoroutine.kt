/*
 * Ends the language screen's loading state by hiding the progress bar and showing the content,
 * plus the header unless opened from "Launcher".
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

fun setProgressDismiss(activity: ChangeLanguageActivity) {
    if (activity.fromScreen != "Launcher")
        activity.binding.layoutHeader.visibility = View.VISIBLE
    activity.binding.contentLayout.visibility = View.VISIBLE
    activity.binding.progressBar.visibility = View.GONE
}
