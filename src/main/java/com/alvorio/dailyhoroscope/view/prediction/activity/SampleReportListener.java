/*
 * Volley callback for the sample-report request of a DownloadSampleActivity. On error it only
 * hides the loading view. On success it hides the loading view, parses the response, and stores
 * the sample-report JSON and the language list in the activity's fields. It then builds a
 * SampleFileOpener from those fields and sets it on the recycler view.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SampleReportListener implements VolleyDataListener {
    public final DownloadSampleActivity activity;

    public SampleReportListener(DownloadSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnErrorReturned(VolleyError error) {
        // The loading view is hidden only when it is both present and visible; an
        // IllegalArgumentException from this is printed and otherwise ignored.
        if (activity.loadingView != null) {
            try {
                if (activity.loadingView.getVisibility() == View.VISIBLE)
                    activity.loadingView.setVisibility(View.GONE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void OnServerDataCompleted(String response) {
        DownloadSampleActivity activity = this.activity;
        if (activity.loadingView != null) {
            if (activity.loadingView.getVisibility() == View.VISIBLE)
                activity.loadingView.setVisibility(View.GONE);
        }
        // Any parsing failure here is swallowed; the adapter is then not replaced.
        try {
            JSONObject obj = new JSONObject(response);
            // The "sampleReports" value is read as a string, parsed again and wrapped under a
            // "languages" key, then kept in text form for the adapter.
            if (obj.has("sampleReports")) {
                activity.sampleReportsObject = new JSONObject();
                activity.sampleReportsObject.put("languages", new JSONObject(obj.getString("sampleReports")));
                activity.sampleReportsJson = activity.sampleReportsObject.toString();
            }
            // Only "Bengali" and "English" are kept, in the order the response lists them; if the
            // key is absent, the activity keeps its earlier list.
            if (obj.has("availableLanguages")) {
                activity.availableLanguages = new ArrayList<>();
                JSONArray jsonArray = obj.getJSONArray("availableLanguages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getString(i).equals("Bengali")
                            || jsonArray.getString(i).equals("English"))
                        activity.availableLanguages.add(jsonArray.getString(i));
                }
            }
            if (activity.loadingView != null) {
                if (activity.loadingView.getVisibility() == View.VISIBLE)
                    activity.loadingView.setVisibility(View.GONE);
            }
            // The adapter is built from the activity's fields, so when the response lacks either
            // key it uses whatever those fields held before.
            DownloadSampleActivity.SampleFileOpener activationAdapter = activity.new SampleFileOpener(activity, activity.sampleReportsJson, activity.availableLanguages);
            activity.recyclerView.setAdapter(activationAdapter);
        } catch (Exception e) {
        }
    }
}
