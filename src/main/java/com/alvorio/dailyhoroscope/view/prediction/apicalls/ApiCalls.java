/*
 * Sends a request through VolleyClientHelper and hands the outcome to a single WebserviceResponse
 * callback. On success, the elapsed time from a Timer is logged through MoEngageEventTracker under
 * "Your Today" and the given feature, and the body is passed on. On error, an empty string is
 * passed instead. getApiResponse stores the context that retry's snackbar action later reuses, so
 * retry depends on an earlier getApiResponse call.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class ApiCalls {

    private WebserviceResponse webserviceResponse;

    /**
     * Passed to the callback on a Volley error, so callers must treat an empty response as a
     * failure.
     */
    private String BLANK_STRING = "";

    /**
     * Set on each getApiResponse call and read by retry's snackbar action.
     */
    private Context mContext;

    public interface WebserviceResponse {
        /**
         * May throw; the success path catches and prints the exception, while the error path lets
         * it propagate to OnErrorReturned's caller.
         */
        void onResponse(String response) throws Exception;
    }

    public ApiCalls(WebserviceResponse webserviceResponse) {
        this.webserviceResponse = webserviceResponse;
    }

    public void getApiResponse(final String url, final HashMap<String, String> params, final Context context, final String feature) {
        mContext = context;

        // The timer starts before the request is queued, so the logged time covers the whole round
        // trip; errors are not timed or logged.
        Timer timer = new Timer(new Handler());
        timer.startTime();
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) {
                try {
                    MoEngageEventTracker.setTimerViewForApi(context, "Your Today", "" + feature, "SUCCESS", timer.stopTime());
                    webserviceResponse.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void OnErrorReturned(VolleyError result) throws Exception {
                webserviceResponse.onResponse(BLANK_STRING);
            }
        }).getData(mContext, url, params);
    }

    /**
     * Acts only when no network is available. With a connection it does nothing, so the caller
     * must issue the request itself.
     */
    public void retry(Context context, View view, String url, HashMap<String, String> params) {
        if (!StaticMethods.isNetworkAvailable(context)) {
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the user taps
            // OK or it is dismissed.
            Snackbar snackbar = Snackbar.make(view, context.getResources().getString(R.string.network_error), -2);
            snackbar.setAction(context.getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-sends with the context from the last getApiResponse, not this method's
                    // context, and with an empty feature name for the timing event.
                    getApiResponse(url, params, mContext, "");
                }
            });
            snackbar.addCallback(new SnackbarCallback());
            snackbar.show();

        }

    }
}
