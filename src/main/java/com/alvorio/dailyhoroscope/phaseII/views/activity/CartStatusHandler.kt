/*
 * Handles the cart-list result. On success it stores the items on the activity, then observes the
 * cart details through CartResourceHandler2. On error it shows the empty-cart state on the main
 * thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartStatusHandler(private val cartActivity: CartActivity) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        when (response.status) {
            Status.SUCCESS -> {
                cartActivity.cartItems = response.data as MutableList<CartDataModel?>
                // Each success calls getCartDetails again and registers another observer, bound to
                // the activity's lifecycle.
                val data = cartActivity.cartViewModel.getCartDetails()
                data.observe(
                    cartActivity,
                    Observer(CartResourceHandler2(cartActivity))
                )
            }
            Status.ERROR -> {
                cartActivity.lifecycleScope.launch(
                    Dispatchers.Main
                ) { CartEmptyVisibleAction(cartActivity)() }
            }
            else -> {}
        }
    }
}
