/*
 * Any status other than SUCCESS leaves the activity's current profiles untouched, and no progress
 * or error is shown here.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.model.UserVarients

/**
 * Stores the loaded profile list in ChooseCompatabilityProfileActivity when the result succeeds.
 */
class ProfileListResourceHandler(
    val activity: ChooseCompatabilityProfileActivity
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        val status = resource.status
        if (status == Status.SUCCESS) {
            // On success the data must be a non-null MutableList<UserVarients>, or the cast
            // throws.
            activity.profiles = resource.data as MutableList<UserVarients>
        }
    }
}
