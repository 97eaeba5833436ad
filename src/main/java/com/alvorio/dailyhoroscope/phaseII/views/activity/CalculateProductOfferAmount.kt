/*
 * Computes a coupon's discount on the cart and passes it as a string to applyCouponResponse,
 * together with the coupon and the isFree flag. The coupon's sku sets the scope: "ALL" uses every
 * cart item directly, while a comma-separated list or a single code starts viewModel.getSkuDetails
 * lookups for the codes found in eligibleSkus and sums over the items those lookups return. When
 * lookups run, their observers apply the coupon after results arrive; otherwise it is applied
 * right after the branching. An empty cart returns without applying anything.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

fun CartActivity.calculateProductOfferAmount(
    offerType: String,
    response: ActiveCouponResponse,
    isFree: Boolean,
) {
    try {
        if (cartItems.size <= 0) {
            return
        }
        var amountHolder = ""
        var lookups = 0
        var pending = 0
        var convertedAmount = if (offerType == flatOfferType) {
            response.offer_value
        } else {
            StaticMethods.getPaymentAmount(
                this,
                response.offer_value,
            )
        }
        if (response.sku == "ALL") {
            if (offerType == perItemOfferType) {
                // Per-item offers multiply the value by the item count, e.g. 25 with 3 cart items
                // gives "75.0".
                amountHolder = convertedAmount.toDouble().times(cartItems.size).toString()
            } else {
                // Any other offer type is taken as a percentage of each item amount, e.g. 10 over
                // amounts 200 and 300 gives 20 + 30 = "50.0".
                var amount = 0.0
                cartItems.forEach {
                    amount += (convertedAmount.toDouble() / 100 * it.amount.toDouble())
                }
                amountHolder = amount.toString()
            }
        } else if (response.sku.contains(",")) {
            var amount = 0.0
            val list: List<String> = response.sku.split(",")
            // Only listed codes present in eligibleSkus are looked up, so "A,B,C" with A and C
            // eligible sets lookups and pending to 2. If none are eligible, lookups stays 0 and
            // the final check applies the coupon.
            lookups = list.count { eligibleSkus.contains(it) }
            pending = lookups
            list.forEach { code ->
                if (eligibleSkus.contains(code)) {
                    viewModel.getSkuDetails(code)
                        .observe(
                            this@calculateProductOfferAmount
                        ) { res ->
                            if (res.status == Status.SUCCESS) {
                                val items: List<CartDataModel> = res.data as List<CartDataModel>
                                if (offerType == perItemOfferType) {
                                    // amount is captured by every observer from this call, so each
                                    // successful lookup adds to one running total.
                                    amount += convertedAmount.toDouble() * items.size
                                } else {
                                    items.indices.forEach { i ->
                                        amount += (convertedAmount.toDouble() / 100 * items[i].amount.toDouble())
                                    }
                                }
                                // The coupon is applied once every listed lookup has returned.
                                amountHolder = amount.toString()
                                pending -= 1
                                // Non-success emissions skip this block and never decrement
                                // pending.
                                if (pending == 0) {
                                    applyCouponResponse(response, amountHolder, isFree)
                                }
                            }
                        }
                }
            }
        } else {
            if (eligibleSkus.contains(response.sku)) {
                // The lookup here is keyed by sku.
                lookups = 1
                viewModel.getSkuDetails(response.sku)
                    .observe(
                        this@calculateProductOfferAmount
                    ) { res ->
                        if (res.status == Status.SUCCESS) {
                            val items: List<CartDataModel> = res.data as List<CartDataModel>
                            if (offerType == perItemOfferType) {
                                amountHolder = convertedAmount.toDouble()
                                    .times(items.size).toString()
                            } else {
                                var amount = 0.0
                                items.indices.forEach { i ->
                                    amount += (convertedAmount.toDouble() / 100 * items[i].amount.toDouble())
                                }
                                amountHolder = amount.toString()
                            }
                            applyCouponResponse(response, amountHolder, isFree)
                        }
                    }
            }
        }
        // Without a SKU lookup the amount is applied here; otherwise the observers apply it.
        if (lookups == 0) {
            applyCouponResponse(response, amountHolder, isFree)
        }
    } catch (e: Exception) {
        // a failed calculation leaves the coupon unapplied
    }
}
