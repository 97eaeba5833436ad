/*
 * Receives a refreshed purchase history for the PurchaseHistory screen. A non-empty result
 * replaces the list and rebinds a new adapter. An empty result keeps what is already shown, and no
 * empty state appears. Every callback hides the progress bar.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ReportPurchaseAdapter;

import java.util.List;

public final class PurchaseHistoryRefreshListener implements PurchaseHistoryApiListener.ResponseListener {
    public final PurchaseHistory history;

    public PurchaseHistoryRefreshListener(PurchaseHistory history) {
        this.history = history;
    }

    @Override
    public void onHistoryLoaded(List<PurchaseModel> arrayList) {
        // Only a non-empty result replaces the data. An empty refresh leaves the current list and
        // adapter in place, which differs from the initial loader.
        if (arrayList.size() > 0) {
            history.purchaseList.clear();
            history.purchaseList = arrayList;
            // The adapter is built from the received list, the same object that purchaseList now
            // holds.
            history.purchaseAdapter = new ReportPurchaseAdapter(history, history, arrayList, history.recyclerView);
            history.recyclerView.setAdapter(history.purchaseAdapter);
            history.purchaseAdapter.notifyDataSetChanged();
        }
        history.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onNoUpdates() {
        history.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        history.progressBar.setVisibility(View.GONE);
    }
}
