/*
 * Describes one combo product decoded by Gson, mixing integer prices, discounts and totals with
 * string counts and flags.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a key missing from the JSON leaves its property null despite
 * the non-null type. imagePath nests an ImagePathX object, and the page count arrives twice: pages
 * is an Int and pagesintext a String.
 */
data class ComboResponse(
    val comboname: String,
    val sku: String,
    @SerializedName("appDiscount") val appDiscount: Int,
    @SerializedName("authentic") val authentic: String,
    @SerializedName("availableLanguages") val availableLanguages: List<String>,
    @SerializedName("avg") val avg: Double,
    @SerializedName("couponDiscount") val couponDiscount: Int,
    @SerializedName("description") val description: String,
    @SerializedName("discount") val discount: Int,
    @SerializedName("imagePath") val imagePath: ImagePathX,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Int,
    @SerializedName("product") val product: List<String>,
    @SerializedName("remedies") val remedies: String,
    @SerializedName("report_type") val report_type: String,
    @SerializedName("soldcount") val soldcount: String,
    @SerializedName("total") val total: Int,
    @SerializedName("vedic") val vedic: String,
    @SerializedName("pages")val pages:Int,
    @SerializedName("pagesintext")val pagesintext:String
)
