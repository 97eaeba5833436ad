/*
 * Receives the server reply to a payment attempt record: a successful reply is only parsed as JSON
 * and dropped, and parse failures and network errors are ignored.
 */
package com.alvorio.dailyhoroscope.presenter;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;

import org.json.JSONObject;

public final class PayUAttemptListener implements VolleyDataListener {
    public PayUAttemptListener() { }

    @Override
    public final void OnServerDataCompleted(String result) {
        try {
            new JSONObject(result);
        } catch (Exception ansExc) {
        }
    }

    @Override
    public final void OnErrorReturned(VolleyError error) {
    }
}
