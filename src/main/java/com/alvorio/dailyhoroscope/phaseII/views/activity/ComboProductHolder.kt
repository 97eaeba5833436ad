package com.alvorio.dailyhoroscope.phaseII.views.activity

/**
 * Process-wide holder for combo details; it stays null until something assigns it and keeps its
 * value across activities.
 */
object ComboProductHolder {
    var comboProductDetails: ComboProductDetails? = null
}
