/*
 * Gives a once-a-day reward point at splash time and syncs reward points with the server. run()
 * compares the stored reward date with today to set isFirstOpen. A signed-in user with a server id
 * and a valid profile has that flag sent to the server. Any other user has a point added locally
 * and today's date stored, but only when the flag is "1". The nested listener saves the server's
 * redeempoints, sends tracking events and then launches the sold-count coroutine on the view
 * model.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.viewModelScope

import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class SplashRewardCoroutine constructor(
    private val splashViewModel: SplashViewModel
) {

    fun run() {
        // "1" means today's reward has not been given yet. The value stays "0" when the stored
        // date is today or later.
        var isFirstOpen = "0"
        val rewardUpdatedDate =
            SharedPreferenceMethods.getFromSharedPreference(
                splashViewModel.context,
                "reward_updated_date"
            )
        if (rewardUpdatedDate != "") {
            // Both dates use yyyy-MM-dd. A stored date from an earlier day gives "1", and the same
            // day gives "0". A string that cannot be parsed throws ParseException out of run().
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
                SharedPreferenceMethods.getFromSharedPreference(
                    splashViewModel.context,
                    "reward_updated_date"
                )
            )
            val Cdate =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    .parse(StaticMethods.getCurrentPurchaseDate())
            if (Cdate.after(date)) {
                isFirstOpen = "1"
            }
        } else {
            isFirstOpen = "1"
        }

        val defaultUser = StaticMethods.getDefaultUser(splashViewModel.context)
        // All four checks must pass for the server path. If any one fails, the local path runs
        // instead.
        if (splashViewModel.isSignedIn && StaticMethods.GetServerUserId(splashViewModel.context) != "" && defaultUser != null && StaticMethods.isProfileValid(defaultUser)) {

            val timeZoneHashMap = HashMap<String, String>()
            timeZoneHashMap["isFirstOpen"] = isFirstOpen
            timeZoneHashMap["currentDate"] = StaticMethods.getCurrentPurchaseDate()
            timeZoneHashMap["email"] = StaticMethods.getEmailId(splashViewModel.context)
            timeZoneHashMap["rt"] = StaticMethods.md5("COMM_ONERS")

            VolleyClientHelper(SplashRewardListener(splashViewModel, isFirstOpen)).getData(
                splashViewModel.context,
                "https://apps.horoscopeapp.example/horo/appcontroller.php",
                timeZoneHashMap
            )

        } else {
            if (isFirstOpen == "1") {
                val redeemPoints = SharedPreferenceMethods.getFromSharedPreference(
                    splashViewModel.context,
                    "reward_points"
                )

                // A missing, empty or literal null value starts at "1". Otherwise one is added as
                // a Double, so a stored "4" becomes "5.0". Non-numeric text throws
                // NumberFormatException.
                val points = if (redeemPoints != null
                    && redeemPoints != "NULL"
                    && redeemPoints != "null"
                    && redeemPoints != ""
                ) {
                    (redeemPoints.toDouble() + 1).toString()
                } else {
                    "1"
                }
                SharedPreferenceMethods.setToSharedPreference(
                    splashViewModel.context,
                    "reward_points",
                    points
                )

                // run() writes reward_updated_date only on this local path. Later runs on the same
                // day therefore see today's date and keep isFirstOpen at "0".
                SharedPreferenceMethods.setToSharedPreference(
                    splashViewModel.context,
                    "reward_updated_date",
                    StaticMethods.getCurrentPurchaseDate()
                )
            }
        }

    }

    class SplashRewardListener constructor(
        private val model: SplashViewModel,
       private val isFirstOpen: String
    ) : VolleyDataListener {
        override fun OnErrorReturned(error: VolleyError?) {
            // A null error throws NullPointerException here.
            error!!.printStackTrace()
        }

        override fun OnServerDataCompleted(response: String?) {
            // A response that is not JSON throws JSONException before any preference is written.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("redeempoints")) {

                // The server's value replaces the local points rather than being added to them.
                SharedPreferenceMethods.setToSharedPreference(
                    model.context,
                    "reward_points",
                    jsonObject.getString("redeempoints")
                )
                MoEngageEventTracker.setUserAttributeRewardPoint(
                    model.context,
                    jsonObject.getString("redeempoints")
                )
            }
            if (isFirstOpen == "1") {
                // This fires only for the flag captured when the request was built, and it records
                // the fixed single point from run().
                MoEngageEventTracker.cashBackEvents(
                    model.context,
                    0.0,
                    0.0,
                    1.0,
                    0.0,
                    "1 point added"
                )
            }

            // The sold-count coroutine launches after every successful response, whether or not
            // redeempoints was present.
            model.viewModelScope.launch {
                model.getReportSoldCountCoroutine()
            }
        }
    }
}
