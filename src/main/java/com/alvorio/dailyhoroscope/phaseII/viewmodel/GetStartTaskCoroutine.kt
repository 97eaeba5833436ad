/*
 * Performs splash start-up housekeeping. Background jobs on Dispatchers.IO set up remote config
 * and bump the app-open counter, a first launch triggers product setup and a payment resend, and
 * stored campaign data is cleared once it is 48 hours old. The IO jobs are launched without being
 * awaited.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.common.reflect.TypeToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

suspend fun SplashViewModel.getStartTaskCoroutine() {
    try {
        initJob = CoroutineScope(Dispatchers.IO).launch {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().a(100L).build())
            firebaseRemoteConfig.h()
            firebaseRemoteConfig.b()
        }
    }catch (e: Exception) {}
    initJob = CoroutineScope(Dispatchers.IO).launch {
        // Increments app_open_count by one, so a stored 4 becomes 5.
        SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count") + 1)
    }
    var ref = context
    // The product setup calls and the payment resend run only when isFirstLaunch reports a first
    // launch for isFirstAppLaunch.
    if (SharedPreferenceMethods.isFirstLaunch(ref, "isFirstAppLaunch")) {
        StaticMethods.setHighlightText(context)
        StaticMethods.setInappProducts(context)
        StaticMethods.setSubscriptionProducts(context)
        StaticMethods.setSkuProducts(context)
        StaticMethods.setCouponProducts(context)
        initJob = CoroutineScope(Dispatchers.IO).launch {
            // The resend needs a network connection and a non-empty stored payment string, which
            // Gson parses into a String-to-String map.
            if (StaticMethods.isNetworkAvailable(context) && StaticMethods.getPaymentData(context) != "") {
                StaticMethods.sendPaymentData(context, Gson().fromJson(StaticMethods.getPaymentData(context), object : TypeToken<HashMap<String, String>>() {}.type))
            }
        }
    }
    val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    ref = context
    if (SharedPreferenceMethods.getFromSharedPreference(ref, "campaign_received_time") != "") {
        val received = dateFormatter.parse(SharedPreferenceMethods.getFromSharedPreference(ref, "campaign_received_time"))
        val limit = Calendar.getInstance()
        limit.time = received
        // Calendar.HOUR adds 48 hours, so a campaign received at 10:00 on one day is removed on
        // any run after 10:00 two days later.
        limit.add(Calendar.HOUR, 48)

        // Campaign data expires 48 hours after it was received
        if (Date().after(limit.time)) {
            // Removing both keys makes later runs skip this check until a new campaign time is
            // stored.
            SharedPreferenceMethods.removeSharedPreference(ref, "campaign_name")
            SharedPreferenceMethods.removeSharedPreference(ref, "campaign_received_time")
        }
    }
}
