package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar callback that deliberately ignores both events.
 */
public final class SnackbarCallback extends Snackbar.a_2 {

    @Override
    public void a(Snackbar snackbar) {
    }

    @Override
    public void b(Snackbar snackbar) {
    }
}
