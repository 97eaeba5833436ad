/*
 * Price breakdown where every amount is a String, so callers must parse values before any
 * arithmetic.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class Pricing(
    val appDiscount: String,
    val basePrice: String,
    val couponDiscount: String,
    val defaultDiscount: String,
    val finalPrice: String,
    val subscriptionDiscount: String
)
