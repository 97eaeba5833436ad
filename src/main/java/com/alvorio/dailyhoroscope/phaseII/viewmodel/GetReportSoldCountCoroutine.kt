/*
 * Fetches sold counts for three report types from the server and saves each to shared preferences
 * under its own key. The request body carries one "rt" entry holding the MD5 of a fixed request
 * name.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONObject
import java.util.HashMap

suspend fun SplashViewModel.getReportSoldCountCoroutine() {
    val dataMap: MutableMap<String, String> = HashMap()
    dataMap["rt"] = StaticMethods.md5("GET_PRODUCT_DETAILS_SOLD")
    VolleyClientHelper(object : VolleyDataListener {
        override fun OnServerDataCompleted(result: String) {
            try {
                val jsonObject = JSONObject(result)
                // Keys are written in order, so if single parses but transit is missing, the
                // caught exception leaves only the premium count updated.
                SharedPreferenceMethods.setToSharedPreference(context, "premium_report_sold_count", jsonObject.getString("single"))
                SharedPreferenceMethods.setToSharedPreference(context, "transit_report_sold_count", jsonObject.getString("transit"))
                SharedPreferenceMethods.setToSharedPreference(context, "combo_report_sold_count", jsonObject.getString("combos"))
            } catch (e: Exception) {
            }
        }

        override fun OnErrorReturned(error: VolleyError) {}
    }).getReportDataEnglish(context, "https://apps.example/horoscope/appcontroller.php", dataMap)
}
