/*
 * Holds the six fields of a PlacesRequest. Only q and gdata can be reassigned after construction.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses

data class PlacesRequest(
    val cb: String,
    val m: String,
    var q: String,
    val start: Int,
    val token: String,
    var gdata: Boolean
)
