/*
 * Wraps a list of Coupon records with two boolean purchase flags.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class CouponResponse(
    val CMLT_purchase: Boolean,
    val coupons: List<Coupon>,
    val purcahsed: Boolean
)
