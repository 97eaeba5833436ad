/*
 * Turns a cart-details Resource into the activity's cart message: the data string on success, an
 * empty string on error, and nothing for any other status.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartResourceHandler2(private val cartActivity: CartActivity) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        when (response.status) {
            Status.SUCCESS -> CartActivity.updateCartMessage(cartActivity, response.data as String)
            Status.ERROR -> CartActivity.updateCartMessage(cartActivity, "")
            else -> {}
        }
    }
}
