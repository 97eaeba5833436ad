/*
 * Reads three Remote Config values into fields on an IO coroutine started at construction. It then
 * marks the first launch done and stores products and default settings. getTabOrder later parses
 * the tabOrder JSON into AppConstants page fields, and can shift them for the in-depth tab. The
 * other calls either start IO work on viewModelScope, returning a fresh LiveData that a coroutine
 * fills, or hand this view model to a helper class. initJob holds whichever job was started last,
 * and onCleared cancels only that one.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class LauncherViewModel(val context: Context): ViewModel(), LifecycleObserver {

    /**
     * Raw JSON text from the remote setting; it stays empty until the init job stores it, and
     * getTabOrder applies nothing while it is empty.
     */
    var tabOrder = ""
    var spotlightProduct = ""
    /**
     * Reassigned by init and by each getTabOrder call, so only the newest job can be cancelled
     * through it.
     */
    private var initJob: Job? =  null
    private var tabCount = 5
    /**
     * Created on first access to value, so the database helper is not fetched unless something
     * reads it.
     */
    internal val appDatabaseLazy = lazy {
        HoroscopeDatabaseHelper.getInstance(context)
    }

    internal val  secondaryDatabaseLazy = lazy {
        PurchaseDatabaseHelper.getInstance(context)
    }

    init {
        // Launched on its own scope rather than viewModelScope, so only the explicit cancel in
        // onCleared stops it.
        initJob = CoroutineScope(Dispatchers.IO).launch {
            // Each remote read has its own try, so a failure leaves that field at its default (5
            // or empty) without skipping the later reads or the steps after them.
            try {
                tabCount = FirebaseRemoteConfig.getInstance().getLong("ver_default_tab_count").toInt()
            } catch (ignore: Exception) {
            }
            try {
                tabOrder = FirebaseRemoteConfig.getInstance().getString("ver_default_tab_order")
            } catch (ignore: Exception) {
            }
            try {
                spotlightProduct = FirebaseRemoteConfig.getInstance().getString("ver_spotlight_product")
            } catch (ignore: Exception) {
            }

            // These three steps run after the remote reads, whether or not those reads succeeded.
            SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false)
            StaticMethods.setProducts(context)
            StaticMethods.setDefaultSettings(context)
        }
    }

    fun getTabOrder(advance: Boolean) {
        initJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // tabOrder is read when this job runs; if the init job has not stored it yet,
                // nothing is applied.
                if (tabOrder != "" && tabOrder != null) {
                    val json = JSONObject(tabOrder)
                    // Only keys present in the JSON overwrite their AppConstants field; absent
                    // keys keep the previous value.
                    if (json.has("yourToday")) {
                        AppConstants.counter =json.getInt("yourToday")
                    }
                    if (json.has("indepth")) {
                        AppConstants.pageTypeD = json.getInt("indepth")
                    }
                    if (json.has("career")) {
                        AppConstants.pageTypeA = json.getInt("career")
                    }
                    if (json.has("wealth")) {
                        AppConstants.pageTypeB = json.getInt("wealth")
                    }
                    if (json.has("coupleReport")) {
                        AppConstants.pageTypeG = json.getInt("coupleReport")
                    }
                    if (json.has("reports")) {
                        AppConstants.pageTypeC = json.getInt("reports")
                    }
                    if (json.has("consultancy")) {
                        AppConstants.pageTypeF = json.getInt("consultancy")
                    }
                    // Every listed field lower than pageTypeD moves up by one, then pageTypeD
                    // becomes 0. Example: indepth 3, yourToday 1 and career 4 give counter 2,
                    // leave pageTypeA at 4, and set pageTypeD to 0. If indepth is absent,
                    // pageTypeD keeps its earlier value for these comparisons.
                    if (advance) {
                        if (AppConstants.pageTypeD > AppConstants.counter) AppConstants.counter = AppConstants.counter + 1
                        if (AppConstants.pageTypeD > AppConstants.pageTypeA) AppConstants.pageTypeA = AppConstants.pageTypeA + 1
                        if (AppConstants.pageTypeD > AppConstants.pageTypeB) AppConstants.pageTypeB = AppConstants.pageTypeB + 1
                        if (AppConstants.pageTypeD > AppConstants.pageTypeG) AppConstants.pageTypeG = AppConstants.pageTypeG + 1
                        if (AppConstants.pageTypeD > AppConstants.pageTypeC) AppConstants.pageTypeC = AppConstants.pageTypeC + 1
                        if (AppConstants.pageTypeD > AppConstants.pageTypeF) AppConstants.pageTypeF = AppConstants.pageTypeF + 1
                        AppConstants.pageTypeD = 0
                    }
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /** How many times the app was started; the splash start task counts each start. */
    val appOpenCount: Int
        get() = SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count")

    /** The spotlight product (a JSON object with its sku, name, position) from the remote setting. */
    val notificationData: String
        get() = spotlightProduct

    /** Once the default services are loaded, the remote tab order is applied with the in-depth tab first. */
    fun setDefaultServicesLoaded(loaded: Boolean) {
        getTabOrder(loaded)
    }

    /** Refreshes the stored product list from the server lists cached so far. */
    fun getDefaultFreeProducts() {
        viewModelScope.launch(Dispatchers.IO) { StaticMethods.setProducts(context) }
    }

    /** The ids of the profiles that have a single product unlocked. */
    fun showUserLisView(): LiveData<Resource<List<String>>> {
        // Each call makes a new LiveData; callers must observe the returned instance, which the
        // coroutine fills.
        val liveData = MutableLiveData<Resource<List<String>>>()
        viewModelScope.launch(Dispatchers.IO) { getUnlockUserListCoroutine(liveData) }
        return liveData
    }

    fun getOrderCount(): LiveData<Resource<Int>> {
        val liveData = MutableLiveData<Resource<Int>>()
        viewModelScope.launch(Dispatchers.IO) { getPurchaseCountCoroutine(liveData) }
        return liveData
    }

    fun loadSubscription() {
        // The check is handed this view model rather than a LiveData.
        CouponSubscriptionCheckCoroutine(this).execute()
    }

    /** The coupon subscription's check result, kept for the checkout. */
    fun onSubscriptionStatusChecked(isValid: Boolean) {
        SharedPreferenceMethods.setBoolean(context, "couponPurchaseActive", isValid)
    }

    fun refreshLauncherData() {
        viewModelScope.launch(Dispatchers.IO) { miscellaneousCoroutine() }
    }

    fun onLauncherResumed() {
        viewModelScope.launch(Dispatchers.IO) { updateViewCountCoroutine() }
    }

    fun onAppExit() {
        viewModelScope.launch(Dispatchers.IO) { unsubscribeDebugNotificationCoroutine() }
    }

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
    }
}
