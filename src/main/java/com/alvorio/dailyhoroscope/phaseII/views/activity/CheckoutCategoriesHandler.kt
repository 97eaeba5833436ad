/*
 * When checkout cart items load, stores them on the activity. It then starts three view-model
 * queries with skuLangJson and those items, and observes each one through a
 * CheckoutObserverWrapper around a different handler.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivityHolder.CheckoutObserverWrapper
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.model.CartDataModel

class CheckoutCategoriesHandler(
    private val activity: CheckoutActivity
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        val response = t as Resource<*>
        when (response.status) {
            Status.SUCCESS -> {
                // Null data passes this nullable cast, but the !! on the following calls then
                // throws. Each repeated success registers another three observers.
                activity.cartItems = response.data as MutableList<CartDataModel>?
                activity.viewModel.getSkuLanguage(activity.skuLangJson, activity.cartItems!!)
                    .observe(activity, CheckoutObserverWrapper(CheckoutSkuListHandler(activity)))
                activity.viewModel.getCartProductList(activity.skuLangJson, activity.cartItems!!)
                    .observe(activity, CheckoutObserverWrapper(CheckoutOrdersHandler(activity)))
                activity.viewModel.getSkuLanguageList(activity.skuLangJson, activity.cartItems!!)
                    .observe(activity, CheckoutObserverWrapper(CheckoutPaymentObserver(activity)))
            }
            else ->  {}
        }
    }
}
