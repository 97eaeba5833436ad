/*
 * Ignores the incoming resource itself. Each call creates a new LiveData, launches
 * GetCartEntriesCoroutine on the IO dispatcher to fill it through the activity's
 * checkoutViewModel, and observes it with a CartResourceHandler that carries the order id and
 * hash. The job replaces viewModel.loadJob, and any exception during this setup is printed rather
 * than thrown.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.viewmodel.GetCartEntriesCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * On a payment result, starts loading through the CheckoutViewModel of [activity]
 * and passes the loaded result on to [CartResourceHandler].
 */
class PaymentResultHandler(
    val activity: CartActivity,
    val orderId: String,
    val orderHash: String
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        try {
            val viewModel = activity.checkoutViewModel
            val liveData = MutableLiveData<Resource<List<CartDataModel>>>()
            viewModel.loadJob = CoroutineScope(Dispatchers.IO).launch {
                GetCartEntriesCoroutine(viewModel, liveData)()
            }
            val handler = CartResourceHandler(activity, orderId, orderHash)
            // Each call adds one more lifecycle-bound observer, on its own LiveData.
            liveData.observe(activity, Observer(handler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
