/*
 * Applies a free-product coupon, whose offer_value names the free product's SKU, on
 * ProductCartActivity. Nothing happens when eligibleItems is empty. If eligibleSkus holds that
 * SKU, its details are fetched and the coupon is applied with the first returned product's amount.
 * Otherwise a coupon error is shown.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R

private fun ProductCartActivity.calculateFreeProduct(
    response: ActiveCouponResponse,
    isFree: Boolean,
) {
    try {
        var amountHolder = ""
        if (eligibleItems.size > 0) {
            // The SKU check uses offer_value, not the coupon's sku field.
            if (eligibleSkus.contains(response.offer_value)) {
                viewModel.getSkuDetails(
                    response.offer_value,
                ).observe(
                    this@calculateFreeProduct
                ) { res ->
                    if (res.status == Status.SUCCESS) {
                        val products: List<CartDataModel> = res.data as List<CartDataModel>
                        // An empty products list leaves the coupon unapplied.
                        val amount = products.firstOrNull()?.amount ?: return@observe
                        amountHolder = amount
                        // Only a SUCCESS emission reaches this call, so other statuses leave the
                        // coupon unapplied.
                        ProductCartActivity.applyCouponResponse(
                            this, response, amountHolder, isFree,
                        )
                    }
                }
            } else {
                // When eligibleSkus contains "CMLT", the single-product error is shown instead of
                // the formatted one.
                if (eligibleSkus.contains("CMLT")) {
                    showSingleProductCouponError()
                } else {
                    // Error code 504 is shown with a message built from the offer SKU's product
                    // names.
                    showCouponError(
                        504,
                        String.format(
                            getString(R.string.coupon_freeproduct_offervalue_error),
                            StaticMethods.getSkuProducts(this, response.offer_value)
                        ),
                        response.offer_value,
                    )
                }
            }
        }
    } catch (e: java.lang.Exception) {
        // Exceptions thrown while setting up the lookup are only printed, and no error is shown.
        e.printStackTrace()
    }
}
