/*
 * Adapts VolleyClientHelper's listener to ResponseCallback and always posts to URL. The context
 * passed to setPostRequest wins; the constructor's context is used only when that one is null.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

/** Posts a request to the app controller and reports the answer, or the failure, to its callback. */
public final class WebServiceListener {
    public static final String URL = "https://apps.horoscope-app.example/horo/appcontroller.php";

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    private final ResponseCallback callback;
    private final Context context;

    public WebServiceListener(ResponseCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void setPostRequest(Context context, Map<String, String> params) {
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                // Runs on the main thread, as Volley delivers there.
                callback.onSuccess(response);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // VolleyError is an Exception, so it reaches onFailure as it is.
                callback.onFailure(error);
            }
        }).getData(context != null ? context : this.context, URL, params);
    }
}
