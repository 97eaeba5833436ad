/*
 * The observer chains two loads: the first SUCCESS fills the adapter, then, online, a second
 * observer wrapping YourOrdersLoadingHandler watches the up-to-date order details. On that online
 * path progressOrders is not hidden here; every other path hides it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

/**
 * Handles the orders result. On SUCCESS hands the list to the adapter and, when online, observes the purchases;
 * on any other status just hides the loader.
 */
class YourOrdersResultObserver(private val activity: YourOrdersActivity) :
    Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        when (p1.status) {
            Status.SUCCESS -> {
                try {
                    // Clearing first means a failed cast below leaves purchases empty instead of
                    // holding the previous list.
                    activity.purchases = listOf()
                    // The cast checks only that data is a List, not that its elements are
                    // PurchaseModel; a non-list throws and lands in the catch.
                    activity.purchases = p1.data as List<PurchaseModel>
                    activity.purchaseAdapter.updateOrders(
                        activity.viewModel,
                        activity.purchases
                    )
                    // A new observer is attached on each SUCCESS, scoped to the activity's
                    // lifecycle.
                    if (StaticMethods.isNetworkAvailable(activity)) activity.viewModel.getYourUpToDateOrderDetails()
                        .observe(activity, YourOrdersActivityHolder.FunctionObserver(YourOrdersLoadingHandler(activity)))
                    else {
                        // Offline, the snackbar is indefinite, so it stays on screen until
                        // dismissed.
                        activity.binding.progressOrders.visibility = View.GONE
                        Snackbar.make(
                            activity.binding.nestedLayout, activity.resources.getString(R.string.snackbar_text),
                            Snackbar.LENGTH_INDEFINITE
                        ).show()
                    }
                }catch (e:Exception){
                    // Any failure in the steps above, including the cast or the adapter update,
                    // only hides the loader.
                    activity.binding.progressOrders.visibility = View.GONE
                }
            }

            else -> {
                activity.binding.progressOrders.visibility = View.GONE
            }
        }
    }
}
