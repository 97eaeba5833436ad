package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Each field's key in b_2 is capitalised to match its property name.
 */
data class Review(
    @b_2("Comment") val Comment: String,
    @b_2("Name") val Name: String
)
