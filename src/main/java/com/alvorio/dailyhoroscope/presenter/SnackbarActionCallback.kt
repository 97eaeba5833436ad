package com.alvorio.dailyhoroscope.presenter

import com.google.android.material.snackbar.Snackbar

class SnackbarActionCallback: Snackbar.a_2() {
    /**
     * Only casts the argument; a non-Snackbar value throws ClassCastException.
     */
    override fun a(transientBottomBar: Any) {
        transientBottomBar as Snackbar
    }

    override fun b(transientBottomBar: Any) {
        transientBottomBar as Snackbar
    }
}
