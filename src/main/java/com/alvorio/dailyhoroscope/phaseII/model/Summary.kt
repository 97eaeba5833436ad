/*
 * Maps JSON keys Title, desc and sku; only Title stays reassignable afterwards.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("Title") var Title: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("sku") val sku: String
)
