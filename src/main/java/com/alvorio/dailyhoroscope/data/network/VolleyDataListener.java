/*
 * Two callbacks, one per outcome. An exception thrown from OnErrorReturned is caught and printed
 * by VolleyClientHelper.
 */
package com.alvorio.dailyhoroscope.data.network;

import com.android.volley.VolleyError;

/** Receives the answer of a request sent through {@link VolleyClientHelper}, on the main thread. */
public interface VolleyDataListener {
    void OnServerDataCompleted(String response);

    void OnErrorReturned(VolleyError error) throws Exception;
}
