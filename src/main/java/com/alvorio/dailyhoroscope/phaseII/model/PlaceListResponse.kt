/*
 * One place result as Gson reads it from JSON.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle a missing key.
 */
data class PlaceListResponse(
    @SerializedName("address_components")
    val address_components: List<AddressComponent>?,
    @SerializedName("geometry")
    val geometry: Geometry?,
    @SerializedName("type")
    val type: String?
)
