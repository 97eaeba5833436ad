package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

/**
 * Only sku and type carry no SerializedName key and stay var, so they can be set after construction. All
 * other fields are read-only. Counts and amounts are split by type: price and the discounts are
 * Int, while soldcount and pagesintext are String.
 */
data class ReportResponse(
    var sku : String,
    var type : String,
    @SerializedName("appDiscount") val appDiscount: Int,
    @SerializedName("authentic") val authentic: String,
    @SerializedName("availableLanguages") val availableLanguages: List<String>,
    @SerializedName("avg") val avg: Double,
    @SerializedName("couponDiscount") val couponDiscount: Int,
    @SerializedName("description") val description: String,
    @SerializedName("discount") val discount: Int,
    @SerializedName("imagePath") val imagePath: ImagePathX,
    @SerializedName("name") val name: String,
    @SerializedName("pages") val pages: Int,
    @SerializedName("pagesintext") val pagesintext: String,
    @SerializedName("price") val price: Int,
    @SerializedName("remedies") val remedies: String,
    @SerializedName("report_type") val report_type: String,
    @SerializedName("soldcount") val soldcount: String,
    @SerializedName("vedic") val vedic: String
)
