package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Only sku and type carry no b_2 key and stay var, so they can be set after construction. All
 * other fields are read-only. Counts and amounts are split by type: price and the discounts are
 * Int, while soldcount and pagesintext are String.
 */
data class ReportResponse(
    var sku : String,
    var type : String,
    @b_2("appDiscount") val appDiscount: Int,
    @b_2("authentic") val authentic: String,
    @b_2("availableLanguages") val availableLanguages: List<String>,
    @b_2("avg") val avg: Double,
    @b_2("couponDiscount") val couponDiscount: Int,
    @b_2("description") val description: String,
    @b_2("discount") val discount: Int,
    @b_2("imagePath") val imagePath: ImagePathX,
    @b_2("name") val name: String,
    @b_2("pages") val pages: Int,
    @b_2("pagesintext") val pagesintext: String,
    @b_2("price") val price: Int,
    @b_2("remedies") val remedies: String,
    @b_2("report_type") val report_type: String,
    @b_2("soldcount") val soldcount: String,
    @b_2("vedic") val vedic: String
)
