/*
 * A click always dismisses the dialog, whatever the mode. Any mode other than 0 stops there, so
 * the same listener also serves as a plain close button.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The sign-in button of the Google link dialog (mode 0): closes the dialog and starts the Google
 * sign-in, whose result comes back to the activity's onActivityResult (request 9001).
 */
class DialogClickListener(private val mode: Int, private val activity: Activity, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (mode == 0) {
            GoogleSignInHelper.startGoogleSignIn(activity)
        }
    }
}
