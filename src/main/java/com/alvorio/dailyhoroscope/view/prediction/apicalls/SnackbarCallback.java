/*
 * A Snackbar callback whose shown and dismissed hooks do nothing; ApiCalls attaches it to its
 * retry snackbar.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends Snackbar.Callback {

    @Override
    public void onShown(Snackbar snackbar) {
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
    }
}
