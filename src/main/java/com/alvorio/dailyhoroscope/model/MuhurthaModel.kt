/*
 * Groups muhurtha start/end time windows under one type label.
 */
package com.alvorio.dailyhoroscope.model

import java.util.ArrayList

data class MuhurthaModel(
    val type:String,
    val data:ArrayList<MuhurthaTimeModel>
)
