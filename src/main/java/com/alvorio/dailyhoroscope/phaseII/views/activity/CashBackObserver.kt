/*
 * Once the cashback balance loads successfully, it first deducts the cashback applied to this
 * order, then credits the cashback earned on the given amount, both through the checkout view
 * model.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.model.CashBackResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CashBackObserver(
    private val activity: CheckoutActivity,
    private val orderId: String,
    private val amount: Double
) : Observer<Resource<CashBackResponse>> {

    override fun onChanged(cashbackResponse: Resource<CashBackResponse>) {
        if (cashbackResponse.status == Status.SUCCESS) {
            val viewModel = activity.viewModel
            val cashBackResponse = cashbackResponse.data
            // The deduction sends the loaded total and the activity's cashbackAmount; a success
            // with null data throws here.
            viewModel.doDeductCashbackApi(
                orderId,
                cashBackResponse!!.total,
                activity.cashbackAmount
            )
            // Then the cashback this purchase earned is credited.
            activity.viewModel.doAddCashbackApi(
                orderId,
                amount.toString(),
                cashBackResponse.total
            )
        }
    }
}
