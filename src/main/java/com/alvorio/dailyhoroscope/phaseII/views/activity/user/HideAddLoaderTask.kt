/*
 * Hides the place-loading progress bar. Because it is typed as a suspend function of a
 * CoroutineScope, it can serve as a coroutine body, and it ignores the scope it receives.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import kotlinx.coroutines.CoroutineScope

class HideAddLoaderTask(private val userAddActivity: UserAddActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        userAddActivity.binding!!.placeLoadingProgress.visibility = View.GONE
    }
}
