/*
 * Wraps a list of URL strings; the property can be reassigned after construction.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class Brands(
    var url: List<String>
)
