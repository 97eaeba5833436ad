package com.alvorio.dailyhoroscope.phaseII.views.fragment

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
import com.firebase.jobdispatcher.d
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ReportTabsSetupCoroutine(private val parentFragment: ReportParentFragment) {
    fun setUpViewPagerAndTabs() {
        // Rebuilds the shared binding if it was cleared; the later d.g!! accesses throw if the
        // inflater is also null.
        if(d.g==null){
            parentFragment.inflater?.let { d.g = androidx.transition.r.c(it) }
        }
        (d.g!!.g as CustomTabLayout).visibility=View.VISIBLE
        (d.g!!.h as CustomViewPager).visibility=View.VISIBLE

        val pviewmodel=Ref.IntRef()
        ReportParentFragment.viewPagerHelper.apply {}
        // Registers the observer before reportsCount is set below, so the cached count is
        // delivered to it and stored in pviewmodel.
        parentFragment.viewModel.reportsCount.observe(parentFragment.viewLifecycleOwner, ResourceObserver((pviewmodel), 3))
        parentFragment.viewModel.run {
            try {
                val pjsonData = SharedPreferenceMethods.getFromSharedPreference(appContext, "reportsJsonData")
                if(pjsonData != null){
                    val jsonObject = JSONObject(pjsonData)
                    var pReportJsonObject = jsonObject

                    // Cached data may wrap its entries in a "products" object; otherwise the
                    // top-level keys are counted.
                    if (jsonObject.has("products")) pReportJsonObject = jsonObject.getJSONObject("products")

                    val productCount = pReportJsonObject.keys().asSequence().count()
                    reportsCount.value = productCount
                }
            } catch (_: Exception) {}
        }

        val tviewmodel=Ref.IntRef()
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
        val cviewmodel=Ref.IntRef()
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

        (d.g!!.g as CustomTabLayout).setupWithViewPager(d.g!!.h as CustomViewPager)
        // Counts from the three IntRefs are read at this point, so only values already delivered
        // by the observers are passed to the adapter.
        val obj = ReportPagerAdapter(parentFragment.childFragmentManager, parentFragment.attachedContext, pviewmodel.element, tviewmodel.element, cviewmodel.element)

        (d.g!!.h as CustomViewPager).adapter = obj
        (d.g!!.h as CustomViewPager).offscreenPageLimit = 3

        // The tab strip's first child is the LinearLayout holding the tabs, so dividers can be
        // drawn between them.
        val firstChild = (d.g!!.g as CustomTabLayout).getChildAt(0)
        if (firstChild is LinearLayout) {
            firstChild.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            val gd = GradientDrawable().also {
                it.setColor(Color.parseColor("#F3F3F3"))
                // Divider is 2 px wide and 1 px high.
                it.setSize(2, 1)
            }
            firstChild.dividerPadding = 10
            firstChild.dividerDrawable = gd
        }

        (d.g!!.g as CustomTabLayout).addOnTabSelectedListener(ReportTabSelectedListener())
    }
    class ReportTabSelectedListener: TabLayout.d{
        override fun a() {}

        // Remember the position of the selected tab
        override fun b(g: TabLayout.g) {
            // Stores the selected position so updateCurrentTab compares against the tab the user
            // actually chose.
            d.j_3 = g.d
        }

        override fun c() {}
    }
}
