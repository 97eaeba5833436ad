/*
 * Handles a tap in the cart's report-language picker. It dismisses the dialog and shows the cart
 * progress view. It then derives the language value from the tapped entry and sends it through the
 * cart view model's updateReportLanguage. The resulting LiveData is observed with
 * CartActivity.ReportLanguageCallback, bound to this item's index.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import com.alvorio.dailyhoroscope.model.CartDataModel
import org.json.JSONObject

class CartLanguageClickListener(private val dialog: AlertDialog,
                                private val activity: CartActivity,
                                private val cartData: CartDataModel,
                                private val languages: MutableList<String>,
                                private val index: Int): AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        dialog.dismiss()
        activity.cartBinding!!.progressView.visibility = View.VISIBLE
        var language = ""
        val jsonConsultation: JSONObject?
        var isChecked = false
        // Consultation items keep the full picked name, which is also written into their
        // consultation JSON as rptLang, and they set isChecked to true.
        if (cartData.consultationData != ""){
            language = languages[pos]
            jsonConsultation = JSONObject(cartData.consultationData)
            jsonConsultation.put("rptLang", language)
            isChecked = true
        }else{
            // Other items send no JSON. Kotlin's nullable toString then passes the text "null". A
            // pick such as "english" becomes "ENG", and any entry shorter than three characters
            // makes substring throw.
            jsonConsultation = null
            // three-letter upper-case language code
            language = languages[pos].substring(
                0,
                3
            ).uppercase()
        }

        activity.cartViewModel.updateReportLanguage(cartData.productId, language, jsonConsultation.toString(), isChecked).observe(activity, CartActivity.ReportLanguageCallback(activity, index))
    }
}
