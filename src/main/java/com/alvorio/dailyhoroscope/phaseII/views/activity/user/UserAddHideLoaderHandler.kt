/*
 * Hides userProgress whenever any Resource arrives, whatever its contents; it does nothing if the
 * binding is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

class UserAddHideLoaderHandler(private val activity: UserAddActivity) : (Resource<*>) -> Unit {
    override fun invoke(value: Resource<*>) {
        activity.binding?.userProgress?.visibility = View.GONE
    }

}
