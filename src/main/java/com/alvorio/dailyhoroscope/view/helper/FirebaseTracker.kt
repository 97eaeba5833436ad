/*
 * Sends Firebase Analytics events from anywhere in the app without blocking the caller. Every
 * public call ends in send or trackEvents. These drop the event when no context is given, and
 * otherwise start the sending task on a new coroutine in the IO dispatcher. The setFirebase*
 * helpers build a params bundle. Where they take no context, they use the default FirebaseApp's
 * application context, so they send nothing before Firebase is started.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's Firebase Analytics events, sent in the background. track sends one MCA_* event whose
 * values fill, in order, the params source, screen, product, label, value and currency (see
 * TrackPurchaseEventAsyncTask); trackEvents sends a ready bundle; the setFirebase* calls are the
 * launcher screen's own events. A null context sends nothing.
 */
class FirebaseTracker {

    fun track(context: Context?, eventName: String, vararg values: String?) {
        send(context, eventName, values)
    }

    /**
     * The JvmName keeps this overload from sharing the vararg overload's JVM signature, since both
     * take a String array.
     */
    @JvmName("trackValues")
    fun <T : String?> track(context: Context?, eventName: String, values: Array<T>) {
        send(context, eventName, values)
    }

    private fun send(context: Context?, eventName: String, values: Array<out String?>) {
        if (context == null) return
        // A null value is sent like an empty one: not at all.
        val strings = Array(values.size) { values[it] ?: "" }
        // A fresh scope tied to no screen, so the send is not cancelled when the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            TrackPurchaseEventAsyncTask(context, eventName, strings).invokeSuspend(Unit)
        }
    }

    fun trackEvents(context: Context?, eventName: String, params: Bundle?) {
        if (context == null) return
        // params may be null and is handed on unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            TrackEventAsyncTask(context, eventName, params).invokeSuspend(Unit)
        }
    }

    /** The package that installed the app, or "none" when it is not known. */
    fun getInstallSource(context: Context): String {
        val installer = try {
            // getInstallSourceInfo exists from API 30; older versions use the deprecated call.
            if (Build.VERSION.SDK_INT >= 30) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            // A package the manager can't find, or any other failure, gives null, and both null
            // and "" end up as "none".
            null
        }
        return if (installer.isNullOrEmpty()) "none" else installer
    }

    /** Sends eventName with the value and label params that are not empty. */
    fun setFirebaseAppEvent(eventName: String, value: String, label: String) {
        val params = Bundle()
        // Empty values are left out: value "" with label "tab" sends only label "tab".
        if (value.isNotEmpty()) params.putString("value", value)
        if (label.isNotEmpty()) params.putString("label", label)
        trackEvents(appContext(), eventName, params)
    }

    /** Counts one click: eventName alone. */
    fun setFirebaseTabCount(eventName: String) {
        trackEvents(appContext(), eventName, Bundle())
    }

    fun setFirebaseTabName(tabName: String) {
        val params = Bundle()
        params.putString("tab_name", tabName)
        trackEvents(appContext(), "launcher_tab", params)
    }

    /** A push for a product the launcher was asked to open, with where the push came from. */
    fun setFirebaseAppunavailable(product: String, actualSource: String, context: Context, source: String) {
        val params = Bundle()
        params.putString("product", product)
        params.putString("actual_source", actualSource)
        params.putString("source", source)
        trackEvents(context, "app_unavailable", params)
    }

    fun setFirebaseNotificationPermission(context: Context) {
        trackEvents(context, "notification_permission_asked", Bundle())
    }

    fun setFirebaseAppScreenView(screenName: String, context: Context, screenClass: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        // Uses Analytics' own screen_view event and param names, so this is reported like any
        // other screen view.
        trackEvents(context, FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /** With no FirebaseApp started there is nothing to send through. */
    private fun appContext(): Context? = try {
        // getInstance throws IllegalStateException when the default app is not initialized; the
        // null result then makes trackEvents return at once.
        FirebaseApp.getInstance().applicationContext
    } catch (e: IllegalStateException) {
        null
    }

    companion object {
        /** Longer values are cut (see TrackPurchaseEventAsyncTask). */
        const val VALUE_MAX_LENGTH = 40

        const val MCA_CART_VIEW = "mca_cart_view"
        const val MCA_CLICK = "mca_click"
        const val MCA_CONTINUE_PAYMENT = "mca_continue_payment"
        const val MCA_CONTINUE_PHONE = "mca_continue_phone"
        const val MCA_DEBUG = "mca_debug"
        const val MCA_FREE_REPORT_PURCHASE_CLICK = "mca_free_report_purchase_click"
        const val MCA_GENERAL = "mca_general"
        const val MCA_LI_PAY_ATTEMPT = "mca_li_pay_attempt"
        const val MCA_NOTIFICATION = "mca_notification"
        const val MCA_PG_SELECTION = "mca_pg_selection"
        const val MCA_PURCHASE_ATTEMPT = "mca_purchase_attempt"
        const val MCA_SET = "mca_set"
        const val MCA_SHOW_VIDEO_BUY_NOW = "mca_show_video_buy_now"
        const val MCA_SUBSCRIPTION_ATTEMPT = "mca_subscription_attempt"
        const val MCA_VISIT = "mca_visit"
    }
}
