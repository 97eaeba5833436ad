/*
 * Lists a user's purchases in a RecyclerView and lets each row open or fetch its report PDFs. The
 * constructor splits each purchase's report path on commas into URLs, kept in a list parallel to
 * purchases. onBindViewHolder fills a row and checks whether the report files already sit in the
 * app's external Reports folder, setting the button to share or download. openOrDownloadReport
 * checks permission, then shows a picker for multi-report purchases, or opens the local PDF, or
 * runs ReportDownloadTask. The task and the adapter share reportFileName, downloadDialog and
 * progressBar, so the name set before execute is the file the task writes and later opens.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ReportPurchaseAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    /**
     * Created fresh in each ReportDownloadTask.onPreExecute and null until the first download;
     * every dismissal path checks for null and isShowing first.
     */
    public Dialog downloadDialog;
    /**
     * Points into the current downloadDialog; set in onPreExecute and updated from
     * onProgressUpdate.
     */
    public ProgressBar progressBar;
    public final List<PurchaseModel> purchases;
    public final RecyclerView recyclerView;
    /**
     * Last path segment of a report URL. It is written by openOrDownloadReport and by
     * onBindViewHolder for single-report rows, and read by ReportDownloadTask to name the file it
     * writes, deletes or opens.
     */
    public String reportFileName;
    // Report URLs of each purchase, split from its comma-separated report path
    public final ArrayList<String[]> reportPaths;
    public File reportFile;
    /**
     * Handed to showStoragePermissionRationale when the storage or media permission is missing.
     */
    public final int requestCode = 1;

    public ReportPurchaseAdapter(Context context, Activity activity, List<PurchaseModel> list, RecyclerView recyclerView) {
        this.context = context;
        this.activity = activity;
        this.purchases = list;
        this.recyclerView = recyclerView;
        ArrayList<String[]> arrayList = new ArrayList<>();
        this.reportPaths = arrayList;
        for (int i = 0; i < list.size(); i++) {
            // Index i here matches purchases index i, and every later lookup relies on that. A
            // path with no comma gives a one-element array, and "a/x.pdf,b/y.pdf" gives two URLs.
            // The list is built once, so purchases must not grow after construction.
            arrayList.add(list.get(i).getReportPath().split(","));
        }
    }

    @Override
    public final int getItemCount() {
        return this.purchases.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the XML root layout params, which is why explicit
        // params are set on the next line: -1 is match_parent width and -2 is wrap_content height.
        View view = LayoutInflater.from(this.context).inflate(R.layout.purchase_list, (ViewGroup) null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new PurchaseViewHolder(view);
    }

    /**
     * i is the purchase position. titles supplies one display label per report and needs at least
     * as many entries as that purchase has URLs. If it has fewer, arraycopy throws, and the outer
     * catch only prints the trace.
     */
    public static void openOrDownloadReport(ReportPurchaseAdapter reportPurchaseAdapter, int i, String[] titles) {
        boolean permissionGranted = true;
        // On API 33 and above the check is for READ_MEDIA_IMAGES, and below that for
        // WRITE_EXTERNAL_STORAGE. checkSelfPermission returns 0 when granted, so any other value
        // blocks the open or download.
        if (Build.VERSION.SDK_INT >= 33) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(reportPurchaseAdapter.context, "android.permission.READ_MEDIA_IMAGES") != 0) {
                permissionGranted = false;
            }
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(reportPurchaseAdapter.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            permissionGranted = false;
        }
        if (permissionGranted) {
            try {
                // Allow file:// URIs to be handed to other apps
                if (Build.VERSION.SDK_INT >= 24) {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                }
                String[] dialogItems = new String[reportPurchaseAdapter.reportPaths.get(i).length];
                ArrayList<String[]> paths = reportPurchaseAdapter.reportPaths;
                // Copies one label per report URL; the array length comes from reportPaths, not
                // from titles.
                System.arraycopy(titles, 0, dialogItems, 0, paths.get(i).length);
                // With more than one report, the user picks one from a list dialog.
                // ReportItemClickListener receives the purchase position and the dialog, and the
                // method returns early without touching reportFileName.
                if (paths.get(i).length != 1) {
                    Dialog dialog = new Dialog(reportPurchaseAdapter.context);
                    dialog.setContentView(R.layout.purchase_popup);
                    dialog.setTitle("Tap to download");
                    ListView listView = (ListView) dialog.findViewById(R.id.popupPurchase);
                    listView.setAdapter(new ArrayAdapter(reportPurchaseAdapter.context, android.R.layout.simple_list_item_1, dialogItems));
                    dialog.show();
                    listView.setOnItemClickListener(new ReportItemClickListener(reportPurchaseAdapter, i, dialog));
                    return;
                }
                // Takes the text after the last '/', so ".../files/abc.pdf" becomes "abc.pdf".
                // This name is both the local file name and the one the download task will use.
                reportPurchaseAdapter.reportFileName = paths.get(i)[0].split("/")[paths.get(i)[0].split("/").length - 1];
                Context context = reportPurchaseAdapter.context;
                // This folder path is rebuilt identically in onBindViewHolder and throughout
                // ReportDownloadTask. Changing it in one place would make existing downloads
                // invisible to the others.
                File file = new File(context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Reports/" + reportPurchaseAdapter.reportFileName);
                boolean reportExists = file.exists();
                if (reportExists) {
                    try {
                        Context context2 = reportPurchaseAdapter.context;
                        File file2 = new File(context2.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context2.getPackageName() + "/Reports/" + reportPurchaseAdapter.reportFileName);
                        // From API 24 a content URI is produced through FileProvider with
                        // authority package name plus ".provider", which must match a provider
                        // declared with that authority. Older versions use a plain file URI.
                        Uri uri = Build.VERSION.SDK_INT >= 24 ? androidx.core.content.FileProvider.getUriForFile(reportPurchaseAdapter.context, reportPurchaseAdapter.context.getApplicationContext().getPackageName() + ".provider", file2) : Uri.fromFile(file2);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, "application/pdf");
                        intent.setFlags(1073741824);
                        // Flag 1 grants the receiving viewer read access to the content URI;
                        // without it a FileProvider URI cannot be opened by another app.
                        intent.addFlags(1);
                        reportPurchaseAdapter.context.startActivity(Intent.createChooser(intent, "Open with"));
                    } catch (ActivityNotFoundException ignored) {
                        Snackbar.make(reportPurchaseAdapter.recyclerView, reportPurchaseAdapter.context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report), 0).show();
                    }
                } else if (StaticMethods.isNetworkAvailable(reportPurchaseAdapter.context)) {
                    // Only the first URL is passed; reportFileName was set just above, so the task
                    // writes the file under that name.
                    reportPurchaseAdapter.new ReportDownloadTask(reportPurchaseAdapter.context).execute(reportPurchaseAdapter.reportPaths.get(i)[0]);
                } else {
                    Snackbar.make(reportPurchaseAdapter.recyclerView, reportPurchaseAdapter.context.getResources().getString(R.string.please_check_your_internet_connection), 0).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            StaticMethods.showStoragePermissionRationale(reportPurchaseAdapter.context, reportPurchaseAdapter.requestCode);
        }
    }

    /**
     * Downloads one report URL into the Reports folder. The String result is null on success, or
     * otherwise an error text such as the HTTP status line or an exception's toString.
     */
    public final class ReportDownloadTask extends AsyncTask<String, Integer, String> {
        public final Context context;
        /**
         * Becomes true only once a body of at least 50 bytes is being saved; the UI-thread
         * callbacks use it to choose between the "report being prepared" message and the download
         * outcome.
         */
        public boolean downloadStarted;
        public PowerManager.WakeLock wakeLock;

        public ReportDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
            // Level 1 is a partial wake lock, which keeps the CPU running while the screen may
            // turn off. The 600000 ms timeout makes it self-release after 10 minutes.
            this.wakeLock = powerManager.newWakeLock(1, ReportDownloadTask.class.getName());
            this.wakeLock.acquire(600000L);
            ReportPurchaseAdapter.this.downloadDialog = new Dialog(ReportPurchaseAdapter.this.context);
            // A ColorDrawable of 0 is fully transparent, so only the dialog_progress layout is
            // visible.
            ReportPurchaseAdapter.this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ReportPurchaseAdapter.this.downloadDialog.setContentView(R.layout.dialog_progress);
            ReportPurchaseAdapter.this.progressBar = (ProgressBar) ReportPurchaseAdapter.this.downloadDialog.findViewById(R.id.progressPercentage);
            // The dialog can't be dismissed by back or outside taps, so it stays up until the task
            // dismisses it.
            ReportPurchaseAdapter.this.downloadDialog.setCancelable(false);
            ReportPurchaseAdapter.this.downloadDialog.setCanceledOnTouchOutside(false);
            ReportPurchaseAdapter.this.downloadDialog.show();
        }

        @Override
        public final String doInBackground(String... urls) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // The connection is wrapped by Firebase Performance so its timing is recorded; the
                // instrumented connection is still used as a normal HttpURLConnection.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urls[0]).openConnection());
                // Requesting identity encoding keeps the body uncompressed, so getContentLength
                // matches the bytes read, which the percentage calculation depends on.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // A non-200 reply returns before downloadStarted is set. It stays false, so
                // onPostExecute takes the "being prepared" branch rather than the error branch.
                if (connection.getResponseCode() != 200) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                int contentLength = connection.getContentLength();
                ReportPurchaseAdapter adapter = ReportPurchaseAdapter.this;
                // A near-empty response means the report is still being prepared
                if (contentLength >= 50) {
                    this.downloadStarted = true;
                    File reportsDir = new File(this.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + this.context.getPackageName() + "/Reports/");
                    reportsDir.mkdirs();
                    File file = new File(reportsDir, adapter.reportFileName);
                    // mkdirs and createNewFile ensure the target exists. An existing file of the
                    // same name is overwritten by the FileOutputStream.
                    file.createNewFile();
                    input = connection.getInputStream();
                    output = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    long total = 0L;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += read;
                        if (StaticMethods.isNetworkAvailable(this.context)) {
                            // The multiplication is done in long to avoid int overflow on large
                            // files. For example, 2048 bytes read of 8192 gives 100*2048/8192 =
                            // 25.
                            publishProgress((int) (100L * total / contentLength));
                            output.write(buffer, 0, read);
                        } else {
                            if (adapter.downloadDialog != null && adapter.downloadDialog.isShowing()) {
                                adapter.downloadDialog.dismiss();
                            }
                            adapter.new ReportDownloadTask(this.context).cancel(true);
                            Snackbar.make(adapter.recyclerView, this.context.getResources().getString(R.string.please_check_your_internet_connection), 0).show();
                        }
                    }
                } else {
                    this.downloadStarted = false;
                    if (adapter.downloadDialog != null && adapter.downloadDialog.isShowing()) {
                        adapter.downloadDialog.dismiss();
                    }
                    adapter.new ReportDownloadTask(this.context).cancel(true);
                }
            } catch (Exception e) {
                // Any failure, including I/O or URL errors, becomes a non-null result.
                // onPostExecute treats that as a download error and deletes the partial file.
                return e.toString();
            } finally {
                // Closing errors are ignored so that disconnect below still runs; output is closed
                // first so buffered bytes are flushed before the input is released.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Null means success, both after a full copy and after the under-50-byte branch;
            // downloadStarted tells these two apart.
            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {
            // Progress is only drawn once a real download has started; otherwise the dialog is
            // just closed.
            if (!this.downloadStarted) {
                if (ReportPurchaseAdapter.this.downloadDialog != null && ReportPurchaseAdapter.this.downloadDialog.isShowing()) {
                    ReportPurchaseAdapter.this.downloadDialog.dismiss();
                    return;
                }
                return;
            }
            super.onProgressUpdate(values);
            // The max is reset on every update so the value is always read as a 0 to 100
            // percentage.
            ReportPurchaseAdapter.this.progressBar.setMax(100);
            ReportPurchaseAdapter.this.progressBar.setProgress(values[0].intValue());
        }

        @Override
        public final void onPostExecute(String result) {
            // Covers both an HTTP error and a body under 50 bytes: the dialog is closed and the
            // user is told the report is still being prepared.
            if (!this.downloadStarted) {
                if (ReportPurchaseAdapter.this.downloadDialog != null && ReportPurchaseAdapter.this.downloadDialog.isShowing()) {
                    ReportPurchaseAdapter.this.downloadDialog.dismiss();
                }
                Snackbar.make(ReportPurchaseAdapter.this.recyclerView, this.context.getResources().getString(R.string.your_report_prepared_please_wait), 0).show();
                return;
            }
            this.wakeLock.release();
            if (ReportPurchaseAdapter.this.downloadDialog != null && ReportPurchaseAdapter.this.downloadDialog.isShowing()) {
                ReportPurchaseAdapter.this.downloadDialog.dismiss();
            }
            // A non-null result shows the error snackbar and deletes whatever part of the file was
            // written, so a later bind shows the download icon again.
            if (result != null) {
                Snackbar snackbar = Snackbar.make(ReportPurchaseAdapter.this.recyclerView, this.context.getResources().getString(R.string.error_while_downloading_report), 0);
                ((TextView) snackbar.getView().findViewById(com.cyvazo.android.R.id.snackbar_text)).setMaxLines(5);
                snackbar.show();
                File file = new File(this.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + this.context.getPackageName() + "/Reports/" + ReportPurchaseAdapter.this.reportFileName);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                Snackbar.make(ReportPurchaseAdapter.this.recyclerView, this.context.getResources().getString(R.string.your_report_has_been_downloaded), 0).show();
            }
            try {
                if (ReportPurchaseAdapter.this.downloadDialog != null && ReportPurchaseAdapter.this.downloadDialog.isShowing()) {
                    ReportPurchaseAdapter.this.downloadDialog.dismiss();
                }
                Context context = this.context;
                File file2 = new File(context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Reports/" + ReportPurchaseAdapter.this.reportFileName);
                // Builds the same kind of URI as openOrDownloadReport, using the same ".provider"
                // authority for API 24 and above.
                Uri uri = Build.VERSION.SDK_INT >= 24 ? androidx.core.content.FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", file2) : Uri.fromFile(file2);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(1073741824);
                intent.addFlags(1);
                this.context.startActivity(Intent.createChooser(intent, "Open with"));
                // The preference flag is set only after the chooser starts without throwing
                // ActivityNotFoundException.
                SharedPreferenceMethods.setBoolean(this.context, "isReportDownloaded", true);
            } catch (ActivityNotFoundException ignored) {
                Snackbar.make(ReportPurchaseAdapter.this.recyclerView, this.context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report), 0).show();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PurchaseViewHolder purchaseViewHolder = (PurchaseViewHolder) viewHolder;
        // Even positions use row1 and odd positions use row2, giving alternating stripes.
        if (i % 2 == 0) {
            purchaseViewHolder.masterLayout.setBackgroundResource(R.color.row1);
        } else {
            purchaseViewHolder.masterLayout.setBackgroundResource(R.color.row2);
        }
        PurchaseModel purchaseModel = this.purchases.get(i);
        String productType = purchaseModel.getProductType();
        // productType is split on '_' and the parts are passed to both click listeners.
        String[] productTypeParts = productType.split("_");
        String productName = purchaseModel.getProductName();
        purchaseViewHolder.productTypeText.setText(productName);
        purchaseViewHolder.refIdText.setText("Ref Id : " + purchaseModel.getOrderId());
        purchaseViewHolder.usernameText.setText(purchaseModel.getProfileName());
        // Converts the stored birth date from dd-MM-yyyy to dd MMM yyyy in English, so
        // "05-03-1990" shows as "05 Mar 1990". A value of length 0 or 1 clears the field, and a
        // parse failure is only logged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            if (purchaseModel.getDob().length() > 1) {
                Date date = simpleDateFormat.parse(purchaseModel.getDob());
                Objects.requireNonNull(date);
                purchaseViewHolder.dobText.setText(simpleDateFormat2.format(date));
            } else {
                purchaseViewHolder.dobText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean allReportsExist = true;
        // The download area appears only when the product type is in StaticMethods.getProducts and
        // the status is not exactly "Delivery Pending".
        if (StaticMethods.getProducts(this.context).contains(productType)) {
            if (purchaseModel.getStatus().equals("Delivery Pending")) {
                purchaseViewHolder.downloadLayout.setVisibility(8);
            } else {
                purchaseViewHolder.downloadLayout.setVisibility(0);
            }
        } else {
            purchaseViewHolder.downloadLayout.setVisibility(8);
        }
        // Statuses containing "Delivered" or "Submitted" use the btn_confirm colour; every other
        // status uses darkorange.
        if (purchaseModel.getStatus().contains("Delivered") || purchaseModel.getStatus().contains("Submitted")) {
            purchaseViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.btn_confirm));
        } else {
            purchaseViewHolder.statusText.setTextColor(this.context.getResources().getColor(R.color.darkorange));
        }
        purchaseViewHolder.statusText.setText(purchaseModel.getStatus());
        purchaseViewHolder.purchaseDateText.setText(purchaseModel.getPurchaseDate());
        // A missing, empty or literal "null" price hides the field; otherwise it is shown with an
        // "INR " prefix.
        if (purchaseModel.getPrice() == null || purchaseModel.getPrice().equals("") || purchaseModel.getPrice().equals("null")) {
            purchaseViewHolder.orderIdText.setVisibility(8);
        } else {
            purchaseViewHolder.orderIdText.setVisibility(0);
            purchaseViewHolder.orderIdText.setText("INR " + purchaseModel.getPrice());
        }
        // For multi-report purchases, the share icon appears only if every report's file is
        // already in the Reports folder. The loop stops at the first missing one and shows the
        // download icon. The tag records the same state as the icon.
        if (this.reportPaths.get(i).length != 1) {
            String[] reportNames = new String[this.reportPaths.get(i).length];
            for (int i2 = 0; i2 < this.reportPaths.get(i).length; i2++) {
                reportNames[i2] = this.reportPaths.get(i)[i2].split("/")[this.reportPaths.get(i)[i2].split("/").length - 1];
            }
            int i3 = 0;
            while (i3 < reportNames.length) {
                if (!new File(this.context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + this.context.getPackageName() + "/Reports/" + reportNames[i3]).exists()) {
                    allReportsExist = false;
                    break;
                }
                i3++;
            }
            if (allReportsExist) {
                purchaseViewHolder.downloadButton.setImageResource(R.drawable.ic_share);
                purchaseViewHolder.downloadButton.setTag("share");
            } else {
                purchaseViewHolder.downloadButton.setImageResource(R.drawable.ic_download);
                purchaseViewHolder.downloadButton.setTag("download");
            }
        } else {
            // Single-report rows write the adapter-wide reportFileName during binding, the same
            // field the download task reads.
            this.reportFileName = this.reportPaths.get(i)[0].split("/")[this.reportPaths.get(i)[0].split("/").length - 1];
            Context context = this.context;
            File file = new File(context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Reports/" + this.reportFileName);
            if (file.exists()) {
                purchaseViewHolder.downloadButton.setImageResource(R.drawable.ic_share);
                purchaseViewHolder.downloadButton.setTag("share");
            } else {
                purchaseViewHolder.downloadButton.setImageResource(R.drawable.ic_download);
                purchaseViewHolder.downloadButton.setTag("download");
            }
        }
        // Both listeners receive the bound position i, which openOrDownloadReport uses to index
        // reportPaths.
        purchaseViewHolder.downloadLayout.setOnClickListener(new ReportClickListener(this, purchaseViewHolder, purchaseModel, i, productTypeParts));
        purchaseViewHolder.masterLayout.setOnClickListener(new PurchaseClickListener(this, purchaseModel, i, productTypeParts));
    }

    /**
     * Caches the views of one purchase_list row so binding does not repeat findViewById lookups.
     */
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView downloadButton;
        public final LinearLayout downloadLayout;
        public final LinearLayout masterLayout;
        public final TextView orderIdText;
        public final TextView productTypeText;
        public final TextView purchaseDateText;
        public final TextView refIdText;
        public final TextView statusText;
        public final TextView usernameText;
        public final TextView dobText;

        public PurchaseViewHolder(View view) {
            super(view);
            this.downloadButton = (ImageView) view.findViewById(R.id.downloadbtn);
            this.downloadLayout = (LinearLayout) view.findViewById(R.id.downloadLayout);
            this.refIdText = (TextView) view.findViewById(R.id.ref_id);
            this.statusText = (TextView) view.findViewById(R.id.txt_status);
            this.dobText = (TextView) view.findViewById(R.id.txt_dob);
            this.productTypeText = (TextView) view.findViewById(R.id.txt_product_type_and_username);
            this.usernameText = (TextView) view.findViewById(R.id.txt_username);
            this.purchaseDateText = (TextView) view.findViewById(R.id.txt_purchase_date);
            this.orderIdText = (TextView) view.findViewById(R.id.order_id);
            this.masterLayout = (LinearLayout) view.findViewById(R.id.masterLayout);
        }
    }
}
