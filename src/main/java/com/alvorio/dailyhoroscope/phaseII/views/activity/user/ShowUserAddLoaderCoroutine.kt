/*
 * Shows the user add screen's place loader; nothing happens if the binding or loader is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

internal fun showUserAddLoader(activity: UserAddActivity) {
    activity.binding?.placeLoadingProgress?.visibility = View.VISIBLE
}
