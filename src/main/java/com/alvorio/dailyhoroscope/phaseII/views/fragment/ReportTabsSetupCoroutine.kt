/*
 * Builds the report screen's tab strip and pager from the shared ReportParentFragment.binding. It
 * registers observers on the view model's three count LiveData values, then fills each count from
 * cached JSON in shared preferences. The values left in the three Ref holders go to
 * ReportPagerAdapter, with null becoming 0. It also styles the tab dividers and keeps
 * ReportParentFragment.currentTab in step with the selected tab, which ViewPagerHelper.selectTab
 * compares against.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import com.alvorio.dailyhoroscope.databinding.FragmentReportParentBinding
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver2
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver3
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ReportPagerAdapter
import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ReportTabsSetupCoroutine(private val parentFragment: ReportParentFragment) {
    fun setUpViewPagerAndTabs() {
        // Rebuilds the shared binding if it was cleared; the later ReportParentFragment.binding!! accesses throw if the
        // inflater is also null.
        if(ReportParentFragment.binding==null){
            parentFragment.inflater?.let { ReportParentFragment.binding = FragmentReportParentBinding.inflate(it) }
        }
        (ReportParentFragment.binding!!.tabs as CustomTabLayout).visibility=View.VISIBLE
        (ReportParentFragment.binding!!.pager as CustomViewPager).visibility=View.VISIBLE

        // This holder is handed to the reports-count observer, and its element is read when the
        // adapter is built below.
        val pviewmodel=Ref.ObjectRef<Int?>()
        ReportParentFragment.viewPagerHelper.apply {}
        // The observer is registered before the value is set because LiveData delivers a set value
        // at once only to active observers, meaning the view lifecycle is at least started;
        // otherwise delivery waits until it starts.
        parentFragment.viewModel.reportsCount.observe(parentFragment.viewLifecycleOwner, ResourceObserver((pviewmodel), 3))
        parentFragment.viewModel.run {
            // A missing preference leaves the count untouched, and malformed JSON or a products
            // value that is not an object throws and is swallowed here.
            try {
                val pjsonData = SharedPreferenceMethods.getFromSharedPreference(appContext, "reportsJsonData")
                if(pjsonData != null){
                    val jsonObject = JSONObject(pjsonData)
                    var pReportJsonObject = jsonObject

                    // It counts the keys of the products object when present, else the top-level
                    // keys: {"products":{"a":1,"b":2}} gives 2, and {"a":1,"b":2,"c":3} gives 3.
                    if (jsonObject.has("products")) pReportJsonObject = jsonObject.getJSONObject("products")

                    val productCount = pReportJsonObject.keys().asSequence().count()
                    reportsCount.value = productCount
                }
            } catch (_: Exception) {}
        }

        // The transit and combo counts follow the same pattern, each with its own preference key
        // and observer.
        val tviewmodel=Ref.ObjectRef<Int?>()
        parentFragment.viewModel.transitCount.observe(parentFragment.viewLifecycleOwner, ResourceObserver2((tviewmodel), 4))
        parentFragment.viewModel.run {
            try {
                val tjsonData = SharedPreferenceMethods.getFromSharedPreference(appContext, "transitJsonData")
                if(tjsonData != null) {
                    val jsonObject = JSONObject(tjsonData)
                    var tReportJsonObject = jsonObject

                    if (jsonObject.has("products")) tReportJsonObject = jsonObject.getJSONObject("products")
                    val productCount = tReportJsonObject.keys().asSequence().count()
                    transitCount.value = productCount
                }
            } catch (_: Exception) {}
        }
        val cviewmodel=Ref.ObjectRef<Int?>()
        parentFragment.viewModel.comboCount.observe(parentFragment.viewLifecycleOwner, ResourceObserver3((cviewmodel), 3))
        parentFragment.viewModel.run {
            try {
                val cjsonData = SharedPreferenceMethods.getFromSharedPreference(appContext, "comboJsonData")
                if(cjsonData != null) {
                    val jsonObject = JSONObject(cjsonData)
                    var cReportJsonObject = jsonObject

                    if (jsonObject.has("products")) cReportJsonObject = jsonObject.getJSONObject("products")

                    val productCount = cReportJsonObject.keys().asSequence().count()
                    comboCount.value = productCount
                }
            } catch (_: Exception) {}
        }

        (ReportParentFragment.binding!!.tabs as CustomTabLayout).setupWithViewPager(ReportParentFragment.binding!!.pager as CustomViewPager)
        // TabLayout.setupWithViewPager listens for adapter changes, so the tabs are created once
        // this adapter is set on the pager below.
        val obj = ReportPagerAdapter(parentFragment.childFragmentManager, parentFragment.attachedContext, pviewmodel.element ?: 0, tviewmodel.element ?: 0, cviewmodel.element ?: 0)

        (ReportParentFragment.binding!!.pager as CustomViewPager).adapter = obj
        (ReportParentFragment.binding!!.pager as CustomViewPager).offscreenPageLimit = 3

        // With an offscreen limit of 3, all three report pages stay created. The divider styling
        // applies only if the tab strip's first child is a LinearLayout.
        val firstChild = (ReportParentFragment.binding!!.tabs as CustomTabLayout).getChildAt(0)
        if (firstChild is LinearLayout) {
            firstChild.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            // This is a 2x1 pixel light grey drawable drawn between the tab views, inset by 10
            // pixels.
            val gd = GradientDrawable().also {
                it.setColor(Color.parseColor("#F3F3F3"))
                it.setSize(2, 1)
            }
            firstChild.dividerPadding = 10
            firstChild.dividerDrawable = gd
        }

        (ReportParentFragment.binding!!.tabs as CustomTabLayout).addOnTabSelectedListener(ReportTabSelectedListener())
    }
    /**
     * Only selection is tracked; reselecting or unselecting a tab leaves currentTab as it is.
     */
    class ReportTabSelectedListener: TabLayout.OnTabSelectedListener{
        override fun onTabReselected(tab: TabLayout.Tab) {}

        // Remember the position of the selected tab
        override fun onTabSelected(g: TabLayout.Tab) {
            ReportParentFragment.currentTab = g.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }
}
