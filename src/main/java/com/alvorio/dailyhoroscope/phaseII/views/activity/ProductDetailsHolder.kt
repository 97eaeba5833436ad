/*
 * Holds a shared, nullable ProductDetails reference and an Observer adapter that forwards each
 * Resource value to a wrapped function.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import kotlin.jvm.internal.FunctionAdapter

object ProductDetailsHolder {
    @JvmField
    var productDetails: ProductDetails? = null

    /**
     * Wraps a function as an Observer. getFunctionDelegate exposes that function, and both equals
     * and hashCode are based on it, so two adapters around the same function are equal and share a
     * hash.
     */
    class ProductDetailsObserver(private val observer: (Resource<*>) -> Unit) :
        Observer<Resource<*>>, FunctionAdapter {
        override fun onChanged(value: Resource<*>) {
            this.observer.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = observer

        // Two adapters are equal when they wrap the same function
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && observer == other.getFunctionDelegate()

        override fun hashCode(): Int = observer.hashCode()
    }
}
