/*
 * Click handler for one report row of a ComboDownloadAdapter. When the row's download icon is
 * tagged "download", it dismisses the adapter's presenter and hands the product URL to
 * openOrDownloadReport. Otherwise it rebuilds the local path of the report file and shares it as a
 * PDF through a chooser, with the file exposed by a FileProvider content URI.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvorio.dailyhoroscope.model.ComboModel;

import java.io.File;

public final class ReportActionClickListener implements View.OnClickListener {
    
    public final ComboDownloadAdapter adapter;
    public final ComboDownloadAdapter.ComboViewHolder holder;
    
    public final ComboModel model;
    
    public final String[] segments;
    
    public ReportActionClickListener(ComboDownloadAdapter adapter, ComboDownloadAdapter.ComboViewHolder holder, ComboModel model, String[] segments) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.segments = segments;
    }
    
    @Override
    public final void onClick(View view) {
        if (holder.downloadIcon.getTag().equals("download")) {
            adapter.reportPresenter.dismiss();
            ComboDownloadAdapter.openOrDownloadReport(adapter, model.getProductUrl());
        } else {
            adapter.reportPresenter.dismiss();
            adapter.fileName = model.getProductUrl().split("/")[segments.length - 1];
            // The path and file name are kept on the adapter, so the adapter holds them after the
            // share.
            adapter.reportFile = new File(adapter.activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + adapter.activity.getPackageName() + "/Reports" + "/" + adapter.fileName);
            // The authority is the package name plus ".provider" and has to match the FileProvider
            // the app declares, or getUriForFile throws.
            Uri uri = androidx.core.content.FileProvider.getUriForFile(adapter.activity, adapter.activity.getApplicationContext().getPackageName() + ".provider", adapter.reportFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download app from play store " + "https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // This grant lets the app picked in the chooser read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("application/pdf");
            adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share report with"));
        }
    }
}
