/*
 * Function object that returns the same ComboReportsFragment it was constructed with on every
 * call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment

class FragmentSupplierB(private val fragment: ComboReportsFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
