/*
 * Handles the orders Resource for YourOrdersActivity without a try block. On SUCCESS, it replaces
 * purchases, refreshes the adapter with the view model and dismisses progress. Any other status
 * shows the empty state.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel

class YourOrdersResourceHandler(private val activity: YourOrdersActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status){
            Status.SUCCESS -> {
                // Emptied before the cast, so a failing cast leaves no earlier list in purchases.
                activity.purchases = emptyList()
                activity.purchases = resource.data as List<PurchaseModel>
                val delegatee: YourOrdersViewModel = activity.viewModel
                activity.purchaseAdapter.updateOrders(delegatee, activity.purchases)
                activity.dismissProgress()
            }
            else -> activity.showEmptyState()
        }
    }
}
