/*
 * Shows an indefinite snackbar on the cart activity's scroll view with the given message, a
 * dark-red "Ok" action and room for five text lines, and shows nothing for an empty message.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

class SnackBarTask(private val message:String,private val activity: ProductCartActivity) {
    fun show(){
        if (message != "") {
            Snackbar.make(
                activity.mainBinding.nestedScrollView,
                message,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                this.setActionTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.darkred
                )
                )
                // Snackbar dismisses itself when its action is clicked, so with LENGTH_INDEFINITE
                // the bar stays until Ok is tapped, even though the listener itself is
                // EmptyClickListener(0).
                this.setAction(
                "Ok",
                EmptyClickListener(0)
                )
                (this.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines=5
                this.show()
            }
        }
    }

}
