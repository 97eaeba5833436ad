/*
 * Handles clicks on a purchased-report row's button, choosing the action from the button's "share"
 * or "download" tag. For combo product types both tags open a ComboDialog for the model's report
 * path. Otherwise "share" sends the report PDF through a share chooser, and "download" passes the
 * URLs on to ReportPurchaseAdapter.openOrDownloadReport, but only when the model's status is
 * "Delivered".
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.ComboDialog;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.io.File;

public final class ReportClickListener implements View.OnClickListener {
    public final ReportPurchaseAdapter.PurchaseViewHolder holder;
    public final PurchaseModel model;
    public final String[] urls;
    public final int position;
    public final ReportPurchaseAdapter adapter;

    public ReportClickListener(ReportPurchaseAdapter adapter, ReportPurchaseAdapter.PurchaseViewHolder holder, PurchaseModel model, int position, String[] urls) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
        this.urls = urls;
    }


    @Override
    public void onClick(View view) {
        // A combo product is one whose type is in StaticMethods.getComboProducts; for those, the
        // dialog handles the report instead of this listener sharing a single file.
        if (holder.downloadButton.getTag().equals("share")) {
            if (StaticMethods.getComboProducts(adapter.context).contains(model.getProductType())) {
                ComboDialog comboDialog = new ComboDialog(adapter.activity, model.getProductType(), model.getReportPath());
                comboDialog.show();
            } else {
                // The file name is the last "/"-separated segment of the first path stored for
                // this position. It is written to the adapter's shared fields, so it replaces
                // whatever an earlier click left there.
                adapter.reportFileName = adapter.reportPaths.get(position)[0].split("/")[adapter.reportPaths.get(position)[0].split("/").length - 1];
                adapter.reportFile = new File(adapter.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + adapter.context.getPackageName() + "/Reports/" + adapter.reportFileName);
                Uri path = androidx.core.content.FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName() + ".provider", adapter.reportFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                // NEW_TASK allows the chooser to be started from the adapter's context even when
                // that context is not an activity.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_TEXT, "Download app from play store " + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, path);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("application/pdf");
                adapter.context.startActivity(Intent.createChooser(share, "Share report with"));
            }
        } else if (holder.downloadButton.getTag().equals("download") && model.getStatus().equals("Delivered")) {
            if (StaticMethods.getComboProducts(adapter.context).contains(model.getProductType())) {
                final ComboDialog comboDialog = new ComboDialog(adapter.activity, model.getProductType(), model.getReportPath());
                comboDialog.show();
            } else {
                ReportPurchaseAdapter.openOrDownloadReport(adapter, position, urls);
            }
        }
    }
}
