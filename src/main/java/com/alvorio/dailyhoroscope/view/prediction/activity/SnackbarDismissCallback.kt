/*
 * Snackbar callback that CartMenuActivity.onResume attaches. Its show and dismiss hooks are both
 * empty.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity

import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback : Snackbar.Callback() {
    override fun onShown(transientBottomBar: Snackbar?) {
    }

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
    }
}
