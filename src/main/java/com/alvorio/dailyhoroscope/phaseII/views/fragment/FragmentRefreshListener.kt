/*
 * Handles a pull-to-refresh on one of two report tabs, chosen by kind: 0 casts the fragment to
 * ComboReportsFragment and any other value casts it to PremiumReportFragment. If shared
 * preferences hold a non-empty JSON string for that tab, the refresh only hides the no-data text
 * and stops the spinner. If the string is empty, a ResourceObserver2 is attached to the view
 * model's error LiveData and an error-details load is started.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver2

class FragmentRefreshListener(private val fragment: Fragment, private val kind: Int ): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when(kind) {
            0 -> {
                // The caller must pair kind with the fragment type, because a mismatched fragment
                // makes this cast throw ClassCastException.
                val comboFragment = (fragment as ComboReportsFragment)
                if (SharedPreferenceMethods.getFromSharedPreference(
                        comboFragment.context, "comboJsonData"
                    ) != ""
                ) {

                    comboFragment.binding!!.noDataText.visibility = View.GONE
                    comboFragment.binding!!.swipeContainer.isRefreshing = false
                } else {
                    // The delegate reads the ReportViewModel from this fragment's own
                    // ViewModelStore, so it reuses the fragment's instance if one exists and
                    // creates one otherwise.
                    val viewModel: ReportViewModel by comboFragment.viewModels()
                    viewModel.viewErrorLiveData.observe(
                        comboFragment.viewLifecycleOwner,
                        ResourceObserver2(comboFragment, 2)
                    )
                    viewModel.loadViewErrorDetails()
                }
            }
            else -> {
                val premiumFragment = (fragment as PremiumReportFragment)
                if (SharedPreferenceMethods.getFromSharedPreference(
                        premiumFragment.context,
                        "reportsJsonData"
                    ) != ""
                ) {

                    premiumFragment.binding!!.noDataText.visibility = View.GONE
                    premiumFragment.binding!!.swipeContainer.isRefreshing = false
                } else {
                    // Same lookup as the combo branch, but scoped to the premium fragment's store.
                    val viewModel: ReportViewModel by premiumFragment.viewModels()
                    viewModel.viewErrorLiveData.observe(
                        premiumFragment.viewLifecycleOwner,
                        ResourceObserver2(premiumFragment, 3)
                    )
                    viewModel.loadViewErrorDetails()
                }
            }
        }
    }

}
