/*
 * Reads the string held in couponRef as a JSON object and, when it has a "coupon" key, saves that
 * value to shared preferences under "deepLinkCoupon" on an IO coroutine tied to the activity's
 * lifecycle.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class LauncherCouponSetup(private val couponRef: Ref.ObjectRef<String?>, private val activity: LauncherActivity) {
    fun run() {
        // Try to extract coupon from deep link
        couponRef.element?.let {
            try {
                // A null reference skips all of this; text that is not a JSON object throws here
                // and is swallowed by the catch below.
                val jsonObject = JSONObject(it)
                if (jsonObject.has("coupon")) {
                    val coupon = jsonObject.getString("coupon")
                    // Store coupon for later use
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // The write happens after run() returns, and is dropped if the lifecycle
                        // scope is cancelled before the coroutine runs.
                        SharedPreferenceMethods.setToSharedPreference(activity, "deepLinkCoupon", coupon)
                    }
                }
            } catch (_: Exception) {
                // Invalid data is ignored
            }
        }
    }
}
