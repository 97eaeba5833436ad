/*
 * Serves as a callback for Resource results on the launcher screen. On success it stores the
 * returned list of user ids on the activity. It hides the permission layout when the default
 * user's id is in that list and shows it otherwise. Any other status changes nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class LauncherResourceHandler(private val activity: LauncherActivity) : (Resource<*>) -> Unit {

    override fun invoke(result: Resource<*>) {
        when (result.status) {
            Status.SUCCESS -> {
                val userIds = result.data as MutableList<String>
                activity.userIds = userIds
                val userId = StaticMethods.getDefaultUser(activity).userId.toString()
                val isValidResponse = userIds.contains(userId)
                if (isValidResponse) activity.rootBinding.permissionLayout.visibility =
                    View.GONE
                else activity.rootBinding.permissionLayout.visibility = View.VISIBLE
            }

            else -> {}
        }
    }
}
