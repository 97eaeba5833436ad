/*
 * Wraps one TransitReportFragment as a function that returns that fragment on every call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: TransitReportFragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
