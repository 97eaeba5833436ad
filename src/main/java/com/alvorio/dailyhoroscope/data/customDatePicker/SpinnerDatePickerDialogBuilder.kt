/*
 * Collects the dialog's settings through chained calls and hands them to DatePickerDialog at
 * build. context must be set before build, or the !! throws. Without defaultDate the picker opens
 * on the current date.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Builds a [DatePickerDialog]: context, listener, picker style, first date shown and latest date. */
class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var callback: DatePickerDialog.DatePickerListener? = null
    private var spinnerTheme = 0
    private val defaultDate: Calendar = Calendar.getInstance()
    private var maxDate: Calendar? = null

    fun context(context: Context) = apply { this.context = context }

    fun callback(callback: DatePickerDialog.DatePickerListener) = apply { this.callback = callback }

    fun spinnerTheme(spinnerTheme: Int) = apply { this.spinnerTheme = spinnerTheme }

    /**
     * monthOfYear is zero-based, as in Calendar; the time of day from getInstance is left as it
     * was.
     */
    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { defaultDate.set(year, monthOfYear, dayOfMonth) }

    /** The latest date that can be picked, written "dd-MM-yyyy" as StaticMethods.getDate() gives it. */
    fun maxDate(date: String) = apply {
        // A string not in dd-MM-yyyy form makes parse throw ParseException. Locale.ENGLISH keeps
        // the parsing independent of the device language, and the result is midnight of that day.
        maxDate = Calendar.getInstance().apply { time = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date)!! }
    }

    fun build() = DatePickerDialog(context!!, spinnerTheme, callback, defaultDate, maxDate)
}
