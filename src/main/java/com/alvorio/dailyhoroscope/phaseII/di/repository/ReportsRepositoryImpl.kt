/*
 * Reads three cached JSON strings from shared preferences and turns each into a cold Flow of
 * ReportResult. The three strings hold transit reports, single reports and combos. Each flow
 * parses the "products" object and copies each product key into that product as "sku". Gson then
 * maps every product into a model, and the list is wrapped in the matching result type. An empty
 * stored string or any exception produces Idle instead. Nothing is cached here, so every
 * collection re-reads preferences.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

import android.content.Context
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class ReportsRepositoryImpl(private val context: Context) : ReportsRepository {
    /**
     * Emits one value per collection: a TransitResult with one entry per key under "products", in
     * the order keys() yields them, or Idle.
     */
    override fun observeReports(): Flow<ReportResult> = flow {
        try {
            val data = SharedPreferenceMethods.getFromSharedPreference(
                context,
                "transitJsonData"
            )
            // An empty stored string is treated as nothing cached yet.
            if (!data.equals("")) {
                val transitObject = JSONObject(data)
                val productsObject = transitObject.getJSONObject("products")
                val gson = Gson()
                val turnsType = object : TypeToken<ReportResponse>() {}.type

                emit(ReportResult.TransitResult(ArrayList<ReportResponse>().apply {
                    productsObject.keys().forEach {
                        val pobj = productsObject.getJSONObject(it)
                        // put overwrites any "sku" or "type" already in the product, so the map
                        // key and the "transit" tag always win in the mapped model.
                        pobj.put("sku", it)
                        pobj.put("type", "transit")
                        add(gson.fromJson(pobj.toString(), turnsType))
                    }
                }))
            } else {
                emit(ReportResult.Idle)
            }
        } catch (ignore: Exception) {
            emit(ReportResult.Idle)
        }
    }

    /**
     * Mirrors observeReports, but reads "reportsJsonData", tags each product "single" and wraps
     * the list in PremiumResult.
     */
    override fun observePurchasedReports(): Flow<ReportResult> = flow {
        try {
            val data = SharedPreferenceMethods.getFromSharedPreference(
                context,
                "reportsJsonData"
            )
            if (!data.equals("")) {
                val transitObject = JSONObject(data)
                val productsObject = transitObject.getJSONObject("products")
                val gson = Gson()
                val turnsType = object : TypeToken<ReportResponse>() {}.type

                emit(ReportResult.PremiumResult(ArrayList<ReportResponse>().apply {
                    productsObject.keys().forEach {
                        val pobj = productsObject.getJSONObject(it)
                        pobj.put("sku", it)
                        pobj.put("type", "single")
                        add(gson.fromJson(pobj.toString(), turnsType))
                    }
                }))
            } else {
                emit(ReportResult.Idle)
            }
        } catch (ignore: Exception) {
            emit(ReportResult.Idle)
        }
    }

    /**
     * Every combo must contain a "prdset" object whose entries each have a "name". If either is
     * missing, getJSONObject or getString throws and the flow emits Idle.
     */
    override fun observeReportStatus(): Flow<ReportResult> = flow {
        try {
            val data = SharedPreferenceMethods.getFromSharedPreference(
                context,
                "comboJsonData"
            )
            if (!data.equals("")) {
                val transitObject = JSONObject(data)
                val productsObject = transitObject.getJSONObject("products")
                val gson = Gson()
                val turnsType = object : TypeToken<ComboResponse>() {}.type

                emit(ReportResult.ComboResult(ArrayList<ComboResponse>().apply {
                    productsObject.keys().forEach {
                        val pobj = productsObject.getJSONObject(it)
                        pobj.put("sku", it)
                        val prdCount = pobj.getJSONObject("prdset")
                        // One "+ name" line per product included in the combo
                        var combodescription = ""
                        for (prdid in prdCount.keys()) {
                            val comboobject = prdCount.getJSONObject(prdid)
                            // For example, a prdset holding names A and B yields "+ A\n+ B\n".
                            combodescription += "+ " + comboobject.getString("name") + "\n"
                        }
                        // Stored under "comboname" so Gson can map the built text into
                        // ComboResponse along with the other fields.
                        pobj.put("comboname", combodescription)
                        add(gson.fromJson(pobj.toString(), turnsType))
                    }
                }))
            } else {
                emit(ReportResult.Idle)
            }
        } catch (ignore: Exception) {
            emit(ReportResult.Idle)
        }
    }
}
