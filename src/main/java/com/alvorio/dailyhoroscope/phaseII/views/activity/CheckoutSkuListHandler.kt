/*
 * On a SUCCESS Resource, stores the payment parameter map on the CheckoutActivity. It then copies
 * the map's skuList entry into source, which the checkout payment events later send. Other
 * statuses change nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CheckoutSkuListHandler(private val activity: CheckoutActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) : Unit {
        when (resource.status) {
            Status.SUCCESS -> {
                this.activity.apply {
                    paymentParams = resource.data as HashMap<String, String>
                    source = paymentParams["skuList"] as String
                }
            }
            else -> {
            }
        }
    }
}
