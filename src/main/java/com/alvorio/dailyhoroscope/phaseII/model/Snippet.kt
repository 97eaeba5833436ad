package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Both text fields sit beside a nested Thumbnails value.
 */
data class Snippet(
    @b_2("description") val description: String,
    @b_2("thumbnails") val thumbnails: Thumbnails,
    @b_2("title") val title: String
)
