/*
 * Saves the launcher view pager's current page under "tabPosition" in the private "PagerPosition"
 * preferences, written asynchronously.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

fun LauncherActivity.saveLauncherPagerPosition() {
    val tabPref = getSharedPreferences(
        "PagerPosition", android.content.Context.MODE_PRIVATE
    )
    val tabEdit = tabPref.edit()
    tabEdit.putInt(
        "tabPosition", rootBinding.viewPager.currentItem
    )
        .apply()
}
