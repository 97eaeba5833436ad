/*
 * Holds a static reference to the launcher activity and an untyped LiveData Observer that forwards
 * each value to a wrapped lambda.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object LauncherActivityHolder {
    /**
     * Static, so the activity stays referenced until this field is reassigned or cleared.
     */
    var launcherActivity: LauncherActivity? = null

    class LauncherObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*>
            = function

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        /**
         * Equal to any Observer that is also a FunctionAdapter with the same delegate. hashCode
         * uses the function so equal wrappers hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
