/*
 * On a SUCCESS Resource, casts the data to String and shows it with message code 505. Other
 * statuses do nothing, and non-String data throws on the cast.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartResourceHandler4(private val activity: CartActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status){
            Status.SUCCESS -> {
                val msg = resource.data as String
                activity.showMessage(505, msg, "")
            }
            else -> {
            }
        }
    }
}
