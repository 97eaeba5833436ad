/*
 * Builds the filter sheet's rows from the astrologer categories in the local database and keeps
 * the launcher's filter button hidden while the sheet is open. onCreateView reads the categories,
 * adds one text row for each and hides the button. onDismiss shows the button again. If
 * filterButton is never set, both steps do nothing.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.allattentionhere.fabulousfilter.b_2
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.view.consultancy.model.FilterModel
import com.alvorio.horoscope.bengali.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The consultancy tab's filter sheet, opened from the launcher's filter button: it lists the
 * categories of the stored astrologers. The button hides while the sheet shows and comes back when
 * it closes.
 */
class ConsultationSheet : b_2() {
    @JvmField var filterButton: FloatingActionButton? = null
    @JvmField var listener: b_2.c_2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.consultation_sheet, container, false)
        val list = view.findViewById<LinearLayout>(R.id.filterCategories)
        // Null and empty categories are dropped, and a repeat keeps only its first place: null,
        // "Vedic", "", "Tarot", "Vedic" gives the rows Vedic and Tarot.
        val categories = HoroscopeDatabaseHelper.getInstance(requireContext()).getAllAstrologers()
            .mapNotNull { it.astrologer_category }.filter { it != "" }.distinct()
            .map { FilterModel(it, it) }
        for (category in categories) {
            // The row is inflated against the list without being attached, so it gets the list's
            // layout params; addView then attaches it once.
            val item = inflater.inflate(R.layout.horoscope_style_spinner_text_view, list, false) as TextView
            item.text = category.categoryName
            // A tap closes the sheet, which runs onDismiss and brings the filter button back.
            item.setOnClickListener { dismiss() }
            list.addView(item)
        }
        filterButton?.hide()
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        filterButton?.show()
    }
}
