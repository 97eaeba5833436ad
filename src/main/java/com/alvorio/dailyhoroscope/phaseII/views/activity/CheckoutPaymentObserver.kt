/*
 * On a SUCCESS result, stores the data as the activity's productTypes and, when neither "PCOL" nor
 * "PPOL" is among them, compares the types with StaticMethods.getProducts; other statuses are
 * ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class CheckoutPaymentObserver(private val activity: CheckoutActivity) :
    Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        when (p1.status) {
            Status.SUCCESS -> {
                // The cast checks only that data is an ArrayList, not its element types, so a
                // value that is not a list throws ClassCastException here.
                activity.productTypes = p1.data as ArrayList<String>
                if (!activity.productTypes.contains("PCOL") && !activity.productTypes.contains("PPOL")) {
                    var isCbps = true
                    val pCol = StaticMethods.getProducts(activity)
                    val size = activity.productTypes.size
                    for (i in 0 until size) {
                        if (pCol != null) {
                            if (!pCol.contains(activity.productTypes[i])) {
                                isCbps = false
                                break
                            }
                        }
                    }

                }
            }

            else -> {}
        }
    }
}
