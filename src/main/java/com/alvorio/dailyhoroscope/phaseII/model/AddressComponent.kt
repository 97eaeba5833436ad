/*
 * Gson maps JSON keys onto one address part; every field is nullable, so callers check each.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class AddressComponent(
    @SerializedName("long_name") val long_name: String?,
    @SerializedName("short_name") val short_name: String?,
    @SerializedName("types") val types: List<String>?
)
