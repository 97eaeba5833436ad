/*
 * Created as a child fragment, it hands its ReportParentFragment to ReportTabsSetupCoroutine,
 * which builds the parent's tabs and pager on the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Put into the report parent's child frame once its report data has loaded; it then sets up the
 * parent's report tabs and pager. The setup is posted so it runs after the adding transaction.
 */
class ReportChildFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there is no parent fragment or the parent is another fragment type.
        val parent = requireParentFragment() as ReportParentFragment
        lifecycleScope.launch(Dispatchers.Main) {
            ReportTabsSetupCoroutine(parent).setUpViewPagerAndTabs()
        }
    }
}
