/*
 * Handles swipe-to-refresh on the transit report tab. If cached transit JSON is found in shared
 * preferences, it only hides the no-data text and stops the spinner. Otherwise it asks the view
 * model to load reports again.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver3

class ReportRefreshListener(private val fragment: TransitReportFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        TransitReportFragment.apply {
            val t_jsonData =
                SharedPreferenceMethods.getFromSharedPreference(fragment.context, "transitJsonData")
            if (t_jsonData != "") {
                (fragment.binding!!.noDataText as AppCompatTextView).visibility = View.GONE
                (fragment.binding!!.swipeContainer as SwipeRefreshLayout).isRefreshing = false
            } else {

                // fragment.viewModels() gives the same ReportViewModel for this fragment on every
                // refresh, and each pass through this branch adds another ResourceObserver3 with
                // code 4 to its reportsData.
                val transitViewModel: ReportViewModel by fragment.viewModels()
                transitViewModel.reportsData.observe(fragment.viewLifecycleOwner, ResourceObserver3( fragment,4))
                transitViewModel.loadReports()
            }
        }
    }
}
