/*
 * onCreate posts GET_SAMPLE_REPORTS for the intent's sku, and SampleReportListener receives the
 * reply. The adapter maps each language name to its url in the reply's "languages" object. A row
 * tap downloads on a worker thread, then posts back to the main thread to hide the loader and
 * start PdfActivity. loadingView is shared by the list request and every download.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.network.ServerAddress;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists a product's sample reports, one row per language; a tap downloads that language's sample
 * PDF into the Sample folder and opens it in PdfActivity. Extras: sku, parent_sku, isFromNewUi,
 * user_data (passed on to PdfActivity).
 */
public class DownloadSampleActivity extends AppCompatActivity {
    public String sampleReportsJson;
    public JSONObject sampleReportsObject;
    /**
     * Row names; a name shows a row even without a url in the reply.
     */
    public ArrayList<String> availableLanguages = new ArrayList<>();
    public View loadingView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_sample);
        loadingView = findViewById(R.id.progress_sample);
        recyclerView = findViewById(R.id.sample_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("GET_SAMPLE_REPORTS"));
        // A missing sku is sent as "".
        params.put("sku", getIntent().hasExtra("sku") ? getIntent().getStringExtra("sku") : "");
        loadingView.setVisibility(View.VISIBLE);
        new VolleyClientHelper(new SampleReportListener(this)).getData(this, "https://apps.example/horoscope/appcontroller.php", params);
    }

    /** One row per language; a tap fetches that language's sample file and opens it. */
    public class SampleFileOpener extends RecyclerView.Adapter<SampleFileOpener.SampleHolder> {
        private final Context context;
        private final JSONObject languages;
        private final ArrayList<String> languageNames;

        /**
         * Throws when reportsJson is not valid JSON or has no "languages" object.
         */
        public SampleFileOpener(Context context, String reportsJson, ArrayList<String> languageNames) throws Exception {
            this.context = context;
            this.languages = new JSONObject(reportsJson).getJSONObject("languages");
            this.languageNames = languageNames;
        }

        @Override
        public int getItemCount() {
            // Rows come from languageNames, not from the keys of languages.
            return languageNames.size();
        }

        @NonNull
        @Override
        public SampleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SampleHolder(LayoutInflater.from(context).inflate(R.layout.combodownloaditem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SampleHolder holder, int position) {
            String language = languageNames.get(position);
            holder.title.setText(language);
            // Each row's lambda captures its own language.
            holder.itemView.setOnClickListener(v -> open(language));
        }

        /** A language without a sample url does nothing; a failed download hides the loader only. */
        private void open(String language) {
            // The "" default makes a language with no url a no-op.
            String url = languages.optString(language, "");
            if (url.isEmpty()) return;
            loadingView.setVisibility(View.VISIBLE);
            String sku = getIntent().hasExtra("sku") ? getIntent().getStringExtra("sku") : "";
            // Saved as Sample/<sku>_<language>.pdf in the app's files folder, e.g. sku "ABC" and
            // "Bengali" give "ABC_Bengali.pdf". The same sku and language overwrite the earlier
            // file.
            File file = new File(new File(getFilesDir(), "Sample"), sku + "_" + language + ".pdf");
            // Views may be touched only on the main thread, so the worker posts its result here.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                boolean saved = false;
                // The mkdirs result is ignored; if the folder can't be made, FileOutputStream
                // throws into the catch.
                file.getParentFile().mkdirs();
                // The url passes through ServerAddress.rewrite before it is opened.
                try (InputStream in = new URL(ServerAddress.rewrite(url)).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read signals the end.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    // Set only after the whole stream is copied.
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The posted lambda needs an effectively final copy.
                boolean done = saved;
                main.post(() -> {
                    loadingView.setVisibility(View.GONE);
                    // A failed download ends with the loader hidden and nothing opened.
                    if (!done) return;
                    Intent intent = new Intent(context, PdfActivity.class);
                    intent.putExtra("PDFREPORTPATH", file.getAbsolutePath());
                    intent.putExtra("PDFFILENAME", file.getName());
                    intent.putExtra("SKU", sku);
                    intent.putExtra("reportLanguage", language);
                    // The caller's flags are passed on to PdfActivity.
                    intent.putExtra("isFromNewUi", getIntent().getBooleanExtra("isFromNewUi", false));
                    if (getIntent().hasExtra("parent_sku")) intent.putExtra("parent_sku", getIntent().getStringExtra("parent_sku"));
                    if (getIntent().hasExtra("user_data")) intent.putExtra("user_data", getIntent().getStringExtra("user_data"));
                    startActivity(intent);
                });
            }).start();
        }

        public class SampleHolder extends RecyclerView.ViewHolder {
            final TextView title;

            SampleHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.product_title);
            }
        }
    }
}
