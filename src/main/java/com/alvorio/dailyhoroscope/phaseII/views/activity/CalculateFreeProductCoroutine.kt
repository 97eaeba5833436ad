/*
 * Applies an active coupon whose offer is a free product, and only for a non-empty cart. If the
 * offer value is one of the activity's free product codes, it observes the view model's SKU lookup
 * and, on success, passes the first item's amount to CartActivity.applyFreeProductCoupon.
 * Otherwise it shows the CMLT coupon when the codes include "CMLT", or else a coupon error naming
 * the product. Any exception thrown here is printed and swallowed.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R

fun calculateFreeProduct(
    activity: CartActivity,
    couponResponse: ActiveCouponResponse,
    isFreeCartPage: Boolean
) {
    try {
        var filterTotal = ""
        // An empty cart takes no branch, so nothing is shown, not even an error.
        if (activity.cartItems.size > 0) {
            when {
                activity.freeProductCodes.contains(couponResponse.offer_value) -> {
                    val observer1 = activity.viewModel.getSkuDetails(couponResponse.offer_value)
                    // The observer is tied to the activity's lifecycle, so the coupon is applied
                    // on each successful emission while the activity is active.
                    observer1.observe(
                        activity,
                        Observer {
                            // Results with any other status are ignored, so nothing is applied
                            // until a success arrives.
                            if (it.status == Status.SUCCESS) {
                                val items: List<CartDataModel> = it.data as List<CartDataModel>
                                val selectedAmount = items.get(0).amount
                                filterTotal = selectedAmount
                                CartActivity.applyFreeProductCoupon(activity, couponResponse, selectedAmount, isFreeCartPage)
                            }
                        })
                }

                activity.freeProductCodes.contains("CMLT") -> activity.showCmltCoupon()
                else -> {
                    activity.showCouponError(
                        504,
                        String.format(
                            activity.getString(R.string.coupon_freeproduct_offervalue_error),
                            StaticMethods.getSkuProducts(
                                activity,
                                couponResponse.offer_value
                            )
                        ), couponResponse.offer_value
                    )
                }
            }
        }
    } catch (e: Exception) { e.printStackTrace() }
}
