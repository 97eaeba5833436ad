package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * The thrown-away failure path leaves result unchanged, so observers keep any earlier value.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class CartOfferCoroutine constructor(
    private val cartItems: List<CartDataModel>,
    private val couponType: String,
    private val viewModel: ProductCartViewModel,
    private val coupon: ActiveCouponResponse,
    private val skuSet: Set<String>,
    private val totalAmount: Double,
    private val discountAmount: Double,
    private val result: MutableLiveData<Resource<String>>,
) {
    fun run() {
        try {
            // An empty cart posts nothing.
            if (cartItems.isEmpty()) return
            // Cumulative coupons hold a percentage, and other coupons hold an amount converted
            // through getPaymentAmount.
            val isCmltType = couponType == viewModel.getCmltCouponType

            // Step1: get Offer Value for particular coupon code
            var offerValue = if (isCmltType) coupon.offer_value
            else StaticMethods.getPaymentAmount(
                viewModel.context,
                coupon.offer_value
            )

            // Step2: Return "" if coupon valid for only particular sku and current sku not contain that value
            if (coupon.sku != "ALL") {

                // If multiple sku will be applicable on coupon code
                if ((coupon.sku).contains(",")) {
                    // SKUs are split on bare commas, so spaces around entries prevent matches.
                    val commaSeperatedSKUs = (coupon.sku).split(",")

                    if (commaSeperatedSKUs.none { sku -> skuSet.contains(sku) }) {
                        offerValue = ""
                    }
                } else {
                    // If single sku will be applicable on coupon code
                    if (!skuSet.contains(coupon.sku)) {
                        offerValue = ""
                    }
                }
            }

            // With offer_value "10", totalAmount 500 and discountAmount 100, the offer is 10/100 ×
            // 400 = "40.0".
            if (offerValue != "" && isCmltType) {
                val total = totalAmount - discountAmount
                offerValue = ((  offerValue.toDouble() / 100) * total).toString()
            }
            // An empty string signals that the coupon does not apply to this cart.
            result.postValue(Resource(Status.SUCCESS, data = offerValue, message = null))

        } catch (e: Exception) {
            // Offer calculation failures leave the result untouched
        }
    }
}
