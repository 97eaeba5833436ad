/*
 * Holds a list of url strings; url is a var, so it can be reassigned after construction.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class Featured(
    var url: List<String>
)
