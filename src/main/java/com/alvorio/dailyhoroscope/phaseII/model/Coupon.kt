/*
 * Holds one coupon record as plain values; every field except qty is a String, so amounts and
 * dates stay unparsed.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class Coupon(
    val coupon_category: String,
    val cpcode: String,
    val ctype: String,
    val desc: String,
    val device: String,
    val dtype: String,
    val minamount: String,
    val offer_value: String,
    val qty: Int,
    val sku: String,
    val skutype: String,
    val url: String,
    val valid_till: String,
    val valid_till_date: String
)
