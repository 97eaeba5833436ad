package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Wraps a single Default entry.
 */
data class Thumbnails(
    @b_2("default") val default: Default
)
