/*
 * Loads the report product catalogue. loadReports marks liveData LOADING and sends the request,
 * and ReportDataListener, which is given this ViewModel, writes the reply. viewErrorLiveData
 * follows liveData but drops LOADING, so a retry screen sees only final outcomes. The three count
 * LiveData are not written by anything in this class.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods

/**
 * The Reports tab's data: asks the server for all report products (single, transit and combos);
 * ReportDataListener stores each section in preferences and posts the outcome to [liveData].
 */
class ReportViewModel(@JvmField val context: Context) : ViewModel() {
    /**
     * The database helper is only created the first time databaseLazy.value is read, not when the
     * ViewModel is built.
     */
    @JvmField
    val databaseLazy: Lazy<HoroscopeDatabaseHelper> = lazy { HoroscopeDatabaseHelper.getInstance(context) }
    @JvmField
    val liveData = MutableLiveData<Resource<String>>()
    val reportsData: LiveData<Resource<String>> get() = liveData
    /** The outcome of a reload asked for by a refresh of an empty list: the answer of [loadReports], SUCCESS or ERROR. */
    val viewErrorLiveData = MediatorLiveData<Resource<String>>().apply {
        // MediatorLiveData relays only while it has an active observer; LOADING is filtered out,
        // so this never shows the in-progress state.
        addSource(liveData) { if (it.status != Status.LOADING) value = it }
    }
    val reportsCount = MutableLiveData<Int>()
    val transitCount = MutableLiveData<Int>()
    val comboCount = MutableLiveData<Int>()
    val appContext: Context get() = context

    fun loadReports() {
        // setValue, so loadReports must be called on the main thread.
        liveData.value = Resource(Status.LOADING, null, null)
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("GET_ALL_PRODUCTS")
        params["lang"] = StaticMethods.getLanguageCode(context)
        VolleyClientHelper(ReportDataListener(this)).getData(context, "https://apps.example/horoscope/appcontroller.php", params)
    }

    /** Loads the lists again after a failed load; [viewErrorLiveData] gets the outcome once the answer is stored. */
    fun loadViewErrorDetails() = loadReports()
}
