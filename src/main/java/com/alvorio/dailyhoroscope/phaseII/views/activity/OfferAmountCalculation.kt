/*
 * Computes the value of an active coupon over the cart's eligible items and passes it as a string
 * to ProductCartActivity.applyCouponResponse. Percentage coupons use offer_value as given, while
 * other types first convert it through StaticMethods.getPaymentAmount. A sku of ALL is summed at
 * once from eligibleItems. A single SKU or a comma-separated list instead fetches details for each
 * eligible SKU through the view model and finishes in an observer. The pendingLookup flag decides
 * whether calculate applies the result itself or leaves it to those observers.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * Holds one coupon application; withDiscount is only forwarded to applyCouponResponse.
 */
class OfferAmountCalculation(
    private val activity: ProductCartActivity,
    private val offerType: String,
    private val couponResponse: ActiveCouponResponse,
    private val withDiscount: Boolean
) {

    fun calculate() {
        var offerResult = ""
        var offerValue = ""
        var pendingLookup = false
        // pendingLookup and lookupsLeft are captured by the observers below, so they can change
        // after calculate has returned.
        var lookupsLeft = 0

        try {
            // With no eligible items the method returns without applying anything.
            if (activity.eligibleItems.size > 0) {

                offerValue = if (offerType == activity.PERCENTAGE_COUPON_TYPE) {
                    couponResponse.offer_value
                } else {
                    StaticMethods.getPaymentAmount(activity, couponResponse.offer_value)
                }

                // Discount coupons give a flat offerValue per item; every other type is treated as
                // a percentage of each item's amount.
                if (couponResponse.sku == "ALL") {
                    if (offerType == activity.DISCOUNT_COUPON_TYPE) {
                        // Example: offerValue 50 and three eligible items give "150.0".
                        offerResult = (offerValue.toDouble() * activity.eligibleItems.size).toString()
                    } else {
                        // Example: offerValue 10 and amounts 200 and 300 give 20 + 30 = "50.0".
                        offerResult = activity.eligibleItems.sumOf { (offerValue.toDouble() / 100) * it.amount.toDouble() }.toString()
                    }
                }

                else if (couponResponse.sku.contains(",")) {
                    var totalAmount = 0.0
                    val skuList = couponResponse.sku.split(",").toTypedArray()
                    val skuObserver = Observer<Resource<List<CartDataModel>>> { skuResponse ->

                        if (skuResponse.status == Status.SUCCESS) {
                            val sKuResponse = skuResponse.data!!
                            if (offerType == activity.DISCOUNT_COUPON_TYPE) {
                                // totalAmount is shared by every lookup, so offerResult holds the
                                // running sum of all SKUs answered so far.
                                totalAmount += sKuResponse.size * offerValue.toDouble()
                            } else {
                                var i = 0
                                val len = sKuResponse.size
                                while (i < len) {
                                    totalAmount += (offerValue.toDouble() / 100) * sKuResponse[i].amount.toDouble()
                                    i++
                                }
                            }
                            offerResult = totalAmount.toString()
                            // The coupon is applied once every listed lookup has returned.
                            lookupsLeft -= 1
                            if (lookupsLeft == 0) applyResult(offerResult)
                        }
                    }

                    // Set before any observe call, because LiveData can deliver a stored value
                    // synchronously inside observe. For example, sku "A,B,C" with A and C eligible
                    // gives 2. If none are eligible, nothing is observed and the direct apply
                    // below runs with an empty result.
                    lookupsLeft = skuList.count { activity.eligibleSkus.contains(it) }
                    for (sku in skuList) {
                        if (activity.eligibleSkus.contains(sku)) {
                            val data = activity.viewModel.getSkuDetails(sku)
                            // Tells the code after the try block that an observer will apply the
                            // result.
                            pendingLookup = true
                            data.observe(activity, skuObserver)
                        }
                    }

                }

                else {
                    // If this SKU is not eligible, no lookup starts and the coupon is applied
                    // directly with an empty offerResult.
                    val sku = couponResponse.sku
                    if (activity.eligibleSkus.contains(sku)) {
                        val data = activity.viewModel.getSkuDetails(sku)
                        pendingLookup = true
                        data.observe(activity, Observer { skuResponse ->
                            if (skuResponse.status == Status.SUCCESS) {
                                val sKuResponse = skuResponse.data!!
                                if (offerType == activity.DISCOUNT_COUPON_TYPE) {
                                    offerResult = (sKuResponse.size * offerValue.toDouble()).toString()
                                } else {
                                    var total = 0.0
                                    var i = 0
                                    val len = sKuResponse.size
                                    while (i < len) {
                                        total += (offerValue.toDouble() / 100) * sKuResponse[i].amount.toDouble()
                                        i++
                                    }
                                    offerResult = total.toString()
                                }
                                applyResult(offerResult)
                            }
                        })
                    }
                }
            } else {
                return
            }
        } catch (e: Exception) {
            // Any exception while computing, such as a non-numeric offer_value, ends the call with
            // nothing applied.
            return
        }
        try {
            // Runs only when no SKU lookup was started; otherwise the observers apply the result
            // once their amounts are known.
            if (!pendingLookup) ProductCartActivity.applyCouponResponse(activity, couponResponse, offerResult, withDiscount)
        } catch (e: Exception) {

        }

    }

    /**
     * Called from both observer paths; like the direct call in calculate, it drops any exception
     * thrown while applying.
     */
    private fun applyResult(offerResult: String) {
        try {
            ProductCartActivity.applyCouponResponse(activity, couponResponse, offerResult, withDiscount)
        } catch (e: Exception) {
        }
    }
}
