/*
 * Click handler that dismisses the adapter's presenter and passes the product URL to
 * openOrDownloadReport, with no check of the icon tag, unlike ReportActionClickListener.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.model.ComboModel;

public final class ReportDownloadClickListener implements View.OnClickListener {
    
    public final ComboDownloadAdapter adapter;
    
    public final ComboModel model;
    
    public ReportDownloadClickListener(ComboDownloadAdapter adapter, ComboModel model) {
        this.adapter = adapter;
        this.model = model;
    }
    
    @Override
    public final void onClick(View view) {
        adapter.reportPresenter.dismiss();
        ComboDownloadAdapter.openOrDownloadReport(adapter, model.getProductUrl());
    }
}
