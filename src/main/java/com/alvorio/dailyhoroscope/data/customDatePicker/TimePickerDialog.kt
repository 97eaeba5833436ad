/*
 * Shows a TimePicker in an AlertDialog, set at construction to the given hour and minute. OK
 * passes the picker and its current values to callback. Nothing here changes seconds, so it goes
 * back exactly as it came in.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TimePicker

/**
 * A time dialog; OK hands the picked hour (0-23) and minute to the listener, with the seconds it
 * was opened with.
 */
class TimePickerDialog(
    context: Context,
    private val callback: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    private val seconds: Int,
) : AlertDialog(context), DialogInterface.OnClickListener {

    fun interface OnTimeSetListener {
        fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int, seconds: Int)
    }

    private val picker = TimePicker(context)

    init {
        // updateTime can also be called later to move the picker while the dialog is shown.
        updateTime(hourOfDay, minute)
        setView(picker)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), null as DialogInterface.OnClickListener?)
    }

    fun updateTime(hourOfDay: Int, minute: Int) {
        // These setters need API level 23 or later. The hour stays 0-23 whichever clock style the
        // picker displays.
        picker.hour = hourOfDay
        picker.minute = minute
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        picker.clearFocus()
        callback.onTimeSet(picker, picker.hour, picker.minute, seconds)
    }
}
