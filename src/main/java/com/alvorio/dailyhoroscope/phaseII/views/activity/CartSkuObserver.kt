/*
 * On a SUCCESS result, stores the data, which must be a HashMap, as the activity's skuData and
 * copies its "skuList" entry, a String or null, into skuList.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartSkuObserver(private val activity: CartActivity) :
    Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        when (p1.status) {
            Status.SUCCESS -> {
                activity.skuData = p1.data as HashMap<*, *>
                activity.skuList = activity.skuData?.get("skuList") as String?
            }

            else -> {

            }
        }
    }
}
