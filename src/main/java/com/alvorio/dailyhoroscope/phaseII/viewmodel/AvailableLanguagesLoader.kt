/*
 * Finds which report languages to offer for one product by searching JSON catalogs cached in
 * shared preferences. It tries the reports, transit and combo catalogs in that order and stops at
 * the first one that lists the product. On a match, a SUCCESS resource is posted to the LiveData.
 * When none of the three contains the product, nothing is posted, so observers keep whatever value
 * they had before.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import org.json.JSONObject

class AvailableLanguagesLoader(
    private val viewModel: ProductCartViewModel,
    private val productName: String,
    private val result: MutableLiveData<Resource<List<String>>>
) {
    fun load() {
        val languages = mutableListOf<String>()

        val reportData = SharedPreferenceMethods.getFromSharedPreference(viewModel.context, "reportsJsonData")
        val transitData = SharedPreferenceMethods.getFromSharedPreference(viewModel.context, "transitJsonData")
        val comboData = SharedPreferenceMethods.getFromSharedPreference(viewModel.context, "comboJsonData")

        var found = false

        // Check in reports first
        if (reportData.isNotEmpty()) {
            // found becomes true only when this catalog holds the product under "products", and
            // that skips the later sources.
            found = postLanguages(reportData, languages)
        }

        // Then in transit
        if (!found && transitData.isNotEmpty()) {
            found = postLanguages(transitData, languages)
        }

        // Then in combo
        if (!found && comboData.isNotEmpty()) {
            postLanguages(comboData, languages)
        }

        // If still not found, do nothing (i.e., don't post anything)
    }

    /**
     * Scans the keys of the catalog's products object for an exact match with productName. It
     * returns true after posting, or false if the key is absent.
     */
    private fun postLanguages(jsonData: String, languages: MutableList<String>): Boolean {
        val data = JSONObject(jsonData)
        val products = data.getJSONObject("products")

        val keys = products.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (key == productName) {
                val languageArray =
                    products.getJSONObject(key).getJSONArray("availableLanguages")

                for (i in 0 until languageArray.length()) {
                    languages.add(languageArray.getString(i))
                }


                // The posted list keeps at most two entries: Bengali then English when
                // availableLanguages includes Bengali, otherwise English alone. For example,
                // [Hindi, Bengali] posts [Bengali, English] and [Hindi] posts [English].
                val mainLanguageList = mutableListOf<String>()

                if (languages.contains("Bengali")) {
                    mainLanguageList.add("Bengali")
                    mainLanguageList.add("English")
                }
                else
                {
                    mainLanguageList.add("English")

                }
                result.postValue(
                    Resource(
                        status = Status.SUCCESS, data = mainLanguageList, message = null
                    )
                )
                return true
            }
        }
        return false
    }
}
