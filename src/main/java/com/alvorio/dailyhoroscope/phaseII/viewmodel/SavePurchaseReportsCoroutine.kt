/*
 * Saves the given cart items through the CheckoutViewModel's checkout repository when run is
 * called.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.model.CartDataModel

internal class SavePurchaseReportsCoroutine(
    private val viewModel: CheckoutViewModel, private val cartItems: List<CartDataModel>
) {

    fun run() {
        viewModel.checkoutRepository.saveCartItems(cartItems)
    }
}
