/*
 * Builds a two-tab layout: the first tab shows a pager of consultancy pages, and the second shows
 * a child FindAstroHostFragment created the first time it is needed. The selected mode lives in
 * the companion's displayMode, so a deep link can set it before any view exists. shown points at
 * the fragment whose view is live, so setSelectedTab can redraw it at once. Tab taps and outside
 * calls both go through setSelectedTab, which stores the mode and calls showMode. showMode syncs
 * the tab strip, swaps the two containers and adds the finder host.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CustomViewPagerConsultancy
import com.alvorio.dailyhoroscope.view.prediction.adapter.ConsultancyPagerAdapter
import com.alvorio.horoscope.bengali.R
import com.alvorio.module.findastro.FindAstroHostFragment
import com.google.android.material.tabs.TabLayout

/**
 * The consultancy tab. It lists its two categories as tabs, in the order the deep links route
 * them (YourTodayPresenter.setUpCategories: "7" selects 0, "27" selects 1): the astrologer
 * consultancy (mode 0) and the astrologer finder module (mode 1).
 */
class CategoryFragment : Fragment(), TabLayout.OnTabSelectedListener {

    companion object {
        /** The mode shown: 0 the consultancy, 1 the astrologer finder. */
        @JvmField
        var displayMode = 0

        /**
         * Set in onViewCreated and cleared in onDestroyView, so it only refers to a fragment that
         * has a view.
         */
        private var shown: CategoryFragment? = null

        /** Selects the category; a deep link may set it before the tab is made. */
        @JvmStatic
        fun setSelectedTab(mode: Int) {
            displayMode = mode
            shown?.showMode()
        }
    }

    private var tabs: TabLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        val pager = view.findViewById<CustomViewPagerConsultancy>(R.id.category_pager)
        pager.adapter = ConsultancyPagerAdapter(childFragmentManager, requireContext())
        tabs = view.findViewById(R.id.category_tabs)
        // Tab positions equal the modes (0 consultancy, 1 finder); showMode selects tab
        // displayMode on that basis.
        tabs!!.addTab(tabs!!.newTab().setText(R.string.consultancy))
        tabs!!.addTab(tabs!!.newTab().setText(R.string.category_find_astrologer))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shown = this
        // showMode runs before the listener is added, so selecting the stored tab here fires no
        // onTabSelected.
        showMode()
        tabs!!.addOnTabSelectedListener(this)
    }

    override fun onDestroyView() {
        // The reference is cleared only when it is this fragment, so a newer fragment that has
        // already registered stays reachable.
        if (shown == this) shown = null
        super.onDestroyView()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab position is used directly as the mode.
        setSelectedTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun showMode() {
        // Without a view (not yet created or already destroyed) there is nothing to show;
        // onViewCreated calls this again.
        val view = view ?: return
        // select() on another tab fires onTabSelected, which calls setSelectedTab and this method
        // again with the same mode. This check then stops the loop.
        if (tabs!!.selectedTabPosition != displayMode) tabs!!.getTabAt(displayMode)?.select()
        view.findViewById<View>(R.id.category_pager).visibility = if (displayMode == 0) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.category_findastro).visibility = if (displayMode == 1) View.VISIBLE else View.GONE
        // The host is created only once. Later switches to mode 1 just make the existing child
        // visible.
        if (displayMode == 1 && childFragmentManager.findFragmentById(R.id.category_findastro) == null) {
            val context = requireContext()
            val user = StaticMethods.getDefaultProfile(context)
            // The phone number kept in preferences is copied onto the profile that the finder
            // receives.
            user.mobileNumber = SharedPreferenceMethods.getFromSharedPreference(context, "phoneNumber")
            val args = Bundle()
            args.putString("parentAppPref", "AppSettings")
            args.putString("utm_client", context.packageName)
            args.putString("utm_source", "consultancy_tab")
            // The app's own package info supplies the versionName sent as app_version.
            args.putString("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            args.putParcelable("user", user)
            val host = FindAstroHostFragment()
            host.arguments = args
            // commitAllowingStateLoss lets a mode switch go through even after state was saved,
            // but such a transaction is lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.category_findastro, host).commitAllowingStateLoss()
        }
    }
}
