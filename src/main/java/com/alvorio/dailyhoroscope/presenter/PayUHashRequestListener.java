/*
 * Reads the server's answer for one named hash. On success it passes the hash to the SDK listener;
 * in every other case it closes the checkout progress dialog. A successful answer returns before
 * the dialog is touched.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.ProgressDialog;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.android.volley.VolleyError;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Answer of GET_PAYU_HASH ({"error":0,"hash":...}): the hash goes back to the SDK under the name
 * it asked for. A refused or failed request gives the SDK no hash, and the progress dialog closes.
 * PayUHelperHashRequestListener is the same answer for the helper gateway's callbacks.
 */
public class PayUHashRequestListener implements VolleyDataListener {
    private final ProgressDialog progressDialog;
    public final String hashName;
    public final PayUHashGenerationListener hashGenerationListener;

    /**
     * Takes the progress dialog from the checkout callbacks; the package-private constructor lets
     * the helper subclass pass its own dialog.
     */
    public PayUHashRequestListener(PayUCheckoutCallbacks callbacks, String hashName, PayUHashGenerationListener hashGenerationListener) {
        this(callbacks.progressDialog, hashName, hashGenerationListener);
    }

    PayUHashRequestListener(ProgressDialog progressDialog, String hashName, PayUHashGenerationListener hashGenerationListener) {
        this.progressDialog = progressDialog;
        this.hashName = hashName;
        this.hashGenerationListener = hashGenerationListener;
    }

    @Override
    public void OnServerDataCompleted(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String hash = json.optString("hash");
            // An answer without "error" counts as error 1, and an empty hash is refused as well;
            // for example, {"error":0,"hash":""} closes the dialog.
            if (json.optInt("error", 1) == 0 && !hash.isEmpty()) {
                HashMap<String, String> hashes = new HashMap<>();
                // The map holds only this one hash, under the name the SDK asked for.
                hashes.put(hashName, hash);
                hashGenerationListener.onHashGenerated(hashes);
                return;
            }
        } catch (Exception e) {
            // Unreadable JSON falls through to closing the dialog.
            e.printStackTrace();
        }
        closeProgress();
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        closeProgress();
    }

    private void closeProgress() {
        // A null dialog, or one already hidden, is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
