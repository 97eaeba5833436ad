package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Only Title is var, so it can be changed after construction.
 */
data class Summary(
    @b_2("Title") var Title: String,
    @b_2("desc") val desc: String,
    @b_2("sku") val sku: String
)
