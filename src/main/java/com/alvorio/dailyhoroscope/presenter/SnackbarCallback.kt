/*
 * Snackbar callback that, on dismissal or display, only casts the given bar to Snackbar and does
 * nothing more.
 */
package com.alvorio.dailyhoroscope.presenter

import com.google.android.material.snackbar.Snackbar

class SnackbarCallback: Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        transientBottomBar as Snackbar
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        transientBottomBar as Snackbar
    }

}
