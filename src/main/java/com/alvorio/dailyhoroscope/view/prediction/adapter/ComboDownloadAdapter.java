/*
 * Shows each combo product as a row whose icon reads share or download, depending on whether that
 * report's PDF already exists in the app's external Reports folder, and writes that result to the
 * "isReportDownloaded" preference. The static openOrDownloadReport checks the storage permission
 * first. It then either opens an existing file through a PDF chooser or, when the network is up,
 * starts a ReportDownloadTask. The task holds a wake lock and a non-cancellable progress dialog
 * while it streams the HTTP response into the Reports folder. On success it opens the file; on
 * failure it deletes the partial file so the existence check stays meaningful.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.ComboModel;
import com.alvorio.dailyhoroscope.presenter.ComboDialog;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Lists combo report products with a download or share icon per row. fileName and reportFile are
 * shared fields that every bind and every download overwrites, so they always hold the value for
 * whichever row ran last; a download keeps its own copy of the name.
 */
public final class ComboDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Passed to StaticMethods.showStoragePermissionRationale as the request code when storage
     * permission is missing.
     */
    public final int requestCode = 1;
    /**
     * Assigned in ReportDownloadTask.onPreExecute from the new dialog and updated in
     * onProgressUpdate, so it always points at the most recently shown progress dialog.
     */
    public ProgressBar progressBar;
    public final List<ComboModel> products;
    public String fileName;
    public File reportFile;
    /**
     * Each task creates a new Dialog here in onPreExecute, so a second concurrent task replaces
     * the reference the first one dismisses.
     */
    public Dialog progressDialog;
    public final ComboDialog reportPresenter;
    public final Activity activity;
    public final RecyclerView recyclerView;

    public ComboDownloadAdapter(Activity activity, RecyclerView recyclerView, List<ComboModel> products, ComboDialog reportPresenter) {
        this.activity = activity;
        this.products = products;
        this.recyclerView = recyclerView;
        this.reportPresenter = reportPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.combodownloaditem, parent, false);
        return new ComboViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ComboViewHolder comboViewHolder = (ComboViewHolder) holder;
        ComboModel comboModel = products.get(position);

        comboViewHolder.title.setText(comboModel.getProductName());
        String[] parts = comboModel.getProductUrl().split("/");
        final String[] finalParts = parts;
        fileName = comboModel.getProductUrl().split("/")[finalParts.length - 1];
        // This path expression is repeated in openOrDownloadReport and in the task; all copies
        // must stay identical or a downloaded report would not be found on the next bind.
        reportFile = new File(activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + activity.getPackageName() + "/Reports/" + fileName);
        if (reportFile.exists()) {
            comboViewHolder.downloadIcon.setImageResource(R.drawable.ic_share);
            comboViewHolder.downloadIcon.setTag("share");
            // The preference is overwritten on every bind, so it reflects only the row bound last.
            SharedPreferenceMethods.setBoolean(activity, "isReportDownloaded", true);
        } else {
            comboViewHolder.downloadIcon.setImageResource(R.drawable.ic_download);
            comboViewHolder.downloadIcon.setTag("download");
            SharedPreferenceMethods.setBoolean(activity, "isReportDownloaded", false);
        }

        // The "share" or "download" tag set above records which icon is showing; the listener
        // receives the split URL parts as well.
        comboViewHolder.downloadIcon.setOnClickListener(new ReportActionClickListener(this, comboViewHolder, comboModel, finalParts));
        comboViewHolder.layout.setOnClickListener(new ReportDownloadClickListener(this, comboModel));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Either opens the already downloaded PDF named by the last segment of reportLink or downloads
     * it. It returns early when storage permission is not granted, and shows a snackbar instead of
     * downloading when there is no network.
     */
    public static void openOrDownloadReport(ComboDownloadAdapter comboDownloadAdapter, String reportLink) {

        // From API 33 the check is READ_MEDIA_IMAGES; below it, WRITE_EXTERNAL_STORAGE.
        boolean permissionAllowed = (Build.VERSION.SDK_INT >= 33) ?
                (androidx.core.content.ContextCompat.checkSelfPermission(comboDownloadAdapter.activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) :
                (androidx.core.content.ContextCompat.checkSelfPermission(comboDownloadAdapter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!permissionAllowed) {
            // Nothing is downloaded or opened on this path; the user has to click again after
            // granting permission.
            StaticMethods.showStoragePermissionRationale(comboDownloadAdapter.activity, comboDownloadAdapter.requestCode);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Looks up the StrictMode method disableDeathOnFileUriExposure by reflection and
                // invokes it statically; any failure, such as the method being absent, is printed
                // and otherwise ignored.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String[] splittedPaths = reportLink.split("/");
        // This overwrites the shared fileName field, which a ReportDownloadTask copies when it is
        // created, to name and locate the file.
        comboDownloadAdapter.fileName = reportLink.split("/")[splittedPaths.length - 1];
        File f = new File(comboDownloadAdapter.activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + comboDownloadAdapter.activity.getPackageName() + "/Reports/" + comboDownloadAdapter.fileName);
        // A file that exists is treated as a complete download, which holds because onPostExecute
        // deletes the file whenever a download fails.
        if (f.exists()) {

            try {
                File pdfFile = new File(comboDownloadAdapter.activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + comboDownloadAdapter.activity.getPackageName() + "/Reports/" + comboDownloadAdapter.fileName);

                // From API 24 a content URI comes from the FileProvider whose authority is the
                // package name plus ".provider"; older versions use a plain file URI.
                Uri path = (Build.VERSION.SDK_INT >= 24) ? androidx.core.content.FileProvider.getUriForFile(comboDownloadAdapter.activity, comboDownloadAdapter.activity.getApplicationContext().getPackageName() + ".provider", pdfFile) : Uri.fromFile(pdfFile);

                //Start Intent to View PDF from the Installed Applications
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(path, "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the
                // chosen app open the content URI.
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                comboDownloadAdapter.activity.startActivity(Intent.createChooser(pdfIntent, "Open with"));
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app can handle an application/pdf view intent.
                Snackbar.make(comboDownloadAdapter.recyclerView, (comboDownloadAdapter.activity.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report)), Snackbar.LENGTH_LONG).show();
            }
        } else {
            if (StaticMethods.isNetworkAvailable(comboDownloadAdapter.activity)) {
                // The new task copies fileName when it is constructed, which is why fileName is
                // set above before this call.
                comboDownloadAdapter.new ReportDownloadTask(comboDownloadAdapter.activity).execute(new String[]{reportLink});
            } else {
                Snackbar.make(comboDownloadAdapter.recyclerView, (comboDownloadAdapter.activity.getResources().getString(R.string.please_check_your_internet_connection)), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    public final class ComboViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView downloadIcon;
        public final LinearLayout layout;

        public ComboViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            title = view.findViewById(R.id.product_title);
            downloadIcon = view.findViewById(R.id.product_download);
        }
    }

    /**
     * The parameter is the report URL and progress values are percentages. The result is null on
     * success (or when the report is not ready), and otherwise an error message string.
     */
    public final class ReportDownloadTask extends AsyncTask<String, Integer, String> {

        public final Context context;
        // The name of the report this task downloads, fixed when the task is created, so binds
        // of other rows during the download don't rename it.
        public final String fileName = ComboDownloadAdapter.this.fileName;
        public PowerManager.WakeLock wakeLock;
        /**
         * Set true in doInBackground only when the response is large enough to be a report. The
         * UI-thread callbacks use it to choose between the download path and the "report is being
         * prepared" message.
         */
        public boolean isDownloading;

        public ReportDownloadTask(Context context) {
            this.context = context;
        }


        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download and times out after 10
            // × 60 × 1000 = 600000 ms, so it is not held indefinitely.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            progressDialog = new Dialog(activity);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.dialog_progress);
            progressBar = progressDialog.findViewById(R.id.progressPercentage);
            // Both settings stop the user from dismissing the dialog, so it stays up until
            // onProgressUpdate or onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }


        @Override
        public final String doInBackground(String... reportLink) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(reportLink[0]);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Requesting identity encoding keeps the body uncompressed, so the bytes read
                // match getContentLength and the percentage below can reach 100.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // getContentLength returns -1 when the length is unknown; that value, and any
                // length under 50 bytes, falls into the else branch and is treated as a report not
                // yet prepared.
                int fileLength = connection.getContentLength();

                if (fileLength >= 50) {

                    isDownloading = true;

                    File folder = new File(activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Reports/");
                    // Creates the Reports folder and any missing parents; when the folder already
                    // exists, this does nothing.
                    folder.mkdirs();

                    File file = new File(folder, fileName);
                    // The file is named from the task's fileName, not from reportLink.
                    file.createNewFile();

                    input = connection.getInputStream();
                    output = new FileOutputStream(file);
                    // Reads in 4 KB chunks.
                    byte[] data = new byte[4 * 1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        // On cancellation the stream is closed and null is returned; AsyncTask
                        // then calls onCancelled instead of onPostExecute.
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;
                        if (StaticMethods.isNetworkAvailable(context)) {
                            // total is a long, so total * 100 does not overflow for large files;
                            // for example, 8192 of 40960 bytes gives 819200 / 40960 = 20 percent.
                            publishProgress(((int) ((total * 100) / fileLength)));
                            output.write(data, 0, count);
                        } else {
                            // The dialog and the message are handled by onPostExecute on the UI
                            // thread, which also deletes the partial file.
                            return context.getResources().getString(R.string.please_check_your_internet_connection);
                        }
                    }
                } else {
                    // With isDownloading false, onPostExecute shows the "report prepared, please
                    // wait" message instead of opening a file.
                    isDownloading = false;
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    new ReportDownloadTask(context).cancel(true);
                }

            } catch (Exception e) {
                // Any exception becomes a non-null result, which onPostExecute treats as a failed
                // download.
                return e.toString();
            } finally {
                // Runs on every exit from the try, including the early returns, so both streams
                // are closed and the connection is disconnected.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // Returned both after a full download and for a too-short response; isDownloading
            // tells the two apart.
            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... progress) {
            // Progress values are applied only while downloading; otherwise the dialog is just
            // dismissed.
            if (isDownloading) {
                super.onProgressUpdate(progress);
                progressBar.setMax(100);
                progressBar.setProgress(progress[0]);
            } else {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }


        @Override
        public final void onPostExecute(String result) {
            if (isDownloading) {
                wakeLock.release();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A non-null result means the download failed, so any partial file is deleted to
                // keep the "file exists means downloaded" check accurate, and nothing is opened.
                if (result != null) {
                    Snackbar.make(recyclerView, (context.getResources().getString(R.string.error_while_downloading_report)), Snackbar.LENGTH_LONG).show();
                    // Must match the path the file was written to in doInBackground, which is
                    // built from the same task-owned fileName.
                    File brokenFile = new File(activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Reports/" + fileName);
                    if (brokenFile.exists())
                        brokenFile.delete();
                    return;
                } else {
                    Snackbar.make(recyclerView, (context.getResources().getString(R.string.your_report_has_been_downloaded)), Snackbar.LENGTH_LONG).show();
                }

                // Reached only after a successful download.
                SharedPreferenceMethods.setBoolean(activity, "isReportDownloaded", true);

                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The file that was just written, opened the same way as an existing report in
                    // openOrDownloadReport.
                    File pdfFile = new File(activity.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + activity.getPackageName() + "/Reports/" + fileName);

                    Uri path = (Build.VERSION.SDK_INT >= 24) ? androidx.core.content.FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile) : Uri.fromFile(pdfFile);

                    //Start Intent to View PDF from the Installed Applications
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(pdfIntent, "Open with"));
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(recyclerView, (context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report)), Snackbar.LENGTH_LONG).show();
                }
            } else {
                // Not downloading means the server returned fewer than 50 bytes, so the user is
                // told the report is still being prepared.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                String message = context.getResources().getString(R.string.your_report_prepared_please_wait);
                Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
