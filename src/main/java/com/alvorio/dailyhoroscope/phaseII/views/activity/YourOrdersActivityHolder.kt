/*
 * Holds a static, nullable YourOrdersActivity reference and an Observer that hands each change to
 * a wrapped function.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object YourOrdersActivityHolder {
    /**
     * Exposed to Java as a plain static field, with no accessors.
     */
    @JvmField
    var yourOrdersActivity: YourOrdersActivity? = null

    // Observer backed by a function; equal to any function-backed Observer wrapping the same function
    class FunctionObserver<T>(val function: (T) -> Unit)
        : Observer<T>, FunctionAdapter {
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Hashing the wrapped function keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(t: T) = function(t)
    }
}
