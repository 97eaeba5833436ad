/*
 * Holds a static reference to the checkout activity and a LiveData Observer that forwards each
 * value to a wrapped lambda.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object CheckoutActivityHolder {

    /**
     * Static, so whatever is stored here outlives the activity until it is reassigned or set to
     * null.
     */
    var checkoutActivity: CheckoutActivity? = null
    class CheckoutObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*>
            = function

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Two wrappers are equal when they delegate to the same function, and hashCode follows the
         * function so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
