/*
 * Handles taps on LauncherActivity's bottom bar by branching on the item id. Each tap is tracked
 * first. Some taps start another activity, and others move the launcher's ViewPager to a page
 * constant from AppConstants. The launcher's sku, position and rootBinding are read as they are at
 * the moment of the tap.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.view.MenuItem
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.horoscope.bengali.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The launcher's bottom bar. Its items act as buttons: the first opens the order history once
 * there are orders (the launcher retitles it), else the spotlight product or, with none, the
 * reports tab; the second the consultancy tab; the last the reward points.
 */
class LauncherBottomBarListener(private val activity: LauncherActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.trackNavigationClick(item)
        when (item.itemId) {
            R.id.bottom_offers -> {
                // The item id alone cannot tell the branches apart; the item's current title text
                // decides whether the order history opens.
                if (item.title == activity.getString(R.string.purchase_history)) {
                    activity.startActivity(Intent(activity, YourOrdersActivity::class.java))
                } else if (!activity.sku.isNullOrEmpty()) {
                    activity.trackSpotlightClick(activity.position)
                    activity.startActivity(
                        Intent(activity, ProductDetails::class.java)
                            .putExtra("source", "bottom_bar")
                            .putExtra("sku", activity.sku)
                            .putExtra("screen_name", "spotlight_product")
                    )
                } else {
                    // Changing the pager page keeps the user inside the launcher instead of
                    // starting a new screen.
                    activity.rootBinding.viewPager.currentItem = AppConstants.pageTypeC
                }
            }
            R.id.bottom_consultancy -> activity.rootBinding.viewPager.currentItem = AppConstants.pageTypeF
            R.id.bottom_rewards -> {
                activity.trackRewardsClick(3)
                activity.startActivity(Intent(activity, RewardPointActivity::class.java))
            }
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected, so
        // the highlight stays put and every item behaves like a plain button.
        return false
    }
}
