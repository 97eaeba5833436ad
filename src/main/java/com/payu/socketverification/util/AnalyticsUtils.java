/*
 * Builds the JSON string for one upi_socket analytics event, containing the transaction, merchant,
 * package, a local timestamp and the app version name.
 */
package com.payu.socketverification.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class AnalyticsUtils {

    // Build Json for Analytics
    public static String buildEventJson(Context context, String event, String merchantKey, String txnId) {
        // If anything below throws, this "{}" is returned instead of a partial payload.
        String result = "{}";
        final String analytics;
        String ts;

        try {
            JSONObject payload = new JSONObject();
            payload.put("txnid", txnId);
            payload.put("merchant_key", merchantKey);
            payload.put("page_type", "");
            payload.put("event_key", "upi_socket");
            // The event is URL-encoded as UTF-8. A value like finish_using_http stays unchanged,
            // since letters and underscores need no escaping.
            payload.put("event_value", URLEncoder.encode(event, "UTF-8"));
            payload.put("bank", "");
            payload.put("package_name", context.getPackageName());

            Date now = new Date(System.currentTimeMillis());
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat formatter;
            try {
                // This uses the default locale and time zone, so ts is device-local time such as
                // 2000-01-31 13:05:09. If formatting fails, ts is an empty string.
                formatter = new SimpleDateFormat(pattern);
                ts = formatter.format(now);
            } catch (Exception e) {
                e.printStackTrace();
                ts = "";
            }
            payload.put("ts", ts);


            // This stays empty when the package lookup fails. Note that the version name, not a
            // numeric code, is stored under version_code.
            String versionName = "";

            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                SocketLogger.e("Version name " + packageInfo.versionName);
                versionName = packageInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            payload.put("version_code", versionName);

            analytics = payload.toString();

            result = analytics;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
}
