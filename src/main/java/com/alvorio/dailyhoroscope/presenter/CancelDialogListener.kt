/*
 * Dialog button listener that cancels its dialog regardless of which button fired.
 */
package com.alvorio.dailyhoroscope.presenter

import android.content.DialogInterface

class CancelDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        dialog!!.cancel()
    }

}
