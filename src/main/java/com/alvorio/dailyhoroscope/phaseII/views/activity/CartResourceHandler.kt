/*
 * Handles a Resource of SKU details for CartActivity. On success it stores the list on the
 * activity. It then starts three view-model LiveData observations built from that list and the
 * activity's skuLanguageJson, each feeding its own handler. The other statuses change nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.CartDataModel as SkuDetails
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
                // Must be assigned first, because the three calls below read
                // activity.skuDetailsList. Each observation is tied to the activity's lifecycle.
                activity.skuDetailsList = resource.data as MutableList<SkuDetails?>

                activity.viewModel.getSkuLanguage(activity.skuLanguageJson,activity.skuDetailsList)
                    .observe(activity, Observer(CartSkuObserver(activity)))

                // Only this handler receives the source and label given to this object.
                activity.viewModel.getCartProductList(activity.skuLanguageJson,activity.skuDetailsList)
                    .observe(activity, Observer(PaymentResponseHandler(activity, source, label)))

                activity.viewModel.getSkuLanguageList(activity.skuLanguageJson,activity.skuDetailsList)
                    .observe(activity, FunctionObserver(CartResponseHandler(activity)))
            }

            Status.ERROR -> {

            }

            Status.LOADING -> {

            }

            Status.WARNING -> {}
        }
    }
}
