/*
 * Ignores every price response, for callers that send a price request but need no reply.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;

public final class EmptyApiCallback implements ApiDataProcess.PriceResponseListener {

    @Override
    public final void onPriceResponse(String priceJson) {

    }
}
