package com.alvorio.dailyhoroscope.view.prediction.fragment

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.model.Places

// Define the Observer using the lambda
class LambdaObserver(private val function: (Places) -> Unit) : Observer<Places> {

    // Override the onChanged method of the Observer interface
    override fun onChanged(value: Places) {
        // Passes each emitted Places straight to the wrapped function.
        function(value)
    }

    // equals() and hashCode() delegate to the wrapped function
    override fun equals(other: Any?): Boolean {
        // Two observers are equal only if they wrap the same function value, so removing by a new
        // wrapper around a different handler will not match.
        return other is LambdaObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
