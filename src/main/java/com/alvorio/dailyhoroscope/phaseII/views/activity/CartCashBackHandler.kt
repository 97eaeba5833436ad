/*
 * Handles a cash-back lookup result. On a SUCCESS status it passes the returned total to the
 * checkout view model's deduct and add calls for the given type, and it ignores every other
 * status.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.model.CashBackResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartCashBackHandler(
    private val activity: CartActivity,
    private val type: String,
    private val totalCashBackAmount: kotlin.jvm.internal.Ref.DoubleRef
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // A null or non-Resource value makes this cast throw.
        val response = t as Resource<*>
        when (response.status) {
            // On success, deduct is requested before add. Both receive the returned total; add
            // also receives totalCashBackAmount.element as a string.
            Status.SUCCESS -> {
                val cashBack = response.data as CashBackResponse
                activity.checkoutViewModel.doDeductCashbackApi(type, cashBack.total, activity.deductReference)
                activity.checkoutViewModel.doAddCashbackApi(type, "${totalCashBackAmount.element}", cashBack.total)
            }
            else -> {}
        }
    }
}
