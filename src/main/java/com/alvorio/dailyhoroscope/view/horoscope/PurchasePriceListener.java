/*
 * Callback for a successful price request: it passes the price JSON and the flag given at
 * construction to HoroscopeFragment.startPurchase.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

public final class PurchasePriceListener implements PriceApiResponseListener.PriceSuccessListener {
    public final String purchaseFlag;
    public final HoroscopeFragment fragment;

    public PurchasePriceListener(HoroscopeFragment fragment, String purchaseFlag) {
        this.fragment = fragment;
        this.purchaseFlag = purchaseFlag;
    }

    @Override
    public final void onSuccess(String priceJson) {
        fragment.startPurchase(priceJson,purchaseFlag);
    }
}
