/*
 * Feeds a cart Resource into ProductCartActivity.initCartScreen. SUCCESS passes its data cast to
 * String, ERROR passes an empty string so the screen is still set up, and any other status is
 * ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

 class ProductCartResourceHandler (private val activity: ProductCartActivity) : (Resource<*>) -> Unit{
    override fun invoke(it: Resource<*>) {
        when (it.status) {
            Status.SUCCESS -> ProductCartActivity.initCartScreen(activity, it.data as String)
            Status.ERROR -> ProductCartActivity.initCartScreen(activity, "")
            else -> {}
        }
    }
}
