package com.alvorio.dailyhoroscope.phaseII.views.activity

/**
 * Saves the current pager tab under tabPosition in the PagerPosition preferences.
 */
fun LauncherActivity.saveLauncherPagerPosition() {
    val tabPref = getSharedPreferences(
        "PagerPosition", MODE_PRIVATE
    )
    val tabEdit = tabPref.edit()
    tabEdit.putInt(
        "tabPosition", mainBinding.viewPager.currentItem
    )
        .apply()
}
