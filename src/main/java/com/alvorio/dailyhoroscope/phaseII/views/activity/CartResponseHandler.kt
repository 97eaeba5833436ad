/*
 * On a successful Resource, replaces the activity's cartDataList with the returned list. Loading
 * and error states leave the current list unchanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartResponseHandler(private val activity: CartActivity) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val response = t as Resource<*>
        when (response.status) {
            Status.SUCCESS -> { activity.cartDataList = response.data as ArrayList<CartDataModel> }
            else           -> {}
        }
    }
}
