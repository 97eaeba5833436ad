/*
 * On a SUCCESS result, passes the data, which must be a String, to showCouponError with code 505
 * and an empty third argument; other statuses are ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ProductCartSuccessObserver(private val activity: ProductCartActivity):
    Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        when (p1.status) {
            Status.SUCCESS -> {
                activity.showCouponError(505, p1.data as String, "")
            }

            else -> {

            }
        }
    }
}
