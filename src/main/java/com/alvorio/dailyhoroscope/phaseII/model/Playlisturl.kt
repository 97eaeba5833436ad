/*
 * Wraps the Youtube object that Gson reads from the JSON key youtube.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class Playlisturl(
    @SerializedName("youtube")
    val youtube: Youtube
)
