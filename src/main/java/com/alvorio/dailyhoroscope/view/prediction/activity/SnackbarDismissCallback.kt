package com.alvorio.dailyhoroscope.view.prediction.activity

import com.google.android.material.snackbar.Snackbar

/**
 * Dismiss callback for the snackbar; both events are ignored.
 */
class SnackbarDismissCallback : Snackbar.a() {
    override fun a(transientBottomBar: Snackbar) {
    }

    override fun b(transientBottomBar: Snackbar) {
    }
}
