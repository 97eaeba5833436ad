/*
 * Sends one Firebase click event, tagged add and scr_birth_details, through the activity's own
 * tracker when run as a suspend lambda.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import kotlinx.coroutines.CoroutineScope

class UserAddSetUserDataTrack(private val activity: UserAddActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
						activity.firebaseTracker.track(activity, FirebaseTracker.MCA_CLICK, arrayOf("add", "scr_birth_details"))
    }
}
