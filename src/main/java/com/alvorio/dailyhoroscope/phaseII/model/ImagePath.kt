/*
 * Groups five image path strings (authentic, pages, pdf, remedies and vedic), each read by Gson
 * from the matching JSON key.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class ImagePath(
    @SerializedName("authentic")
    val authentic: String,
    @SerializedName("pages")
    val pages: String,
    @SerializedName("pdf")
    val pdf: String,
    @SerializedName("remedies")
    val remedies: String,
    @SerializedName("vedic")
    val vedic: String,
)
