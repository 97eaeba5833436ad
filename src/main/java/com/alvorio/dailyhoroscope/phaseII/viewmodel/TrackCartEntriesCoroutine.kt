/*
 * Reports a cart view to analytics. The item count, cart details and total go to MoEngage straight
 * away, and then a Firebase event task runs on the IO dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun trackCartEntries(
    cartItems: List<CartDataModel>,
    viewModel: ProductCartViewModel,
    totalCartPrice: Double,
    mcaVisitParams: String,
    analyticsData: String
) {
    val value = cartItems.size.toString()
    // The cart details are built once and reused by both trackers.
    val cartDetailsRaw = viewModel.buildCartDetails(cartItems).toString()
    val totalAmountStr = totalCartPrice.toString()

    // Tracking cart view
    MoEngageEventTracker.trackCartView(
        viewModel.context,
        cartDetailsRaw,
        totalAmountStr,
        value,
        mcaVisitParams
    )

    val mcaVisit = FirebaseTracker.MCA_VISIT

    // The job runs in a fresh IO scope rather than viewModelScope, so clearing the view model does
    // not cancel it. Its handle is stored in trackJob, replacing any earlier one.
    viewModel.trackJob = CoroutineScope(Dispatchers.IO).launch {
        TrackFirebaseEventTask(
            totalCartPrice,
            viewModel,
            cartDetailsRaw,
            analyticsData,
            mcaVisit
        ).execute()
    }

}
