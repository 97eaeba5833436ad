/*
 * Builds, styles and shows the snackbar in one call. The action colour is resolved through the
 * view's own context, so it follows that context's theme and resources.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

/** Shows the message in a long snackbar on this view, with an "Ok" action that only closes it. */
fun View.snackbar(message: String) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    snackbar.setAction("Ok", EmptyClickListener(0))
    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    snackbar.show()
}
