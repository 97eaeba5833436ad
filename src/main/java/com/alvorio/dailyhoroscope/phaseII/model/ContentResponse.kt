/*
 * Pairs a title string with a list of Summary items.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class ContentResponse(val title: String, val items: List<Summary>)
