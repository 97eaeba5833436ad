/*
 * Wraps the single Default object found under JSON key "default".
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Thumbnails(
    @SerializedName("default") val default: Default
)
