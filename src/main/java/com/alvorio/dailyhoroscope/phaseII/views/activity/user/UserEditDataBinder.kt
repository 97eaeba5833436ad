/*
 * Fills the profile edit form from a loaded result. On SUCCESS it stores the UserVarients on the
 * activity and copies its fields into the views, placeQuery and horoscopeStyle; every other status
 * is ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R

class UserEditDataBinder(private val userEditActivity: UserEditActivity): Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        when (p1.status) {
            Status.SUCCESS -> {
                // The cast throws if data is null or of another type, so a SUCCESS must carry a
                // UserVarients.
                val userVarients: UserVarients = p1.data as UserVarients
                userEditActivity.userVarients = userVarients;
                userEditActivity.binding!!.txtName.setText(userVarients.userName)
                userEditActivity.binding!!.txtDob.setText(userEditActivity.userVarients?.userDob)
                // The stored birth time is converted by StaticMethods.timeString12HourFormat
                // before it is shown.
                userEditActivity.binding!!.txtTime.setText(StaticMethods.timeString12HourFormat(
                    userEditActivity.userVarients?.userTob
                ))
                userEditActivity.binding!!.txtPlace.setText(userEditActivity.userVarients?.userPob)

                // placeQuery is seeded with the same stored place that was written into the text
                // field.
                userEditActivity.placeQuery = userEditActivity.userVarients?.userPob

                // Only the exact string "Male" selects the male button; any other value, including
                // null, selects female.
                if (userEditActivity.userVarients?.userGender == "Male") userEditActivity.binding!!.genderToggle.check(
                    R.id.btn_male
                ) else userEditActivity.binding!!.genderToggle.check(
                    R.id.btn_female
                )
                userEditActivity.horoscopeStyle = userEditActivity.userVarients?.horoscopeStyle
            }
            else -> {}
        }
    }
}
