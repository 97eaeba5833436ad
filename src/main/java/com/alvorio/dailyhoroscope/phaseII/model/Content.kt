/*
 * Holds one description string, which Gson reads from the JSON key desc.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Content(@SerializedName("desc") val desc: String)
