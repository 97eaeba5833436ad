/*
 * Snackbar callback whose show and dismiss hooks only cast the passed bar to Snackbar, with no
 * further effect.
 */
package com.alvorio.dailyhoroscope.presenter

import com.google.android.material.snackbar.Snackbar

class SnackbarActionCallback: Snackbar.Callback() {
    override fun onShown(transientBottomBar: Snackbar?) {
        transientBottomBar as Snackbar
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        transientBottomBar as Snackbar
    }
}
