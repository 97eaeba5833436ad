/*
 * Click listener that cancels the clicked dialog, whichever button was pressed.
 */
package com.alvorio.dailyhoroscope.presenter

import android.content.DialogInterface

class CancelDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        dialog!!.cancel()
    }

}
