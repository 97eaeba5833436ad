/*
 * This class is never instantiated. getInstance moves ReportParentFragment's shared pager helper
 * to the requested tab and list position, then returns ReportParentFragment's shared instance as a
 * nullable value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

/**
 * Deep-link entry of the reports tab (categories 0, 21 and 22): it picks the report tab, the list
 * position and the heading to open; the launcher then shows the reports tab.
 */
class FreeReportsFragment private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(tab: Int, position: Int, deepLinkAction: String?, deepLinkData: String?): ReportParentFragment? {
            // Null deep-link values are passed on as empty strings.
            ReportParentFragment.viewPagerHelper.selectTab(tab, position, deepLinkAction ?: "", deepLinkData ?: "")
            return ReportParentFragment.instance
        }
    }
}
