/*
 * Holds square and wide image path strings, both read by Gson by key name.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class ImagePathX(
    @SerializedName("square")
    val square: String,
    @SerializedName("wide")
    val wide: String,
)
