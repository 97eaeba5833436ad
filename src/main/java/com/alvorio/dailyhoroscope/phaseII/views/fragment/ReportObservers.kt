package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapper which helps to bridge a lambda to a java interface
 */
class ReportObservers {
    /**
     * Delegate Observer Wrapper - Observer Pattern
     */
    class ResultObserverWrapper(private  val function : (Any?) -> Unit): Observer<Any?>, FunctionAdapter{
        /**
         * Passes each emitted value, null included, straight to the wrapped lambda.
         */
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality depends only on the wrapped function, so wrapping the same lambda twice yields
         * observers that LiveData treats as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        /**
         * Hash comes from the wrapped function, matching equals, so lookups stay consistent.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

    }
}
