/*
 * Gson maps the JSON "data" array into a Data list.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Youtube(
    @SerializedName("data") val `data`: List<Data>
)
