/*
 * Implements both Volley data callbacks with empty bodies, so server responses and errors are both
 * discarded.
 */
package com.alvorio.dailyhoroscope.service;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;

public final class NoOpDataListener implements VolleyDataListener {
    @Override
    public final void OnErrorReturned(VolleyError error) {
    }

    @Override
    public final void OnServerDataCompleted(String s) {
    }
}
