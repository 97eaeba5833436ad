/*
 * Routes a dialog button press, by a numeric kind, to the handling for one of two dialogs, casting
 * the untyped target and extra to the types that kind expects.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import com.payu.custombrowser.Bank
import kotlin.jvm.internal.Ref

// Kind 0 saves the profile from the duplicate-name dialog; any other kind answers the SSL warning dialog.
class DialogClickAction(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // The name is read from the holder at click time, so it reflects any change made after
            // the dialog was built; a target or extra of the wrong type throws ClassCastException.
            0 -> (target as UserAddActivity).saveUserProfile((extra as Ref.ObjectRef<String?>).element)
            else -> {
                val bank = target as Bank
                val handler = extra as SslErrorHandler
                // Only the positive and negative buttons act here; any other button value, such as
                // neutral, does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    bank.addEventAnalytics("user_input", "user_confirm_ssl_dialog")
                    handler.cancel()
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    bank.addEventAnalytics("user_input", "user_cancel_ssl_dialog")
                    dialog.dismiss()
                }
            }
        }
    }
}
