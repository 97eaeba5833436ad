/*
 * Receives the first load of purchase history for the PurchaseHistory screen. An empty result
 * shows the no-purchases state. A non-empty result replaces the list, shows the recycler view, and
 * binds a new adapter. Every callback hides the progress bar.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ReportPurchaseAdapter;

import java.util.List;

public final class PurchaseHistoryListener implements PurchaseHistoryApiListener.ResponseListener {
    public final PurchaseHistory history;

    public PurchaseHistoryListener(PurchaseHistory history) {
        this.history = history;
    }

    @Override
    public void onHistoryLoaded(List<PurchaseModel> arrayList) {
        // A size of zero goes to showNoPurchases, and the existing list and adapter are left as
        // they are.
        if (arrayList.size() == 0) {
            history.showNoPurchases();
        } else {
            // After the clear, the field points at the received list, so the adapter below is
            // backed by that same list object.
            history.purchaseList.clear();
            history.purchaseList = arrayList;
            // The empty-state view is hidden and the list shown, so the screen never displays
            // both.
            history.emptyView.setVisibility(View.GONE);
            history.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each load rather than reusing the old one; the screen
            // itself fills both context and callback roles.
            history.purchaseAdapter = new ReportPurchaseAdapter(history, history, history.purchaseList, history.recyclerView);
            history.recyclerView.setAdapter(history.purchaseAdapter);
            history.purchaseAdapter.notifyDataSetChanged();
        }
        // The progress bar is hidden for both empty and non-empty results.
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
