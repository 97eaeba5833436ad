/*
 * Adapts a plain function to a LiveData Observer of Resource values, passing each change straight
 * to it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and compares equal by that function.
class ObserverFunctionWrapper(
    private val function: (Resource<*>) -> Unit,
) : Observer<Resource<*>>, FunctionAdapter {
    override fun onChanged(t: Resource<*>) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * uses the same function, so two wrappers around one function act as a single observer in
     * hashed collections.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
