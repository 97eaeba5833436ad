/*
 * Passes a resolved price to CareerFragment.openProductDetails. It carries the guest flag fixed
 * when buyProduct started the request, so both values reach the fragment together.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

/**
 * Launches the product details once the price for a buy attempt resolves.
 */
public final class CareerPriceListener implements PriceApiResponseListener.PriceSuccessListener {

    public final CareerFragment fragment;
    public final String guestFlag;

    public CareerPriceListener(CareerFragment fragment, String guestFlag) {
        this.fragment = fragment;
        this.guestFlag = guestFlag;
    }

    @Override
    public final void onSuccess(String price) {
        fragment.openProductDetails(price, guestFlag);
    }
}
