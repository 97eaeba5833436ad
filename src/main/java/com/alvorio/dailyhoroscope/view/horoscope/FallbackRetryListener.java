/*
 * Click handler that makes the WealthHoroscopeFragment request the product price again on every
 * click.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.view.View;

public final class FallbackRetryListener implements View.OnClickListener {
    public final WealthHoroscopeFragment fragment;

    public FallbackRetryListener(WealthHoroscopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requestProductPrice();
    }
}
