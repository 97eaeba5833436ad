/*
 * Wraps a DatePicker in an AlertDialog built at construction. The picker opens on defaultDate and
 * is capped at maxDate when one is given. OK reports the date through callback; Cancel only
 * closes.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import java.util.Calendar

/**
 * A date dialog whose picker is drawn in the widget style it is given (the app passes its spinner
 * style); OK hands the picked date to the listener, month zero-based.
 */
class DatePickerDialog internal constructor(
    context: Context,
    spinnerTheme: Int,
    private val callback: DatePickerListener?,
    defaultDate: Calendar,
    maxDate: Calendar?,
) : AlertDialog(context), DialogInterface.OnClickListener {

    fun interface DatePickerListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    private val picker = DatePicker(context, null, 0, spinnerTheme)

    init {
        // Calendar.MONTH is zero-based, the same count DatePicker takes, so no conversion is
        // needed; January is 0.
        picker.init(defaultDate[Calendar.YEAR], defaultDate[Calendar.MONTH], defaultDate[Calendar.DAY_OF_MONTH], null)
        if (maxDate != null) picker.maxDate = maxDate.timeInMillis
        setView(picker)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), null as DialogInterface.OnClickListener?)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clearing focus commits a value still being typed into a spinner field before the date is
        // read.
        picker.clearFocus()
        // callback may be null; then OK only closes the dialog.
        callback?.onDateSet(picker.year, picker.month, picker.dayOfMonth)
    }
}
