/*
 * Shows a dialog with no title bar or background that lists combo items beside their prices.
 * onCreate takes the title and item names from StaticMethods.getSkuProducts for the combo type,
 * except that type CMLT uses fixed string resources. It also splits the constructor's
 * comma-separated prices. Names and prices are paired by index into ComboModel rows, which go with
 * this dialog to ComboDownloadAdapter for the recycler; the cancel button dismisses the dialog.
 */
package com.alvorio.dailyhoroscope.presenter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.model.ComboModel
import com.alvorio.dailyhoroscope.view.prediction.adapter.ComboDownloadAdapter
import com.alvorio.horoscope.bengali.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.regex.Pattern

class ComboDialog: AppCompatDialog, View.OnClickListener {
    private lateinit var recycler: RecyclerView
    private lateinit var cancelButton: Button
    private lateinit var titleView: TextView
    var prices: String? = null
    private var comboType = ""
    var comboModels: ArrayList<ComboModel>? = null
    lateinit var products: Array<String>
    lateinit var activity: Activity

    constructor(context: Activity, comboType: String, prices: String?) : super(context, 0) {
        activity = context
        this.prices = prices
        this.comboType = comboType
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btncancel -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(R.layout.dialog_combo)
        recycler = findViewById<RecyclerView>(R.id.recycler_combo)!!
        cancelButton = findViewById<Button>(R.id.btncancel)!!
        titleView = findViewById<TextView>(R.id.dialog_title)!!
        cancelButton.setOnClickListener(this)
        // Same lookup that the non-CMLT branch splits below, so the title is the whole unsplit
        // product string.
        val title = StaticMethods.getSkuProducts(activity,comboType)
        titleView.text = title
        recycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        recycler.layoutManager = layoutManager
        // prices must be non-null here or this throws; "99,149" gives two values and so two rows.
        val values = Pattern.compile(",").split(prices!!)

        // CMLT names come from ten resources instead of the SKU lookup.
        if (comboType == "CMLT") {
            products = arrayOf(
                context.getString(R.string.LI),
                context.getString(R.string.GM),
                context.getString(R.string.DT),
                context.getString(R.string.WL),
                context.getString(R.string.CP),
                context.getString(R.string.RK),
                context.getString(R.string.ST),
                context.getString(R.string.JT),
                String.format(
                    context.getString(R.string.YG), try {
                        // Fills the YG format with remote config year_info, or 2024 when that is
                        // empty or reading it throws.
                        FirebaseRemoteConfig.getInstance().getString("year_info").let {
                            if (it == "") "2024" else it
                        }
                    } catch (e: Exception) {
                        "2024"
                    }
                ),
                context.getString(R.string.MP)
            )
        } else {
            // Splits on literal plus signs, e.g. "A+B" gives two names, whose order must follow
            // the price order.
            products = Pattern.compile("\\+").split(StaticMethods.getSkuProducts(activity,comboType))
        }


        if (values.size > 0) {
            comboModels = ArrayList()
            // Pairing is by position, so prices may not have more entries than products or
            // products[i] throws; extra names are ignored.
            for (i in values.indices) {
                // Removes every "Combo", then leading whitespace, e.g. "Combo Pack" becomes
                // "Pack"; trailing spaces stay.
                comboModels!!.add(
                    ComboModel(
                        products[i].replace("Combo", "").replaceFirst("^\\s*".toRegex(), ""),
                        values[i]
                    )
                )
            }
        }

        val adapter = ComboDownloadAdapter(
            activity,
            recycler,
            comboModels,
            this
        )
        recycler.adapter = adapter
    }
}
