/*
 * Click handler for the offline snackbar's Retry action; each click calls retryPriceLoad, which
 * checks connectivity again.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.view.View;

public final class RetryClickListener2 implements View.OnClickListener {
    public final HoroscopeFragment fragment;

    public RetryClickListener2(HoroscopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.retryPriceLoad();
    }
}
