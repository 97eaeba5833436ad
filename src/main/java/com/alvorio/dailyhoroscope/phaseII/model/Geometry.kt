/*
 * Pairs a nullable Location with a viewport string, both read by Gson.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("location")
    val location: Location?,
    @SerializedName("viewport")
    val viewport: String,
)
