/*
 * Hides the place loading progress indicator on the user edit screen; throws if the activity's
 * binding is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import kotlinx.coroutines.CoroutineScope

class UserEditHideButton(private val activity: UserEditActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding!!.placeLoadingProgress.visibility = View.GONE
    }
}
