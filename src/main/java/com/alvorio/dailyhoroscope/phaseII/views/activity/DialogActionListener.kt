/*
 * onClick only dismisses the dialog it is given, whatever button index arrives, so the screen
 * behind it stays as it was.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.DialogInterface

/**
 * The button that leaves a dialog without acting: kind 1 the payment retry's Cancel, 3 the
 * duplicate-name dialog's "change name" (the user edits the name), 4 the invoice download's No.
 * Each closes the dialog.
 */
class DialogActionListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
