/*
 * A FragmentStatePagerAdapter for a pager with seven pages. Each position is compared with
 * AppConstants page constants to choose both its fragment and its title. instantiateItem and
 * destroyItem keep a SparseArray of the fragments the pager currently holds, so getFragmentAt can
 * return the live instance instead of creating a new one the way getItem does. For all seven pages
 * to resolve, the constants must be distinct and cover positions 0 through 6.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportParentFragment
import com.alvorio.dailyhoroscope.view.horoscope.CareerFragment
import com.alvorio.dailyhoroscope.view.horoscope.HoroscopeFragment
import com.alvorio.dailyhoroscope.view.horoscope.WealthHoroscopeFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment
import com.alvorio.horoscope.bengali.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class PredictionPagerAdapter(val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    /**
     * Fixed at 7. It must match the number of branches in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 7
    }

    /**
     * The position is checked against the constants in order, and the first match wins. If two
     * constants were equal, the later branch could never be reached. A position that matches none
     * leaves fragment null, and the !! below throws NullPointerException.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        if (position == AppConstants.counter) {
            fragment = YourTodayFragment()
        } else if (position == AppConstants.pageTypeD) {
                // Defaults to "1", which is kept when the remote lookup throws. The blank check
                // below also maps an empty result to "1".
                var coupons = "1"
                try {
                    coupons = FirebaseRemoteConfig.getInstance().getString("BEN_rewarded_ads_info")
                } catch (e: Exception) {
                    coupons = "1"
                }
                if (coupons=="")
                {
                    coupons = "1"
                }
                // The value is only parsed; the horoscope page is shown either way.
                coupons.toInt()
                // HoroscopeFragment is created whatever value was read above.
                fragment = HoroscopeFragment()
        } else if (position == AppConstants.pageTypeA) {
            fragment = CareerFragment()
        } else if (position == AppConstants.pageTypeB) {
            fragment = WealthHoroscopeFragment()
        } else if (position == AppConstants.pageTypeG) {
            fragment = CouplesMatchingFragment()
        } else if (position == AppConstants.pageTypeC) {
            fragment = ReportParentFragment()
        } else if (position == AppConstants.pageTypeF) {
            fragment = CategoryFragment()
        }
        return fragment!!
    }

    /**
     * The branches follow the same order as getItem, so each page gets a matching title. A
     * position that matches no constant returns null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        if (position == AppConstants.counter) {
            return context.resources.getString(R.string.label_main_view)
        } else if (position == AppConstants.pageTypeD) {
            return context.resources.getString(R.string.label_horoscope)
        } else if (position == AppConstants.pageTypeA) {
            return context.resources.getString(R.string.title_career)
        } else if (position == AppConstants.pageTypeB) {
            return context.resources.getString(R.string.title_wealth)
        } else if (position == AppConstants.pageTypeG) {
            return context.resources.getString(R.string.couples_report)
        } else if (position == AppConstants.pageTypeC) {
            return context.resources.getString(R.string.label_premium_products)
        } else if (position == AppConstants.pageTypeF) {
            return context.resources.getString(R.string.title_consultancy)
        }
        return null
    }

    /**
     * Maps each position to the fragment the pager currently holds there. Entries exist only
     * between instantiateItem and destroyItem.
     */
    private val shownFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super either returns a fragment that the FragmentManager already holds or creates one
        // through getItem. Either way, that instance is recorded here.
        val fragment = super.instantiateItem(container, position) as Fragment
        shownFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Removed before the fragment is torn down, so getFragmentAt never returns a page that is
        // being destroyed.
        shownFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The fragment the pager shows at this position, or null when it is not made yet. */
    fun getFragmentAt(position: Int): Fragment? = shownFragments.get(position)
}
