/*
 * Adapts a plain function to a LiveData Observer and passes each changed value straight to it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        return this.function(value)
    }

}
