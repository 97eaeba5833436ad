/*
 * Empties the cart held by the checkout view model's repository in one call.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

class ClearSharedPreferenceTask(private val viewModel: CheckoutViewModel) {

    fun execute() {
        viewModel.checkoutRepository.clearCart()
    }
}
