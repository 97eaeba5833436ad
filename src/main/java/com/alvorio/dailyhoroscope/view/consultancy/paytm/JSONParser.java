/*
 * Sends one HTTP request built from a URL and a query or form string, then parses the whole reply
 * as a JSON object. makeHttpRequest chooses where the params go from the method, sends the
 * request, reads the reply and always disconnects at the end.
 */
package com.alvorio.dailyhoroscope.view.consultancy.paytm;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.network.ServerAddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the consultation's Paytm fields (a form-encoded string) to the checksum page and reads its
 * JSON answer (CHECKSUMHASH, ORDER_ID). Runs on the caller's thread; null when the page can't be
 * reached or doesn't answer JSON.
 */
public final class JSONParser {
    private final Context context;

    public JSONParser(Context context) {
        this.context = context;
    }

    public JSONObject makeHttpRequest(String url, String method, String params) {
        HttpURLConnection connection = null;
        try {
            // Only the exact text "POST" sends a body; any other method, "post" included, goes as
            // GET with the params as a query. For example, "GET", "u", "a=1" requests u?a=1, and
            // null or empty params leave the URL as it is.
            boolean post = "POST".equals(method);
            String address = post || params == null || params.isEmpty() ? url : url + "?" + params;
            connection = (HttpURLConnection) new URL(ServerAddress.rewrite(address)).openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            // Both waits are capped at 15 seconds; running out throws an IOException, so the
            // method returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An HTTP error status makes getInputStream throw, which also ends in null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The reply must be one JSON object; an array or plain text throws JSONException
                // and gives null.
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
