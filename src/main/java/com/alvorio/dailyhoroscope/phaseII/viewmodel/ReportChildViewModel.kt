/*
 * Builds report-screen data. The sold-report count is read from Remote Config once at
 * construction, and loadBannerDetails posts a banner image path parsed from a stored preference.
 * The three load calls pass this view model to helper classes that post into its LiveData fields.
 * getSoldCount is a lookup of one sku's sold count in a JSON object keyed by sku.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportsRepository
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.horoscope.bengali.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import org.json.JSONObject

class ReportChildViewModel(val context: Context,val reportsRepository : ReportsRepository): ViewModel(), LifecycleObserver {
    val bannerLiveData = MutableLiveData<Resource<String>>()
    val reportResultLiveData = MutableLiveData<ReportResult>()
    val comboReportLiveData = MutableLiveData<ReportResult>()
    val soldCountLiveData = MutableLiveData<ReportResult>()
    /**
     * Resolved once from resources when the view model is built.
     */
    val rupeeSymbol = context.getString(R.string.rupee_symbol)
    /**
     * Assigned only in init; an empty remote value gives 5000.
     */
    val soldReportCount: Int

    companion object {
        /**
         * This method gives count
         */
        fun getSoldCount(jsonString: String, report: ReportResponse): String {
            var empSoldCount = ""
            val soldcountObject = JSONObject(jsonString)
            for (key in soldcountObject.keys()){
                if(report.sku==key) {
                    empSoldCount = soldcountObject.getJSONObject(key).getString("soldcount")
                }
            }
            return empSoldCount
        }
    }
    init {
        // This value is kept only when getInstance or getString throws.
        var soldCount = "5000"
        try {
            soldCount = FirebaseRemoteConfig.getInstance().getString("ca_soldreport_count")
        } catch (ignore: Exception){
        }
        soldReportCount = if (soldCount != "") soldCount.toInt() else 5000
    }

    /**
     * This method loads banner detail from the sharedpreference
     */

    fun loadBannerDetails(){
        // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher; postValue
        // delivers the result either way.
        viewModelScope.launch {
            try {
                val reportBanner = SharedPreferenceMethods.getFromSharedPreference(
                    context, "comboBannerUrl")
                if(reportBanner!=""){
                    val json = JSONObject(reportBanner)
                    // imagepath holds JSON text, so it is parsed a second time to take its wide
                    // entry; for example, {"wide":"a.png"} gives a.png.
                    val imagePath = JSONObject(json.getString("imagepath")).getString("wide")
                    bannerLiveData.postValue(Resource(Status.SUCCESS, imagePath, null))
                }else{
                    bannerLiveData.postValue(Resource(Status.ERROR, null, String()))
                }
            }catch (e:Exception){
                // Malformed JSON or a missing key ends in the same ERROR with an empty message as
                // a missing preference.
                bannerLiveData.postValue(Resource(Status.ERROR, null, String()))
            }
        }
    }

    /** Single reports from the stored product lists, posted to reportResultLiveData. */
    fun loadPremiumReports() {
        // The helper receives this view model so it can post its result.
        viewModelScope.launch { PremiumReportDetailsCoroutine(this@ReportChildViewModel).execute() }
    }

    /** Transit reports, posted to comboReportLiveData (TransitReportFragment observes it). */
    fun loadTransitDetails() {
        viewModelScope.launch { TransitReportDetailsCoroutine(this@ReportChildViewModel).execute() }
    }

    /** Combos, posted to soldCountLiveData. */
    fun getComboData() {
        viewModelScope.launch { ComboReportDetailsCoroutine(this@ReportChildViewModel).execute() }
    }
}
