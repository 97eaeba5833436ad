/*
 * Callback for a successful price request: it hands the price JSON and the flag given at
 * construction to the fragment's openPurchase.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

public final class FallbackPriceListener implements PriceApiResponseListener.PriceSuccessListener {
    public final WealthHoroscopeFragment fragment;
    /**
     * Passed on unchanged as the second argument of openPurchase.
     */
    public final String purchaseFlag;

    public FallbackPriceListener(WealthHoroscopeFragment fragment, String purchaseFlag) {
        this.fragment = fragment;
        this.purchaseFlag = purchaseFlag;
    }

    @Override
    public final void onSuccess(String priceJson) {
        fragment.openPurchase(priceJson,purchaseFlag);
    }
}
