/*
 * Records in shared preferences that the notification permission prompt was dismissed, by setting
 * "dontShowNotificationPermission" to true.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

fun dismissNotificationPermission(activity: LauncherActivity) {
    SharedPreferenceMethods.setBoolean(activity, "dontShowNotificationPermission", true)
}
