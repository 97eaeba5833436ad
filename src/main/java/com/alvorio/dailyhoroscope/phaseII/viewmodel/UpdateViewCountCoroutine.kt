/*
 * Increments the count returned by StaticMethods.getFromSharedPreference by one and writes it back
 * through setSharedPreference.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.presenter.StaticMethods

suspend fun LauncherViewModel.updateViewCountCoroutine() {
    var count = StaticMethods.getFromSharedPreference(context)
    count += 1
    StaticMethods.setSharedPreference(context, count)
}
