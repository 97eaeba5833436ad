package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartResourceHandler(
    private val activity: CartActivity,
    private val source: String,
    private val label: String
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                activity.skuDetailsList = resource.data as MutableList<SkuDetails?>

                activity.viewModel.loadCartSkus(activity.cartItems,activity.skuDetailsList)
                    .observe(activity, FunctionObserver(CartSkuObserver(activity)))

                activity.viewModel.loadPaymentOptions(activity.cartItems,activity.skuDetailsList)
                    .observe(activity, FunctionObserver(PaymentResponseHandler(activity, source, label)))

                activity.viewModel.loadCartResponse(activity.cartItems,activity.skuDetailsList)
                    .observe(activity, FunctionObserver(CartResponseHandler(activity)))
            }

            Status.ERROR -> {

            }

            Status.LOADING -> {

            }
        }
    }
}
