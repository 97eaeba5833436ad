/*
 * Reacts to the loaded cart list on the product cart screen. On success it stores the items and
 * starts observing cart details through ProductCartResourceHandler. On error it shows the empty
 * state from a main-dispatcher coroutine, and any other status does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.CartDataModel
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ProductCartResultHandler(private val activity: ProductCartActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        result as Resource<*>
        when (result.status) {
            Status.SUCCESS -> {
                // A null data payload is stored as an empty cart, and the cart-details observer is
                // still attached.
                activity.cartItems = result.data as List<CartDataModel>? ?: ArrayList()
                // Each SUCCESS emission registers one more observer on the cart-details LiveData,
                // tied to the activity's lifecycle.
                activity.viewModel.getCartDetails().observe(activity, Observer(ProductCartResourceHandler(activity)))
            }
            Status.ERROR -> {
                // Handled on the main dispatcher
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ProductCartEmptyVisibleAction(activity).execute()
                }
            }
            else -> {}
        }
    }
}
