/*
 * Handles the orders Resource for YourOrdersActivity, and every outcome hides the progress bar. On
 * SUCCESS, the purchase list replaces activity.purchases and is passed to the adapter together
 * with the view model.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class YourOrdersLoadingHandler(private val activity: YourOrdersActivity) :  (Resource<*>) -> Unit{
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            // Any exception in the success path, such as data that is not a List, is caught and
            // only hides the progress bar again.
            Status.SUCCESS -> try {
                activity.binding.progressOrders.visibility = View.GONE
                // Cleared first, so if the cast on the next line throws, purchases stays empty
                // rather than keeping the old list.
                activity.purchases = emptyList()
                activity.purchases = resource.data as List<PurchaseModel>
                val delegate = activity.viewModel
                activity.purchaseAdapter
                    .updateOrders(
                        delegate, activity.purchases
                    )
            } catch (e: Exception) {
                activity.binding.progressOrders.visibility = View.GONE
            }
            else -> activity.binding.progressOrders.visibility = View.GONE
        }
    }
}
