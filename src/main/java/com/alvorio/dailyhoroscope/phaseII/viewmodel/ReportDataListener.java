/*
 * Handles the Volley reply for the report catalogue on behalf of a ReportViewModel, whose context,
 * database and liveData it uses. A network error, or a reply that fails to parse or lacks a key,
 * posts ERROR with the exception text. Otherwise the four values go to shared preferences, the
 * upselling combo is set up, the version-check key is updated and SUCCESS is posted with the raw
 * reply. Only then are the three stored sections read back and each product's available languages
 * written to the database, where failures are printed but leave the posted status as it is.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import android.content.Context;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.view.helper.UpsellingProductsPresenter;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;

import org.json.JSONObject;

public final class ReportDataListener implements VolleyDataListener {

    public final ReportViewModel reportViewModel;

    public ReportDataListener(ReportViewModel reportViewModel) {
        this.reportViewModel = reportViewModel;
    }

    @Override
    public final void OnErrorReturned(VolleyError volleyError) throws Exception {
        volleyError.printStackTrace();
        // The message is the error's toString and data is null, matching the ERROR posted for bad
        // JSON below.
        reportViewModel.liveData.postValue(new Resource(Status.ERROR, null, volleyError.toString()));
    }

    @Override
    public final void OnServerDataCompleted(String response) {
        Context applicationContext = reportViewModel.context;
        Lazy<HoroscopeDatabaseHelper> databaseLazy = reportViewModel.databaseLazy;
        JSONObject jsonObject;
        try {
            // Text that is not a JSON object throws here and takes the same ERROR path as a
            // missing key.
            jsonObject = new JSONObject(response);



        // Each section is stored as its raw JSON string; an answer without them posts ERROR.
        SharedPreferenceMethods.setToSharedPreference(applicationContext, "reportsJsonData", jsonObject.getString("single"));

        // If this or a later key is missing, the values already written above stay in preferences
        // even though ERROR is posted.
        SharedPreferenceMethods.setToSharedPreference(applicationContext, "transitJsonData", jsonObject.getString("transit"));

        SharedPreferenceMethods.setToSharedPreference(applicationContext, "comboJsonData", jsonObject.getString("combos"));

        SharedPreferenceMethods.setToSharedPreference(applicationContext, "comboBannerUrl", jsonObject.getString("cmlt_imgpath"));
        } catch (org.json.JSONException e) {
            reportViewModel.liveData.postValue(new Resource(Status.ERROR, null, e.toString()));
            return;
        }

        new UpsellingProductsPresenter(applicationContext).setUpUpsellingCombo();

        // Copies the value stored under api_all_product_version into
        // api_all_product_version_check, so both hold the same value after a good load.
        SharedPreferenceMethods.setToSharedPreference(
                applicationContext,
                "api_all_product_version_check",
                SharedPreferenceMethods.getFromSharedPreference(applicationContext, "api_all_product_version"));

        reportViewModel.liveData.postValue(new Resource(Status.SUCCESS, response, null));

        // Save available languages for reports into the DB
        try {
            Gson gson = new Gson();
            Type responseType = new ReportMapTypeToken().getType();
            Type comboResponseType = new ReportTypeToken().getType();
            // Saving reports languages
            JSONObject singleReportProducts = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(applicationContext, "reportsJsonData")).getJSONObject("products");
            HashMap<String, String> singleReportLanguages = new HashMap<>();
            Iterator<String> singleIterator = singleReportProducts.keys();
            while (singleIterator.hasNext()) {
                String key = singleIterator.next();
                ReportResponse reportResponse = gson.fromJson(singleReportProducts.getJSONObject(key).toString(), responseType);
                // Maps the product key to Gson's JSON text of the parsed available languages;
                // single and transit entries use responseType, combo entries use
                // comboResponseType.
                singleReportLanguages.put(key, gson.toJson(reportResponse.getAvailableLanguages()));
            }
            // Groups are saved in separate calls, so an exception in a later group leaves earlier
            // groups saved and skips the rest.
            databaseLazy.getValue().saveProductLanguages(singleReportLanguages);

            // Saving transit languages
            JSONObject transitReports = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(applicationContext, "transitJsonData")).getJSONObject("products");
            HashMap<String, String> transitLanguages = new HashMap<>();
            Iterator<String> transitIterator = transitReports.keys();
            while (transitIterator.hasNext()) {
                String key = transitIterator.next();
                ReportResponse reportResponse = gson.fromJson(transitReports.getJSONObject(key).toString(), responseType);
                transitLanguages.put(key, gson.toJson(reportResponse.getAvailableLanguages()));
            }
            databaseLazy.getValue().saveProductLanguages(transitLanguages);

            // Saving combo languages
            JSONObject comboReportProducts = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(applicationContext, "comboJsonData")).getJSONObject("products");
            HashMap<String, String> comboLanguages = new HashMap<>();
            Iterator<String> comboIterator = comboReportProducts.keys();
            while (comboIterator.hasNext()) {
                String key = comboIterator.next();
                ComboResponse reportResponse = gson.fromJson(comboReportProducts.getJSONObject(key).toString(), comboResponseType);
                comboLanguages.put(key, gson.toJson(reportResponse.getAvailableLanguages()));
            }
            databaseLazy.getValue().saveProductLanguages(comboLanguages);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
