/*
 * A panchanga entry naming its type with start and end strings.
 */
package com.alvorio.dailyhoroscope.model

data class PanchangaModel (
    val type:String,
    val start:String,
    val end:String
)
