/*
 * Handles a profile-load result for the compatibility screen. On success it shows the returned
 * profile; on any other status it shows a network-error toast. Both paths hide the progress
 * indicator first.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.appcompat.widget.AppCompatButton
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R

class ResourceStatusHandler(private val activity: ChooseCompatabilityProfileActivity) {
    operator fun invoke(it: Resource<*>) {

        // Every status other than SUCCESS is treated as a network error.
        when (it.status) {
            Status.SUCCESS -> {
                // A SUCCESS result must carry a UserVarients; a null or differently typed payload
                // makes this cast throw.
                val item = it.data as UserVarients
                activity.hideProgress()
                activity.showSelectedProfile(item)

            }

            else -> {
                activity.hideProgress()
                // The toast is anchored to dayTodayStyle, so mainBinding must be set here; if it
                // is null, the cast to AppCompatButton throws.
                StaticMethods.showCustomToast(
                    activity,
                    activity.mainBinding?.dayTodayStyle as AppCompatButton,
                    activity.resources.getString(R.string.network_error)
                )
            }
        }
    }
}
