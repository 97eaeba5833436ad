/*
 * Sends every request as a form POST through one process-wide queue. The queue is made on first
 * use with a HurlStack that passes each address through ServerAddress. One helper serves one
 * listener. getData and getReportDataEnglish differ only in the Accept-Language header, and Volley
 * delivers the body or the error to the listener on the main thread.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** Posts form parameters to the app's servers through one Volley queue, and hands the answer to its listener. */
public final class VolleyClientHelper {
    private static RequestQueue queue;
    private final VolleyDataListener listener;

    public VolleyClientHelper(VolleyDataListener listener) {
        this.listener = listener;
    }

    /**
     * synchronized so that two threads arriving first cannot build two queues. The application
     * context keeps the queue from holding an activity alive.
     */
    public static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            // Every request from every helper shares this queue.
            queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new ServerAddress()));
        }
        return queue;
    }

    public void getData(Context context, String url, Map<String, String> params) {
        post(context, url, params, null);
    }

    /** As {@link #getData}, asking the server for its English text. */
    public void getReportDataEnglish(Context context, String url, Map<String, String> params) {
        post(context, url, params, "en");
    }

    private void post(Context context, String url, Map<String, String> params, String language) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                listener::OnServerDataCompleted,
                this::deliverError) {
            @Override
            protected Map<String, String> getParams() {
                // Callers put values that may be unset (a transaction id never stored, say); Volley
                // refuses a null, so those fields are left out of the form.
                Map<String, String> sent = new HashMap<>();
                // A null map sends an empty form instead of failing.
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) sent.put(e.getKey(), e.getValue());
                    }
                }
                return sent;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Without a language, no headers are added and the server's default applies.
                if (language != null) {
                    headers.put("Accept-Language", language);
                }
                return headers;
            }
        };
        // The timeout is 30 seconds with zero retries, so Volley never sends a POST twice; with no
        // retries the backoff multiplier has no effect.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off, so every call reaches the server.
        request.setShouldCache(false);
        queue(context).add(request);
    }

    /**
     * An exception thrown by the listener's error handler is printed here instead of propagating
     * out of Volley's delivery.
     */
    private void deliverError(VolleyError error) {
        try {
            listener.OnErrorReturned(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
