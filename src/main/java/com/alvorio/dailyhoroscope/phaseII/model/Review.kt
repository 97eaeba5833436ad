package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

/**
 * Each field's key in SerializedName is capitalised to match its property name.
 */
data class Review(
    @SerializedName("Comment") val Comment: String,
    @SerializedName("Name") val Name: String
)
