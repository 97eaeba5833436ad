/*
 * Stores cart rows in the cartDataTable of the local database and reports each write to one
 * callback. enterCartDetails inserts a new row, and updateCartDetails rewrites an existing row
 * found by id. Both turn null text into empty text and write on the caller's thread. Both then go
 * through finish, which closes any progress UI before the callback hears the outcome.
 * removeJsonFromProfileData is a separate helper that strips nested JSON from profile data.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Writes a product into the cart table (cartDataTable) and tells the callback how it went:
 * "success" once the row is stored, "failed" when the database refused it.
 */
public final class CartEntryListener {

    public interface CartEntryCallback {
        /**
         * Also called when a write fails, with "failed" in place of "success".
         */
        void onSuccess(String result);
    }

    /**
     * May be null; writes then happen without any answer.
     */
    public final CartEntryCallback callback;

    public CartEntryListener(CartEntryCallback callback) {
        this.callback = callback;
    }

    /**
     * Adds one cart row. The progress dialog and loader, when given, are closed before the
     * callback runs. source names the action that added it ("buy_now", "add_to_cart").
     */
    public void enterCartDetails(Context context, String productName, String productSku, String amount,
                                 String userProfile, String poruthamData, String reportLanguage,
                                 String basePrice, String defaultDiscount, String appDiscount,
                                 String subscriptionDiscount, String couponDiscount, String couponCode,
                                 String timeStamp, String profileIndex, String partnerProfileIndex,
                                 String consultationData, Dialog progressDialog, View loader, String source) {
        // Every column gets a value; a null argument is stored as an empty string.
        ContentValues values = new ContentValues();
        values.put("productName", orEmpty(productName));
        values.put("productSku", orEmpty(productSku));
        values.put("amount", orEmpty(amount));
        values.put("userProfile", orEmpty(userProfile));
        values.put("poruthamData", orEmpty(poruthamData));
        values.put("reportLanguage", orEmpty(reportLanguage));
        values.put("basePrice", orEmpty(basePrice));
        values.put("defaultDiscount", orEmpty(defaultDiscount));
        values.put("appDiscount", orEmpty(appDiscount));
        values.put("subscriptionDiscount", orEmpty(subscriptionDiscount));
        values.put("couponDiscount", orEmpty(couponDiscount));
        values.put("couponCode", orEmpty(couponCode));
        values.put("timeStamp", orEmpty(timeStamp));
        values.put("profileIndex", orEmpty(profileIndex));
        values.put("partnerProfileIndex", orEmpty(partnerProfileIndex));
        values.put("consultationData", orEmpty(consultationData));
        // insert returns -1 when the row is refused, and the value also stays -1 if opening the
        // database throws, so both cases report "failed".
        long row = -1;
        try {
            SQLiteDatabase db = new HoroscopeDatabaseHelper(context).getWritableDatabase();
            row = db.insert("cartDataTable", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish(progressDialog, loader, row != -1);
    }

    /**
     * Rewrites the profile, report data, language, time and profile indexes of the cart row with
     * the given id (amount and prices stay as stored).
     */
    public void updateCartDetails(Context context, String userProfile, Object poruthamData, String reportLanguage,
                                  String timeStamp, String productId, String quantity, String profileIndex,
                                  String partnerProfileIndex, String productSku, Dialog progressDialog,
                                  View loader, String consultationData) {
        ContentValues values = new ContentValues();
        values.put("userProfile", orEmpty(userProfile));
        // Any object is stored as its toString, so a JSONObject becomes its JSON text; null
        // becomes empty.
        values.put("poruthamData", poruthamData == null ? "" : poruthamData.toString());
        values.put("reportLanguage", orEmpty(reportLanguage));
        values.put("timeStamp", orEmpty(timeStamp));
        values.put("profileIndex", orEmpty(profileIndex));
        values.put("partnerProfileIndex", orEmpty(partnerProfileIndex));
        values.put("productSku", orEmpty(productSku));
        values.put("consultationData", orEmpty(consultationData));
        // Stays 0 when no row has this id or the update throws; only a changed row reports
        // "success".
        int rows = 0;
        try {
            SQLiteDatabase db = new HoroscopeDatabaseHelper(context).getWritableDatabase();
            rows = db.update("cartDataTable", values, "id = ?", new String[]{productId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish(progressDialog, loader, rows > 0);
    }

    /**
     * Drops the nested JSON values (objects, arrays, and strings holding them) from a report's
     * profile data, so only its plain fields are kept; unreadable data comes back unchanged.
     */
    public static String removeJsonFromProfileData(String profileData) {
        try {
            // Text that is not a JSON object throws here and is returned unchanged.
            JSONObject json = new JSONObject(profileData);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                Object value = json.get(keys.next());
                if (value instanceof JSONObject || value instanceof JSONArray
                        || (value instanceof String && ((String) value).trim().matches("(?s)^[\\[{].*"))) {
                    // Removing through the key iterator lets the loop carry on over the remaining
                    // keys.
                    keys.remove();
                }
            }
            return json.toString();
        } catch (Exception e) {
            return profileData;
        }
    }

    private void finish(Dialog progressDialog, View loader, boolean stored) {
        // Only a dialog that is still showing is dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        // Runs after the progress UI is closed, so the callback is free to show its own.
        if (callback != null) {
            callback.onSuccess(stored ? "success" : "failed");
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
