/*
 * Stores true under the shared-preference key "default_tab_load_status", using the launcher
 * activity as context. It never sets the flag back to false.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

class DefaultTabLoadStatusSaver(private val activity: LauncherActivity) {
    operator fun invoke() {

        SharedPreferenceMethods.setBoolean(activity, "default_tab_load_status", true)
    }
}
