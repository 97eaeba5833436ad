/*
 * Handles Retry on buyProduct's offline snackbar. Each tap calls buyProduct again, which fetches
 * the price or shows a fresh snackbar while still offline.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.view.View;

/**
 * Retries the buy when the offline snackbar's "Retry" action is tapped.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final CareerFragment fragment;

    public RetryClickListener(CareerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.buyProduct();
    }
}
