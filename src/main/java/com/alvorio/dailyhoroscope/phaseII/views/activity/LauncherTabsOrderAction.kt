/*
 * Saves count plus one under "default_app_open_count". A null count throws at the !! before
 * anything is written.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

class LauncherTabsOrderAction(private val activity: LauncherActivity, private val count: Int?) {
    fun execute() {
        SharedPreferenceMethods.setIntToSharedPreference(
            activity,
            "default_app_open_count",
            count!! + 1
        )
    }
}
