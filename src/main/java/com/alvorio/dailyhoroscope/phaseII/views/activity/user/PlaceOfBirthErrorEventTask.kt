/*
 * Records a "Place not found error" analytics event for the place-of-birth field on the user add
 * screen. As a suspend function of a CoroutineScope it can be passed as a coroutine body, and the
 * scope argument is unused.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class PlaceOfBirthErrorEventTask(private val userAddActivity: UserAddActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(userAddActivity, "User Add Screen",
            "Place of birth", "Place not found error")
    }

}
