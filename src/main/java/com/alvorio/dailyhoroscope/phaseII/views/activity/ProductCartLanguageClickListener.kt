/*
 * Handles a tap in the product cart's report-language picker. It dismisses the dialog and makes
 * tvTryAnother visible. The language is sent through the view model's updateReportLanguage, and
 * the result is observed with ItemUpdateHandler for this item's index.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import com.alvorio.dailyhoroscope.model.CartDataModel
import org.json.JSONObject

class ProductCartLanguageClickListener(private val dialog: AlertDialog,
                                       private val activity: ProductCartActivity,
                                       private val cartData: CartDataModel,
                                       private val languages: List<String>,
                                       private val index: Int):
    AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        dialog.dismiss()
        activity.mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        var language = ""
        val jsonConsultation: JSONObject?
        var isChecked = false
        // Consultation items keep the full name and also write it to rptLang in their JSON, with
        // isChecked true.
        if (cartData.consultationData != ""){
            language = languages[pos]
            jsonConsultation = JSONObject(cartData.consultationData)
            jsonConsultation.put("rptLang", language)
            isChecked = true
        }else{
            // Other items send the text "null" as JSON. Their value is the first three letters in
            // upper case, so "hindi" becomes "HIN", and entries shorter than three characters
            // throw.
            jsonConsultation = null
            // three-letter upper-case language code
            language = languages[pos].substring(
                0,
                3
            ).uppercase()
        }

        activity.viewModel.updateReportLanguage(cartData.productId, language, jsonConsultation.toString(), isChecked).observe(activity, ItemUpdateHandler(activity,index))

    }
}
