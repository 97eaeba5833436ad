package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.b_2

/**
 * Holds a list of Data entries.
 */
data class Youtube(
    @b_2("data") val `data`: List<Data>
)
