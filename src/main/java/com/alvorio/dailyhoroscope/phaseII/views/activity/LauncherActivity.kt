package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class LauncherActivity : AppCompatActivity() {
    suspend fun loadAvatarAction(avatarUrl: Ref.ObjectRef<String?>, avatarView: ImageView){

        // The error drawable is returned by Coil on failure; a null URL also takes that path.
        val request = ImageRequest.Builder(this)
            .data(avatarUrl.element)
            .error(R.drawable.boy_ac)
            .build()
        try{
            // A failed load sets no image, so the view keeps whatever it showed before; the error
            // drawable is read but not applied here.
            when (val result = imageLoader.execute(request)) {
                is SuccessResult -> avatarView.setImageDrawable(result.drawable)
                is ErrorResult -> result.drawable
            }
        } catch (e: Exception) {
            // avatar loading failures are ignored
        }
    }
    private fun trackNavigationClick(item: MenuItem) {
        // A null menu title is sent as the text "null".
        firebaseTracker.track(
            this,
            FirebaseTracker.MCA_CLICK,
            "bottomNavigationDrawer",
            item.title.toString()
        )
    }

    private fun trackSpotlightClick(position: Int) {
        MoEngageEventTracker.trackBottomBarClick(this, "Spotlight Product", false,false, position)
    }

    private fun trackRewardsClick(position: Int) {
        MoEngageEventTracker.trackBottomBarClick(this, "Reward points", false,false, position)
    }

    private fun logAnonymousConvertedEvent(analytics: FirebaseAnalytics) {
        val params = Bundle()
        params.putString("item_name", "Anonymous converted to Google Account")
        analytics.logEvent("anonymous_to_google_converted", params)
    }
    private fun logLinkingFailedEvent(analytics: FirebaseAnalytics) {
        val params = Bundle()
        params.putString("item_name", "link with google failed")
        analytics.logEvent("anonymous_login_linking_failed", params)
    }

    private fun trackTabSelected(tab: TabLayout.Tab) {
        // A tab with no tag reports the text "null", since toString() on a null tag does not
        // throw.
        firebaseTracker.track(
            this,
            FirebaseTracker.MCA_CLICK,
            "tabSelected",
            tab.tag.toString()
        )
    }

    private fun savePagerPosition() {
        // Stored under the "PagerPosition" file and "tabPosition" key; a reader must use the same
        // names to restore the tab.
        val sharedPreferences = getSharedPreferences("PagerPosition", MODE_PRIVATE)
        // Requires mainBinding to be set, or this throws; apply() writes asynchronously, so a read
        // right after may still see the old value.
        sharedPreferences.edit().putInt("tabPosition", mainBinding!!.viewPager.currentItem).apply()
    }
    private fun setLastViewedCategory(position: Int) {
        MoEngageEventTracker.setUserAttributeLastViewedCategory(this, position)
    }
}
