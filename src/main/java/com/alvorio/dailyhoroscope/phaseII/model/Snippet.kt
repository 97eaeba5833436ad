/*
 * Holds a Gson-mapped description, title and nested Thumbnails object from same-named JSON keys.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Snippet(
    @SerializedName("description") val description: String,
    @SerializedName("thumbnails") val thumbnails: Thumbnails,
    @SerializedName("title") val title: String
)
