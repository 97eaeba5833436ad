/*
 * Holds a single url string that Gson reads from the url key.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Default(
    @SerializedName("url")
    val url: String
)
