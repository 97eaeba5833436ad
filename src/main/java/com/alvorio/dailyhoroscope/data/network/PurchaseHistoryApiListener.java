/*
 * Fetches a user's purchase history from the app controller endpoint through Volley, turns each
 * JSON entry into a fixed-order list of strings, and stores it through PurchaseDatabaseHelper
 * before handing the stored purchases to a ResponseListener. The three entry points treat the
 * local table differently. setInitialDataRequest rebuilds it from the full response,
 * setLauncherDataRequest saves one entry only when it is empty, and setPostRequest merges a
 * response into existing rows via parseUpdatedJson. Each request stores the passed Context in a
 * field that the asynchronous handlers read later, and whichever handler runs reassigns the shared
 * db and model fields. After storing entries, the handlers set shared-preference flags that mark
 * the history as loaded.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.content.Context;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;
import com.alvorio.horoscope.bengali.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseHistoryApiListener {
    /**
     * Receives the outcome of every request; one listener serves all three entry points, so
     * callbacks from overlapping requests arrive at the same object.
     */
    private final ResponseListener responseListener;
    /**
     * Holds the list last handed to onHistoryLoaded; handlers clear it or replace it with a list
     * read from the database, so its contents depend on which request finished last.
     */
    private List<PurchaseModel> model = new ArrayList<>();
    /**
     * Replaced by each request method before its network call and read by the response handlers
     * when they run, so the Context of the most recent caller is the one used.
     */
    private Context context;
    /**
     * Assigned from PurchaseDatabaseHelper.getInstance inside the handlers or
     * setLauncherDataRequest; it stays null until one of them runs.
     */
    private PurchaseDatabaseHelper db;

    public PurchaseHistoryApiListener(ResponseListener responseListener, Context context) {
        this.responseListener = responseListener;
        this.context = context;
    }

    /**
     * Asks the server for changes to existing history. A body of exactly "[]" reports onNoUpdates,
     * and any other body goes to parseUpdatedJson. Parse or database failures inside the handler
     * are only printed and produce no callback.
     */
    public void setPostRequest(Context context, HashMap<String, String> map) {
        this.context = context;
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnErrorReturned(VolleyError volleyError) throws Exception {
                responseListener.onError();
            }

            @Override
            public void OnServerDataCompleted(String response) {
                try {
                    // This is an exact text match, so an empty array written with spaces is not
                    // caught here and is passed on to parseUpdatedJson.
                    if (response.equals("[]")) {
                        responseListener.onNoUpdates();
                    } else {
                        parseUpdatedJson(response);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).getData(context, "https://api.example/horoscope/appcontroller.php", map);
    }


    /**
     * onError is sent for a Volley error in all three requests. onNoUpdates comes only from
     * setPostRequest. onHistoryLoaded comes after entries are stored, or when the initial request
     * gets an empty list.
     */
    public interface ResponseListener {
        void onHistoryLoaded(List<PurchaseModel> model);

        void onError();

        void onNoUpdates();
    }

    /**
     * Rebuilds local history from the full server list. An empty list reports the current model
     * unchanged; otherwise the table is recreated, every entry is saved, and the stored rows are
     * reported.
     */
    public void setInitialDataRequest(Context context, HashMap<String, String> map) {
        this.context = context;
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnErrorReturned(VolleyError volleyError) throws Exception {
                responseListener.onError();
            }

            @Override
            public void OnServerDataCompleted(String response) {
                // Always work with the context currently held by this listener
                Context context = PurchaseHistoryApiListener.this.context;
                try {
                    if (response.equals("[]")) {
                        // Nothing is written to the database on this path; the listener gets
                        // whatever model already holds.
                        responseListener.onHistoryLoaded(model);
                    } else {
                        db = PurchaseDatabaseHelper.getInstance(context);
                        // Existing rows are dropped before the reload so old and new entries
                        // cannot mix; the count check after the loop depends on the table starting
                        // empty.
                        if (db.getPurchaseCount() > 0) {
                            db.recreateTable();
                        }
                        model.clear();
                        String defaultCurrency = StaticMethods.getCurrency(context);
                        JSONArray array = new JSONArray(response);
                        // Set when the loop stops early; it suppresses the final load, the
                        // callback and the preference updates.
                        boolean PURCHASE_UPDATE_IS_CALLED = false;
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // The three product sets are read again for each entry and decide the
                            // status string added below.
                            Set<String> products = StaticMethods.getProducts(context);
                            Set<String> inappProducts = StaticMethods.getInappProducts(context);
                            Set<String> subProducts = StaticMethods.getSubscriptionProducts(context);
                            // Values are added in a fixed order of fourteen: user id, profile
                            // name, dob, report path, order id, product type, currency value,
                            // status, display date, SKU product, date description, profile,
                            // language code and currency. The other two row builders use the same
                            // order.
                            List<String> list = new ArrayList<>();
                            list.add(object.getString("user_id"));
                            list.add(object.getString("profile_name"));
                            // A missing, empty or "null" dob is stored as an empty string;
                            // org.json getString returns a JSON null as the text "null", which is
                            // why that text is checked.
                            if (object.has("dob") && !object.getString("dob").equals("") && !object.getString("dob").equals("null")) {
                                list.add(object.getString("dob"));
                            } else {
                                list.add("");
                            }
                            list.add(object.getString("report_path"));
                            list.add(object.getString("order_id"));
                            list.add(object.getString("product_type"));
                            if (object.has("currencyValue") && !object.getString("currencyValue").equals("null")) {
                                list.add(object.getString("currencyValue"));
                            } else {
                                list.add("");
                            }
                            // In-app and subscription types are marked delivered_inapp, other
                            // listed products delivered, and any unlisted type submitted; a type
                            // found in several sets takes the first matching branch.
                            if (inappProducts.contains(object.getString("product_type")) || subProducts.contains(object.getString("product_type"))) {
                                list.add(context.getResources().getString(R.string.delivered_inapp));
                            } else if (products.contains(object.getString("product_type"))) {
                                list.add(context.getResources().getString(R.string.delivered));
                            } else {
                                list.add(context.getResources().getString(R.string.submitted));
                            }
                            // The lookbehind removes an ordinal suffix only when a digit precedes
                            // it, so "1st" becomes "1" while the "st" in "August" stays. This lets
                            // the date parsers read the day as a plain number.
                            String purchaseDate = object.getString("purchased_date").replaceAll("(?<=\\d)(st|nd|rd|th)", "");
                            list.add(getPurchaseDate(purchaseDate));
                            list.add(StaticMethods.getSkuProducts(context, object.getString("product_type")));
                            list.add(getDateDescription(purchaseDate));
                            if (object.has("profile") && !object.getString("profile").equals("null")) {
                                list.add(object.getString("profile"));
                            } else {
                                list.add("");
                            }
                            list.add(StaticMethods.getLanguageCode(context));

                              /*Saving currency into db*/
                            if (object.has("currency") && !object.getString("currency").equals("null")) {
                                list.add(object.getString("currency"));
                                // The last seen currency carries forward: if one entry names
                                // currency A and a later entry has none, the later one is saved
                                // with A rather than the value from StaticMethods.getCurrency.
                                defaultCurrency = object.getString("currency");
                            } else {
                                list.add(defaultCurrency);
                            }
                            // A failed save is swallowed and the row is simply absent; the count
                            // comparison after the loop then differs from the array length, so no
                            // callback is made.
                            try {
                                db = PurchaseDatabaseHelper.getInstance(context);
                                db.savePurchase(list);
                            } catch (Exception e) {
                            }
                            // When PurchaseHistory.m is true, the loop stops after saving the
                            // first entry and clears purchase_updated_date instead of stamping it.
                            if (PurchaseHistory.m) {
                                SharedPreferenceMethods.setToSharedPreference(context, "purchase_updated_date", "");
                                PURCHASE_UPDATE_IS_CALLED = true;
                                break;
                            }
                        }

                        // Reads the first entry's currencyValue and raw purchased_date with
                        // getString, so a missing key throws into the outer catch after all saves
                        // and skips the callback.
                        MoEngageEventTracker.setUserAttributeLastPurchasedProduct(context, array.getJSONObject(0).getString("currencyValue"),
                                array.getJSONObject(0).getString("purchased_date"));
                        // The listener is told only when every entry was saved, measured by
                        // comparing the table size with the response length.
                        if (!PURCHASE_UPDATE_IS_CALLED &&  db.getPurchaseCount() == array.length()) {
                            model =db.getAllPurchases();
                            responseListener.onHistoryLoaded(model);
                            SharedPreferenceMethods.setBoolean(context, "purchasehistorypref", true);
                            SharedPreferenceMethods.setBoolean(context, "isUniqueConstraintRemoved", true);
                            // Stamps purchase_updated_date with the current purchase date, only on
                            // this fully successful path.
                            SharedPreferenceMethods.setToSharedPreference(context, "purchase_updated_date", StaticMethods.getCurrentPurchaseDate());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).getData(context, "https://api.example/horoscope/appcontroller.php", map);
    }

    /**
     * Converts a server date in the pattern EEE d MMMM yyyy h:mm a into yyyy-MM-dd HH:mm, turning
     * the 12-hour clock into 24-hour time. Locale.ENGLISH keeps English day and month names
     * parsable whatever the device locale. If parsing fails, the input is returned unchanged, so
     * stored values may be in either form.
     */
    private String getDateDescription(String dateString) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH);
            DateFormat parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            Date date = dateFormat.parse(dateString);
            dateString = parsedDate.format(Objects.requireNonNull(date));
        } catch (Exception ignored) {
        }
        return dateString;
    }

    /**
     * Uses the same parse as getDateDescription but formats as dd MMM yyyy, hh:mm a for display,
     * so a 9:05 PM time becomes 09:05 PM with a two-digit day and a short month name. Unparsable
     * input is returned as given.
     */
    private String getPurchaseDate(String dateString) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("EEE d MMMM yyyy h:mm a", Locale.ENGLISH);
            DateFormat parsedDate = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
            Date date = dateFormat.parse(dateString);
            dateString = parsedDate.format(Objects.requireNonNull(date));
        } catch (Exception ignored) {
        }
        return dateString;
    }


    /**
     * Saves a single purchase into an empty local table. No request is sent while any row exists,
     * and only the first array element is saved. There is no empty-list check, so an empty
     * response throws at getJSONObject(0) and is only printed, with no callback.
     */
    public void setLauncherDataRequest(Context context, HashMap<String, String> map) {
        this.context = context;
        db = PurchaseDatabaseHelper.getInstance(context);
        if (db.getPurchaseCount() == 0) {
            new VolleyClientHelper(new VolleyDataListener() {
                @Override
                public void OnErrorReturned(VolleyError volleyError) throws Exception {
                    responseListener.onError();
                }

                @Override
                public void OnServerDataCompleted(String response) {
                    // Always work with the context currently held by this listener
                    Context context = PurchaseHistoryApiListener.this.context;
                    try {
                        model.clear();
                        String defaultCurrency = StaticMethods.getCurrency(context);
                        JSONArray array = new JSONArray(response);
                        // Only index 0 is read; any further entries in the response are ignored by
                        // this request.
                        JSONObject object = array.getJSONObject(0);
                        Set<String> products = StaticMethods.getProducts(context);
                        Set<String> inappProducts = StaticMethods.getInappProducts(context);
                        Set<String> subProducts = StaticMethods.getSubscriptionProducts(context);
                        // Row values follow the same fourteen-field order as in
                        // setInitialDataRequest.
                        List<String> list = new ArrayList<>();
                        list.add(object.getString("user_id"));
                        list.add(object.getString("profile_name"));
                        if (object.has("dob") && !object.getString("dob").equals("") && !object.getString("dob").equals("null")) {
                            list.add(object.getString("dob"));
                        } else {
                            list.add("");
                        }
                        list.add(object.getString("report_path"));
                        list.add(object.getString("order_id"));
                        list.add(object.getString("product_type"));
                        if (object.has("currencyValue") && !object.getString("currencyValue").equals("null")) {
                            list.add(object.getString("currencyValue"));
                        } else {
                            list.add("");
                        }
                        if (inappProducts.contains(object.getString("product_type")) || subProducts.contains(object.getString("product_type"))) {
                            list.add(context.getResources().getString(R.string.delivered_inapp));
                        } else if (products.contains(object.getString("product_type"))) {
                            list.add(context.getResources().getString(R.string.delivered));
                        } else {
                            list.add(context.getResources().getString(R.string.submitted));
                        }
                        String purchaseDate = object.getString("purchased_date").replaceAll("(?<=\\d)(st|nd|rd|th)", "");
                        list.add(getPurchaseDate(purchaseDate));
                        list.add(StaticMethods.getSkuProducts(context, object.getString("product_type")));
                        list.add(getDateDescription(purchaseDate));
                        if (object.has("profile") && !object.getString("profile").equals("null")) {
                            list.add(object.getString("profile"));
                        } else {
                            list.add("");
                        }
                        list.add(StaticMethods.getLanguageCode(context));
                        if (object.has("currency") && !object.getString("currency").equals("null")) {
                            list.add(object.getString("currency"));
                            // The assignment to defaultCurrency has no later reader here because
                            // only one entry is processed.
                            defaultCurrency = object.getString("currency");
                        } else {
                            list.add(defaultCurrency);
                        }
                        try {
                            db = PurchaseDatabaseHelper.getInstance(context);
                            db.savePurchase(list);
                        } catch (Exception e) {
                        }
                        MoEngageEventTracker.setUserAttributeLastPurchasedProduct(context, array.getJSONObject(0).getString("currencyValue"),
                                array.getJSONObject(0).getString("purchased_date"));
                        responseListener.onHistoryLoaded(model);
                        // These preference flags are set even if the save above failed silently;
                        // purchase_updated_date is not written on this path.
                        SharedPreferenceMethods.setBoolean(context, "purchasehistorypref", true);
                        SharedPreferenceMethods.setBoolean(context, "isUniqueConstraintRemoved", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).getData(context, "https://api.example/horoscope/appcontroller.php", map);
        }
    }

    /**
     * Merges an update list into the existing table instead of rebuilding it. Each entry either
     * updates a stored purchase that still lacks a report, is inserted when no recent purchase has
     * the same order id and product type, or is skipped. Afterwards all purchases are reloaded and
     * reported.
     */
    private void parseUpdatedJson(String response) {
        try {
            String defaultCurrency = StaticMethods.getCurrency(context);
            JSONArray array = new JSONArray(response);
            db = PurchaseDatabaseHelper.getInstance(context);
            // Rows without a report are the only ones whose status is refreshed, while rows from
            // getRecentPurchases are used to detect duplicates before inserting.
            List<PurchaseModel> reportEmptyModel = db.getPurchasesWithoutReport();
            model = db.getRecentPurchases();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The update list holds six values in order: report path, order id, product type,
                // status, profile and currency. Order id and product type are also passed
                // separately to select the row.
                List<String> updateList = new ArrayList<>();
                updateList.add(object.getString("report_path"));
                updateList.add(object.getString("order_id"));
                updateList.add(object.getString("product_type"));
                Set<String> pdfProducts = StaticMethods.getProducts(context);
                Set<String> inAppProducts = StaticMethods.getInappProducts(context);
                Set<String> couponProduct = StaticMethods.getCouponProducts(context);
                Set<String> subProducts = StaticMethods.getSubscriptionProducts(context);
                boolean isOrderIdExistsInDb = false;
                // An entry matches only when both order id and product type equal a report-less
                // row; the same order id with another product type falls through to the insert
                // check.
                if (reportEmptyModel.size() > 0) {
                    isOrderIdExistsInDb = checkIfStatusUpdateIsNeeded(reportEmptyModel, object.getString("order_id"),
                            object.getString("product_type"));
                }
                if (reportEmptyModel.size() > 0 && isOrderIdExistsInDb) {
                    // In this update branch coupon products also count as delivered_inapp; the
                    // insert branch below checks only in-app and subscription sets.
                    if (inAppProducts.contains(object.getString("product_type")) || subProducts.contains(object.getString("product_type")) || couponProduct.contains(object.getString("product_type"))) {
                        updateList.add(context.getResources().getString(R.string.delivered_inapp));
                    } else if (pdfProducts.contains(object.getString("product_type"))) {
                        updateList.add(context.getResources().getString(R.string.delivered));
                    } else {
                        updateList.add(context.getResources().getString(R.string.submitted));
                    }
                    if (object.has("profile") && !object.getString("profile").equals("null")) {
                        updateList.add(object.getString("profile"));
                    } else {
                        updateList.add("");
                    }

                    if (object.has("currency") && !object.getString("currency").equals("null")) {
                        updateList.add(object.getString("currency"));
                        defaultCurrency = object.getString("currency");
                    } else {
                        updateList.add(defaultCurrency);
                    }
                    try {
                        db = PurchaseDatabaseHelper.getInstance(context);
                        db.updatePurchase(updateList, object.getString("order_id"), object.getString("product_type"));
                    } catch (Exception ignored) {
                    }
                } else {
                    // An entry already among the recent purchases with the same order id and
                    // product type is neither updated nor inserted, so repeated responses do not
                    // add duplicate rows.
                    boolean isOrderIdExist = checkIfPurchaseExistsInDb(model, object.getString("order_id"), object.getString("product_type"));
                    if (!isOrderIdExist) {
                        // The new row uses the same fourteen-field order and the same currency
                        // carry-forward as setInitialDataRequest.
                        List<String> list = new ArrayList<>();
                        list.add(object.getString("user_id"));
                        list.add(object.getString("profile_name"));
                        if (object.has("dob") && !object.getString("dob").equals("") && !object.getString("dob").equals("null")) {
                            list.add(object.getString("dob"));
                        } else {
                            list.add("");
                        }
                        list.add(object.getString("report_path"));
                        list.add(object.getString("order_id"));
                        list.add(object.getString("product_type"));

                        if (object.has("currencyValue") && !object.getString("currencyValue").equals("null")) {
                            list.add(object.getString("currencyValue"));
                        } else {
                            list.add("");
                        }
                        if (inAppProducts.contains(object.getString("product_type")) || subProducts.contains(object.getString("product_type"))) {
                            list.add(context.getResources().getString(R.string.delivered_inapp));
                        } else if (pdfProducts.contains(object.getString("product_type"))) {
                            list.add(context.getResources().getString(R.string.delivered));
                        } else {
                            list.add(context.getResources().getString(R.string.submitted));
                        }
                        String purchaseDate = object.getString("purchased_date").replaceAll("(?<=\\d)(st|nd|rd|th)", "");
                        list.add(getPurchaseDate(purchaseDate));
                        list.add(StaticMethods.getSkuProducts(context, object.getString("product_type")));
                        list.add(getDateDescription(purchaseDate));
                        if (object.has("profile") && !object.getString("profile").equals("null")) {
                            list.add(object.getString("profile"));
                        } else {
                            list.add("");
                        }
                        list.add(StaticMethods.getLanguageCode(context));

                        /*Saving currency into db*/
                        if (object.has("currency") && !object.getString("currency").equals("null")) {
                            list.add(object.getString("currency"));
                            defaultCurrency = object.getString("currency");
                        } else {
                            list.add(defaultCurrency);
                        }
                        try {
                            db = PurchaseDatabaseHelper.getInstance(context);
                            db.savePurchase(list);
                        } catch (Exception ignored) {
                        }

                    }
                }
            }

            // Reads the first entry's raw currencyValue and purchased_date; a missing key throws
            // here after all writes and skips the reload, callback and preference updates.
            MoEngageEventTracker.setUserAttributeLastPurchasedProduct(context, array.getJSONObject(0).getString("currencyValue"),
                    array.getJSONObject(0).getString("purchased_date"));
            db = PurchaseDatabaseHelper.getInstance(context);
            model.clear();
            // Replaces model with the whole table so the listener sees updated and inserted rows
            // together, not just the recent ones read earlier.
            model = db.getAllPurchases();
            responseListener.onHistoryLoaded(model);
            SharedPreferenceMethods.setBoolean(context, "purchasehistorypref", true);
            SharedPreferenceMethods.setBoolean(context, "isUniqueConstraintRemoved", true);
            // Records the current purchase date as the time of this merge, as the initial request
            // does on success.
            SharedPreferenceMethods.setToSharedPreference(context, "purchase_updated_date", StaticMethods.getCurrentPurchaseDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search for a row whose order id and product type both equal the given pair. It stops
     * at the first hit and returns false for an empty list.
     */
    private boolean checkIfStatusUpdateIsNeeded(List<PurchaseModel> model, String orderId, String productType) {
        boolean isExists = false;
        for (int i = 0; i < model.size(); i++) {
            if (model.get(i).getOrderId().equals(orderId) && model.get(i).getProductType().equals(productType)) {
                isExists = true;
                break;
            }
        }
        return isExists;
    }

    /**
     * Uses the same pair match as checkIfStatusUpdateIsNeeded; the size guard makes an empty list
     * return false without looping, the result the loop alone would also give.
     */
    private boolean checkIfPurchaseExistsInDb(List<PurchaseModel> model, String orderId, String productType) {
        boolean isExists = false;
        if (model.size() > 0) {
            for (int i = 0; i < model.size(); i++) {
                if (model.get(i).getOrderId().equals(orderId) && model.get(i).getProductType().equals(productType)) {
                    isExists = true;
                    break;
                }
            }
        }
        return isExists;
    }
}
