/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer that also exposes the lambda through
 * FunctionAdapter. Equality and hash code both come from the wrapped lambda.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ComboObservers {
    /**
     * Delegate Observer Wrapper - Observer Pattern
     */
    class DelegateObserverWrapper(private  val function : (Any?) -> Unit): Observer<Any?>, FunctionAdapter{
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Any Observer that is also a FunctionAdapter holding the same lambda counts as equal, so
         * two wrappers around one lambda match; other objects never do.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

    }
}
