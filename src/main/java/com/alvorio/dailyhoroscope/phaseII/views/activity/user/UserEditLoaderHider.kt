/*
 * Hides the edit screen's progress bar on every call; it never reads the Resource's status or
 * data.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

class UserEditLoaderHider(val userEditActivity: UserEditActivity): Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        userEditActivity.binding!!.userProgress.visibility = View.GONE
    }
}
