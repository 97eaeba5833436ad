/*
 * One start/end pair of time strings inside a MuhurthaModel.
 */
package com.alvorio.dailyhoroscope.model

data class MuhurthaTimeModel (
    val startTime:String,
    val endTime:String
)
