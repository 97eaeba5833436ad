/*
 * Reports a failed coupon attempt to analytics. It takes the cart item count and the cart value,
 * computed from the view model, and sends "Failure" coupon events through MoEngageEventTracker. It
 * also records the failure through ProductCartViewModel.trackCouponEvent.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

/**
 * All five values are fixed at construction, so each trackCouponFailure call reports the same
 * coupon, amount and cart.
 */
class CouponFailureTracker(
    private val cartItems: List<CartDataModel?>,
    private val viewModel: ProductCartViewModel,
    private val amount: Double,
    private val couponCode: String,
    private val couponName: String
) {
    fun trackCouponFailure() {
        // The list size includes null entries, so a cart of [item, null] counts as 2.
        val totalCartItems = cartItems.size.toString()
        val cartValue = ProductCartViewModel.getCartValue(viewModel, cartItems).toString()
        MoEngageEventTracker.couponFailureEvent(
            viewModel.context,
            amount.toString(),
            totalCartItems,
            "Failure",
            couponCode,
            cartValue,
            couponName
        )
        MoEngageEventTracker.couponFailureEvent(
            viewModel.context,
            amount.toString(),
            totalCartItems,
            "Failure",
            couponCode,
            couponName,
            cartValue
        )
        ProductCartViewModel.trackCouponEvent(
            viewModel, couponCode!!, "Failure", amount, cartItems.size.toString()
        )
    }
}
