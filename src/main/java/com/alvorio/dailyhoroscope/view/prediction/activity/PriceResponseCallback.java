/*
 * Price-list callback that passes a non-empty map of prices to the CouplesReportActivity.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

import java.util.HashMap;

public final class PriceResponseCallback implements PriceApiResponseListener.PriceListListener {
    public final CouplesReportActivity activity;

    public PriceResponseCallback(CouplesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPriceListReady(HashMap<String, String> answerList) {
        // An empty map is ignored, so price details already shown are not replaced with nothing.
        if (answerList.size() > 0) {
            activity.setPriceDetails(answerList);
        }
    }
}
