package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

/**
 * Process-wide holder for combo details; it stays null until something assigns it and keeps its
 * value across activities.
 */
object ComboProductHolder {
    var comboProductDetails: ComboProductDetails? = null

    /** Hands each Resource a LiveData posts to a handler function (the combo screen's users list). */
    class LiveDataFunctionObserver(private val function: (Resource<*>) -> Unit) : Observer<Resource<*>> {
        override fun onChanged(value: Resource<*>) = function(value)
    }
}
