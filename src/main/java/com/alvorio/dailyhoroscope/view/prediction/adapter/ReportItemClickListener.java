/*
 * Handles picking one report from a list dialog for a purchase row. It takes the file name from
 * the chosen path and looks for that file in the app's Reports folder. If the file exists it opens
 * it through a PDF viewer chooser, otherwise it starts a download when the network is up or shows
 * a snackbar. It leaves reportFileName and reportFile set on the adapter, and the dialog is closed
 * in every case.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

public final class ReportItemClickListener implements AdapterView.OnItemClickListener {
    public final ReportPurchaseAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public ReportItemClickListener(ReportPurchaseAdapter adapter, int position, Dialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int item, long l) {
        // reportPaths is indexed first by row position, then by the item chosen in the dialog.
        ArrayList<String[]> arrayList = adapter.reportPaths;
        int position = this.position;
        // The last path segment is the report's file name
        adapter.reportFileName = arrayList.get(position)[item].split("/")[arrayList.get(position)[item].split("/").length - 1];
        adapter.reportFile = new File(adapter.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + adapter.context.getPackageName() + "/Reports/" + adapter.reportFileName);
        if (adapter.reportFile.exists()) {
            try {
                File pdfFile = new File(adapter.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + adapter.context.getPackageName() + "/Reports/" + adapter.reportFileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName() + ".provider", pdfFile);
                } else {
                    uri = Uri.fromFile(pdfFile);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The read grant lets the receiving viewer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent1 = Intent.createChooser(intent, "Open with");
                adapter.context.startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                // Only a missing viewer app is caught here, and the user is told in a snackbar.
                Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report), 0).show();
            }
        } else if (StaticMethods.isNetworkAvailable(adapter.context)) {
            // The full remote path is passed, not just the file name.
            adapter.new ReportDownloadTask(adapter.context).execute(adapter.reportPaths.get(position)[item]);
        } else {
            Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.please_check_your_internet_connection), 0).show();
        }
        // This runs in every branch, after the viewer or the download has been started.
        dialog.dismiss();
    }
}
