/*
 * Keeps the app's local SQLite store for user and temporary profiles, astrologers, daily
 * predictions, horoscope purchases, couple reports, product languages and a shopping cart. The
 * cart's per-item amounts are rewritten when discounts, coupons and surcharges are applied.
 * Callers get the shared helper through getInstance, whose construction creates any missing
 * tables. The cart pricing methods share one path: getCartItems lists the rows, getCartAmount
 * re-reads each row's amount on the same database handle, and the new amount is written back
 * inside one transaction that commits only when no exception is thrown. The static context field
 * feeds getCartItems, getCartItemById and the exception tracking in the pricing methods.
 */
package com.alvorio.dailyhoroscope.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.DailyPredictionModel;
import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.model.AstrologerModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HoroscopeDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Overwritten by every getInstance call and by the constructor; the static getCartItemById
     * uses it because it has no instance to ask.
     */
    public static Context context;
    /**
     * The shared helper, created on the first getInstance call; the constructor stays public, so
     * further instances can still be made directly.
     */
    public static HoroscopeDatabaseHelper instance;

    public HoroscopeDatabaseHelper(Context context) {
        // Opens DailyHoroscope_database at schema version 2 with the default cursor factory; a
        // file stored at a lower version goes through onUpgrade when it is first opened.
        super(context, "DailyHoroscope_database", null, 2);
        HoroscopeDatabaseHelper.context = context;
        // getWritableDatabase runs onCreate only for a brand-new file, so calling it again here
        // replays the CREATE TABLE IF NOT EXISTS statements on every construction. Any table
        // missing from an existing file is added, while present tables and their rows are left
        // untouched.
        onCreate(getWritableDatabase());
    }

    /**
     * Returns the second column of every singleProdTable row, which is userId in the schema
     * onCreate builds; the list is empty when the table has no rows.
     */
    public final ArrayList getSingleProductEntries() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT  * FROM singleProdTable", null);
        if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
            do {
                arrayList.add(rawQuery.getString(1));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        return arrayList;
    }

    public final String getAvailableLanguages(String str) {
        // Looks up the language list for one product SKU. With several matching rows the loop
        // keeps overwriting, so the last row read wins, and an unknown SKU yields the empty
        // string.
        Cursor query = getWritableDatabase().query("tableProductLanguage", new String[]{"availableLanguages"}, "productSku=?", new String[]{str}, null, null, null);
        String str2 = "";
        if (query != null && query.getCount() != 0 && query.moveToFirst()) {
            do {
                str2 = query.getString(query.getColumnIndex("availableLanguages"));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return str2;
    }

    /**
     * Spreads discount d over the cart in proportion to each item's amount, then optionally adds
     * surcharge d3. Every cart row is rewritten in one transaction, and the method returns the row
     * count of the last update, or 0 for an empty cart.
     */
    public final int applyDiscount(Double d, double d2, boolean z, double d3, double d4) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        try {
            ArrayList cartItems = getCartItems();
            // d5 is the base the discount is shared over: with d2 1000 and d4 200 it is 800.
            double d5 = d2 - d4;
            writableDatabase.beginTransaction();
            for (int index = 0; index < cartItems.size(); index++) {
                ContentValues contentValues = new ContentValues();
                double parseDouble;
                // Consultation items and PCOL/PPOL products keep their stored amount
                if (((CartDataModel) cartItems.get(index)).getProductSku().equals("PCOL") || ((CartDataModel) cartItems.get(index)).getProductSku().equals("PPOL") || !((CartDataModel) cartItems.get(index)).getConsultationData().equals("")) {
                    parseDouble = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                } else {
                    double parseDouble2 = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                    // Each item loses its share amount/d5 of d: an item of 400 with d 80 and d5
                    // 800 drops by 400 * 80 / 800 = 40 to 360.
                    parseDouble = parseDouble2 - ((((parseDouble2 / d5) * 100.0d) * d.doubleValue()) / 100.0d);
                }
                if (z) {
                    // The surcharge is shared over the total after discount, d2 - d. With d2 1000,
                    // d 80 and d3 92, the 360 item gains 360 * 92 / 920 = 36 and becomes 396.
                    // Excluded items take this step too.
                    parseDouble += ((parseDouble / (d2 - d.doubleValue())) * 100.0d * d3) / 100.0d;
                }
                // Amounts are stored as text through String.valueOf, for example "396.0", and
                // every reader parses them back with Double.parseDouble.
                contentValues.put("amount", String.valueOf(parseDouble));
                // i is replaced on each pass, so it reports only the last row's update count,
                // normally 1 because id is the primary key.
                i = writableDatabase.update("cartDataTable", contentValues, "id = ?", new String[]{((CartDataModel) cartItems.get(index)).getProductId()});
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception skips setTransactionSuccessful, so the finally block rolls back every
            // amount already written in the loop. This includes the NumberFormatException thrown
            // when getCartAmount returns the empty string for a row that no longer exists.
            MoEngageEventTracker.setDBExceptionTracking(context, "cartDataTable", e.toString());
            return i;
        } finally {
            writableDatabase.endTransaction();
        }
        return i;
    }

    /**
     * Adds surcharge d2 to every cart item, including PCOL, PPOL and consultation items, in
     * proportion to each item's share of the total d. The transaction and the return value behave
     * as in applyDiscount.
     */
    public final int applySurcharge(double d, double d2) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        try {
            ArrayList cartItems = getCartItems();
            writableDatabase.beginTransaction();
            for (int index = 0; index < cartItems.size(); index++) {
                ContentValues contentValues = new ContentValues();
                double parseDouble = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                // An item of 400 in a cart totalling 1000, with d2 50, gains 400 * 50 / 1000 = 20
                // and is stored as 420.
                contentValues.put("amount", String.valueOf(parseDouble + (((parseDouble / d) * 100.0d) * d2) / 100.0d));
                i = writableDatabase.update("cartDataTable", contentValues, "id = ?", new String[]{((CartDataModel) cartItems.get(index)).getProductId()});
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            MoEngageEventTracker.setDBExceptionTracking(context, "cartDataTable", e.toString());
            return i;
        } finally {
            writableDatabase.endTransaction();
        }
        return i;
    }

    /**
     * Reprices the cart for coupon str in up to three steps per item: a reduction d6 shared over
     * d7, a further d shared over d3 - d5, and an optional surcharge d4 shared over d3 - d. Only
     * non-excluded items take the first two steps and get couponCode set; excluded items keep
     * their existing couponCode column.
     */
    public final int applyCoupon(String str, Double d, double d2, double d3, boolean z, double d4, double d5) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        try {
            ArrayList cartItems = getCartItems();
            // With d2 1000, d3 900 and d5 200, d6 is 100 and d7 is 800.
            double d6 = d2 - d3;
            double d7 = d2 - d5;
            writableDatabase.beginTransaction();
            for (int index = 0; index < cartItems.size(); index++) {
                ContentValues contentValues = new ContentValues();
                double parseDouble;
                if (((CartDataModel) cartItems.get(index)).getProductSku().equals("PCOL") || ((CartDataModel) cartItems.get(index)).getProductSku().equals("PPOL") || !((CartDataModel) cartItems.get(index)).getConsultationData().equals("")) {
                    parseDouble = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                } else {
                    double parseDouble2 = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                    // An item of 400 becomes 400 - 400 * 100 / 800 = 350.
                    parseDouble = parseDouble2 - ((((parseDouble2 / d7) * 100.0d) * d6) / 100.0d);
                    if (d.doubleValue() > 0.0d) {
                        // With d 70, the 350 item loses 350 * 70 / (900 - 200) = 35 and becomes
                        // 315. The step is skipped when d is zero or negative.
                        parseDouble -= (((parseDouble / (d3 - d5)) * 100.0d) * d.doubleValue()) / 100.0d;
                    }
                    contentValues.put("couponCode", str);
                }
                if (z) {
                    // With d4 83, the shared base is 900 - 70 = 830, so 315 gains 31.5 and is
                    // stored as 346.5. Excluded items take this step as well.
                    parseDouble = parseDouble / (d3 - d.doubleValue()) * 100.0d * d4 / 100.0d + parseDouble;
                }
                contentValues.put("amount", String.valueOf(parseDouble));
                // Only amount, and couponCode where it was put, are written; all other cart
                // columns keep their values.
                i = writableDatabase.update("cartDataTable", contentValues, "id = ?", new String[]{((CartDataModel) cartItems.get(index)).getProductId()});
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            MoEngageEventTracker.setDBExceptionTracking(context, "cartDataTable", e.toString());
            return i;
        } finally {
            writableDatabase.endTransaction();
        }
        return i;
    }

    /**
     * str is a JSON offer whose "offervalue" is taken off each listed product as a flat amount,
     * not a percentage. The whole JSON text is then stored as that item's couponCode. A
     * non-numeric offervalue or malformed JSON throws before any row is touched, so nothing is
     * changed and 0 is returned.
     */
    public final int applyOfferCoupon(String str, ArrayList arrayList, Double d, double d2, double d3, boolean z, double d4, double d5) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        writableDatabase.beginTransaction();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The d7 - d6 used further down reduces to d3 - d5, the same base applyCoupon uses for
            // d.
            double d6 = d2 - d3;
            double d7 = d2 - d5;
            // The offer value is parsed once before the loop, which validates and normalises it:
            // "50" becomes "50.0".
            String offerValue = String.valueOf(Double.parseDouble(jSONObject.getString("offervalue")));
            ArrayList cartItems = getCartItems();
            for (int index = 0; index < cartItems.size(); index++) {
                ContentValues contentValues = new ContentValues();
                double parseDouble = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId()));
                if (!((CartDataModel) cartItems.get(index)).getProductSku().equals("PCOL") && !((CartDataModel) cartItems.get(index)).getProductSku().equals("PPOL") && ((CartDataModel) cartItems.get(index)).getConsultationData().equals("")) {
                    // The offer value is only deducted from the listed products
                    if (arrayList.contains(((CartDataModel) cartItems.get(index)).getProductId())) {
                        // arrayList.contains uses equals, so its entries must be String ids equal
                        // to getProductId; an Integer 5 would not match "5". A listed item of 400
                        // with offervalue 50 becomes 350.
                        parseDouble = Double.parseDouble(getCartAmount(writableDatabase, ((CartDataModel) cartItems.get(index)).getProductId())) - Double.parseDouble(offerValue);
                        contentValues.put("couponCode", str);
                    }
                    double d8 = parseDouble / (d7 - d6) * 100.0d;
                    if (d.doubleValue() > 0.0d) {
                        // Listed and unlisted non-excluded items both take this step. With d3 900,
                        // d5 200 and d 70, the listed 350 becomes 315 and an unlisted 200 becomes
                        // 180.
                        parseDouble -= d8 * d.doubleValue() / 100.0d;
                    }
                }
                if (z) {
                    // Optional surcharge using the same formula as applyCoupon, applied to every
                    // item including excluded ones.
                    parseDouble = parseDouble / (d3 - d.doubleValue()) * 100.0d * d4 / 100.0d + parseDouble;
                }
                contentValues.put("amount", String.valueOf(parseDouble));
                i = writableDatabase.update("cartDataTable", contentValues, "id = ?", new String[]{((CartDataModel) cartItems.get(index)).getProductId()});
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            MoEngageEventTracker.setDBExceptionTracking(context, "cartDataTable", e.toString());
            return i;
        } finally {
            writableDatabase.endTransaction();
        }
        return i;
    }

    /**
     * Returns minimal CartDataModel entries, with only id, productSku and amount filled, for every
     * row of that SKU; the list is empty when no row matches.
     */
    public final ArrayList<CartDataModel> getCartItemsBySku(String str) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor query = readableDatabase.query("cartDataTable", new String[]{"id", "productSku", "amount"}, "productSku=?", new String[]{str}, null, null, null);
        if (query != null && query.getCount() > 0 && query.moveToFirst()) {
            do {
                arrayList.add(new CartDataModel(query.getString(query.getColumnIndex("id")), query.getString(query.getColumnIndex("productSku")), query.getString(query.getColumnIndex("amount"))));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return arrayList;
    }

    /**
     * Static and given the database handle, so the pricing methods read through the same handle
     * that holds their open transaction. Returns the amount of the row with that id as text, or
     * the empty string when no row matches; id is the primary key, so at most one row is read.
     */
    public static String getCartAmount(SQLiteDatabase sQLiteDatabase, String str) {
        String string;
        Cursor query = sQLiteDatabase.query("cartDataTable", new String[]{"id", "productSku", "amount"}, "id=?", new String[]{str}, null, null, null);
        String str2 = "";
        if (query == null || query.getCount() <= 0 || !query.moveToFirst()) {
            string = str2;
        } else {
            do {
                string = query.getString(query.getColumnIndex("amount"));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return string;
    }

    public static boolean cartTableExists(SQLiteDatabase sQLiteDatabase) {
        // Looks in sqlite_master for a table named cartDataTable; getCartItems and clearCart call
        // this before touching the table.
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='cartDataTable'", null);
        if (rawQuery.getCount() > 0) {
            return true;
        }
        rawQuery.close();
        return false;
    }

    public final Boolean isCartEmpty() {
        Cursor rawQuery = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM cartDataTable", null);
        // COUNT(*) always yields one result row, so the result is true exactly when that count is
        // 0.
        boolean z = rawQuery == null || !rawQuery.moveToFirst() || rawQuery.getInt(0) == 0;
        rawQuery.close();
        return Boolean.valueOf(z);
    }

    public final Boolean isSookshmaPranaEmpty() {
        // Stays true when any exception is thrown, such as for a missing userSookshmaPrana table,
        // so callers treat an unreadable table as empty.
        boolean z = true;
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT count(*) FROM userSookshmaPrana", null);
            rawQuery.moveToFirst();
            int count = rawQuery.getInt(0);
            rawQuery.close();
            if (count > 0) {
                z = false;
            }
        } catch (Exception e) {
        }
        return z;
    }

    public static JSONObject errorResponse() {
        // A fixed failure object: error holds the string "true", not a boolean, plus a message. A
        // JSONException from put is swallowed, and the object is returned with whatever was set.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("error", "true");
            jSONObject.put("message", "API call not completed");
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * Dumps every userDailyHoroscope row as text. Columns from index 1 on are written, skipping
     * the id key, each followed by "|||", and each row ends with a line of equals signs. A null
     * column appears as "null", and an empty table gives "".
     */
    public final String exportDailyHoroscopeData() {
        StringBuilder stringBuilder = new StringBuilder("");
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM userDailyHoroscope", null);
        if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
            do {
                int columnCount = rawQuery.getColumnCount();
                for (int i = 1; i < columnCount; i++) {
                    stringBuilder.append(rawQuery.getString(i) + "|||");
                }
                stringBuilder.append("\n===============\n");
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Same text format as exportDailyHoroscopeData, applied to userSookshmaPrana.
     */
    public final String exportSookshmaPranaData() {
        StringBuilder stringBuilder = new StringBuilder("");
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
        if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
            do {
                int columnCount = rawQuery.getColumnCount();
                for (int i = 1; i < columnCount; i++) {
                    stringBuilder.append(rawQuery.getString(i) + "|||");
                }
                stringBuilder.append("\n===============\n");
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Same text format applied to User_table, so userId, at column 0, is left out of each row.
     */
    public final String exportUserData() {
        StringBuilder stringBuilder = new StringBuilder("");
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM User_table", null);
        if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
            do {
                int columnCount = rawQuery.getColumnCount();
                for (int i = 1; i < columnCount; i++) {
                    stringBuilder.append(rawQuery.getString(i) + "|||");
                }
                stringBuilder.append("\n===============\n");
            } while (rawQuery.moveToNext());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the shared helper, building it from the application context on the first call so the
     * helper keeps that context rather than the caller's. The static context is set to the
     * caller's context first; on the first call the constructor then replaces it with the
     * application context.
     */
    public static HoroscopeDatabaseHelper getInstance(Context context) {
        HoroscopeDatabaseHelper.context = context;
        if (instance == null) {
            synchronized (HoroscopeDatabaseHelper.class) {
                instance = new HoroscopeDatabaseHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Reads one User_table row. The cursor columns follow the projection below, not the table
     * order, so the setter indices match this array. The result is never null: with no matching
     * row only the requested id is set, and a failed userId parse keeps the fields already filled.
     */
    public final UserVarients getUserById(long j) {
        UserVarients userVarients;
        Cursor query = getReadableDatabase().query(
                "User_table",
                new String[]{"userName", "userDob", "userTob", "userGender", "userLang", "userPlace" , "userPlaceJson", "userDailyHoro", "userHoroscope", "userHoroscopeStyle", "userId"},
                "userId=?",
                new String[]{String.valueOf(j)},
                null,
                null,
                null,
                null);
        userVarients = new UserVarients();
        userVarients.setUserId(j);
        try {
            if (query != null) {
                if (query.getCount() != 0) {
                    query.moveToFirst();
                    userVarients.setUserName(query.getString(0));
                    userVarients.setUserDob(query.getString(1));
                    userVarients.setUserTob(query.getString(2));
                    userVarients.setUserGender(query.getString(3));
                    userVarients.setUserLang(query.getString(4));
                    userVarients.setUserPob(query.getString(5));
                    userVarients.setUserPlaceJson(query.getString(6));
                    userVarients.setUserDailyHoroscope(query.getString(7));
                    userVarients.setUserHoroscope(query.getString(8));
                    userVarients.setHoroscopeStyle(query.getString(9));
                    userVarients.setUserId(Long.parseLong(query.getString(10)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (query != null) {
            query.close();
        }
        return userVarients;
    }

    /**
     * Builds full CartDataModel objects for every cart row, newest timeStamp first. It returns an
     * empty list when the table is missing or empty, and in either case it never queries the rows.
     */
    public final ArrayList<CartDataModel> getCartItems() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (cartTableExists(readableDatabase) && !isCartEmpty().booleanValue()) {
            // timeStamp is TEXT, so ORDER BY compares strings; stored stamps sort by time only
            // when they share one format and length.
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM cartDataTable ORDER BY timeStamp DESC", null);
            if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                do {
                    StaticMethods.getCurrency(context);
                    String string = rawQuery.getString(rawQuery.getColumnIndex("id"));
                    String string2 = rawQuery.getString(rawQuery.getColumnIndex("productName"));
                    String string3 = rawQuery.getString(rawQuery.getColumnIndex("productSku"));
                    String string4 = rawQuery.getString(rawQuery.getColumnIndex("amount"));
                    String string5 = rawQuery.getString(rawQuery.getColumnIndex("userProfile"));
                    String string6 = rawQuery.getString(rawQuery.getColumnIndex("poruthamData"));
                    String string7 = rawQuery.getString(rawQuery.getColumnIndex("reportLanguage"));
                    String string8 = rawQuery.getString(rawQuery.getColumnIndex("basePrice"));
                    String string9 = rawQuery.getString(rawQuery.getColumnIndex("defaultDiscount"));
                    String string10 = rawQuery.getString(rawQuery.getColumnIndex("appDiscount"));
                    String string11 = rawQuery.getString(rawQuery.getColumnIndex("subscriptionDiscount"));
                    String string12 = rawQuery.getString(rawQuery.getColumnIndex("couponDiscount"));
                    String string13 = rawQuery.getString(rawQuery.getColumnIndex("couponCode"));
                    String string14 = rawQuery.getString(rawQuery.getColumnIndex("timeStamp"));
                    String string15 = rawQuery.getString(rawQuery.getColumnIndex("consultationData"));
                    String string16 = rawQuery.getString(rawQuery.getColumnIndex("profileIndex"));
                    String string17 = rawQuery.getString(rawQuery.getColumnIndex("partnerProfileIndex"));
                    String string18 = "";
                    String string19 = "";
                    // Image and status columns are missing from tables created by onCreate
                    if (rawQuery.getColumnIndex("cart_product_image") != -1 && rawQuery.getColumnIndex("cart_product_status") != -1) {
                        string18 = rawQuery.getString(rawQuery.getColumnIndex("cart_product_image"));
                        string19 = rawQuery.getString(rawQuery.getColumnIndex("cart_product_status"));
                    }
                    // The constructor takes profileIndex and partnerProfileIndex before
                    // consultationData, unlike the read order above; keep this argument order when
                    // adding columns.
                    arrayList.add(new CartDataModel(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string16, string17, string15, string18, string19));
                } while (rawQuery.moveToNext());
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
        }
        return arrayList;
    }

    /**
     * Sets reportType to "1" on a purchase, found by name, birth date, time, gender, place and
     * report language. Only the first matching row is updated, keyed by horoscopePurchaseTable's
     * own autoincrement userId.
     */
    public final void updateReportType(HoroscopePurchaseData horoscopePurchaseData) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // String.valueOf turns a null getter result into the text "null", so such a field matches
        // only rows that store that literal text.
        Cursor query = writableDatabase.query("horoscopePurchaseTable", new String[]{"userId"}, "userName = ? AND userDob = ? AND userTob = ? AND userGender = ? AND userPlace = ? AND reportLanguage = ?", new String[]{String.valueOf(horoscopePurchaseData.getUserName()), String.valueOf(horoscopePurchaseData.getUserDob()), String.valueOf(horoscopePurchaseData.getUserTob()), String.valueOf(horoscopePurchaseData.getUserGender()), String.valueOf(horoscopePurchaseData.getUserPob()), String.valueOf(horoscopePurchaseData.getReportLanguage())}, null, null, null, null);
        if (query != null && query.getCount() != 0 && query.moveToFirst()) {
            String[] strArr = new String[1];
            strArr[0] = query.getString(0);
            ContentValues contentValues = new ContentValues();
            contentValues.put("reportType", "1");
            writableDatabase.update("horoscopePurchaseTable", contentValues, "userId = ?", strArr);
        }
        if (query != null) {
            query.close();
        }
    }

    public final ArrayList getAllUsers() {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = null;
        try {
            rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM User_table", null);
            if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                do {
                    UserVarients userVarients = new UserVarients();
                    // Fields are read by position from SELECT *, so the indices follow onCreate's
                    // column order for User_table, where userHoroscopeStyle (9) comes before
                    // userHoroscope (10). Reordering that CREATE TABLE would shift every field.
                    userVarients.setUserId(Integer.parseInt(rawQuery.getString(0)));
                    userVarients.setUserName(rawQuery.getString(1));
                    userVarients.setUserDob(rawQuery.getString(2));
                    userVarients.setUserTob(rawQuery.getString(3));
                    userVarients.setUserGender(rawQuery.getString(4));
                    userVarients.setUserLang(rawQuery.getString(5));
                    userVarients.setUserPob(rawQuery.getString(6));
                    userVarients.setUserPlaceJson(rawQuery.getString(7));
                    userVarients.setUserDailyHoroscope(rawQuery.getString(8));
                    userVarients.setHoroscopeStyle(rawQuery.getString(9));
                    userVarients.setUserHoroscope(rawQuery.getString(10));
                    arrayList.add(userVarients);
                } while (rawQuery.moveToNext());
            }
        } catch (Exception e) {
            // Read failures return the users collected so far
        } finally {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Exception e) {
                }
            }
        }
        return arrayList;
    }

    /**
     * Overwrites all ten profile columns of the row with userId j and returns the number of rows
     * changed, or 0 when no such user exists.
     */
    public final int updateUser(UserVarients userVarients, long j) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("userName", userVarients.getUserName());
        contentValues.put("userDob", userVarients.getUserDob());
        contentValues.put("userTob", userVarients.getUserTob());
        contentValues.put("userGender", userVarients.getUserGender());
        contentValues.put("userLang", userVarients.getUserLang());
        contentValues.put("userPlace", userVarients.getUserPob());
        contentValues.put("userPlaceJson", userVarients.getUserPlaceJson());
        contentValues.put("userDailyHoro", userVarients.getUserDailyHoroscope());
        contentValues.put("userHoroscope", userVarients.getUserHoroscope());
        contentValues.put("userHoroscopeStyle", userVarients.getHoroscopeStyle());
        int update = writableDatabase.update("User_table", contentValues, "userId = ?", new String[]{String.valueOf(j)});
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        return update;
    }

    /**
     * userId is not supplied, so SQLite assigns the INTEGER PRIMARY KEY; the returned value is
     * that new row id, or -1 if the insert failed.
     */
    public final long insertUser(UserVarients userVarients) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("userName", userVarients.getUserName());
        contentValues.put("userDob", userVarients.getUserDob());
        contentValues.put("userTob", userVarients.getUserTob());
        contentValues.put("userGender", userVarients.getUserGender());
        contentValues.put("userLang", userVarients.getUserLang());
        contentValues.put("userPlace", userVarients.getUserPob());
        contentValues.put("userPlaceJson", userVarients.getUserPlaceJson());
        contentValues.put("userDailyHoro", userVarients.getUserDailyHoroscope());
        contentValues.put("userHoroscope", userVarients.getUserHoroscope());
        contentValues.put("userHoroscopeStyle", userVarients.getHoroscopeStyle());
        long insert = writableDatabase.insert("User_table", null, contentValues);
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
        return insert;
    }

    /**
     * Adds one tbl_astrologer row per call with no duplicate check, so storing the same astrologer
     * twice gives two rows; SQLite assigns the id key.
     */
    public final void insertAstrologer(AstrologerModel astrologerModel) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("astroId", astrologerModel.getAstrologer_id());
        contentValues.put("name", astrologerModel.getAstrologer_name());
        contentValues.put("version", astrologerModel.getAstrologer_version_code());
        contentValues.put("status", astrologerModel.getAstrologer_status());
        contentValues.put("imageUrl", astrologerModel.getAstrologer_image());
        contentValues.put("description", astrologerModel.getAstrologer_description());
        contentValues.put("detailDescription", astrologerModel.getAstrologer_detail_description());
        contentValues.put("expertise", astrologerModel.getAstrologer_expertise());
        contentValues.put("education", astrologerModel.getAstrologer_education());
        contentValues.put("achievement", astrologerModel.getAstrologer_achievement());
        contentValues.put("language", astrologerModel.getAstrologer_language());
        contentValues.put("service", astrologerModel.getAstrologer_service());
        contentValues.put("category", astrologerModel.getAstrologer_category());
        contentValues.put("area", astrologerModel.getAstrologer_area());
        contentValues.put("experience", astrologerModel.getAstrologer_experience());
        contentValues.put("consultation_type", astrologerModel.getAstrologer_consultation_type());
        writableDatabase.insert("tbl_astrologer", null, contentValues);
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    /**
     * Inserts the whole batch of predictions in one transaction, so the rows are committed
     * together.
     */
    public final void insertDailyPredictions(ArrayList<DailyPredictionModel> arrayList) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                DailyPredictionModel dailyPredictionModel = arrayList.get(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("userId", dailyPredictionModel.getUserId());
                contentValues.put("date", dailyPredictionModel.getDate());
                contentValues.put("category", dailyPredictionModel.getCategory());
                contentValues.put("predictionData", dailyPredictionModel.getPredictionData());
                writableDatabase.insert("userDailyHoroscope", null, contentValues);
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception unused) {
        } finally {
            // An exception thrown during the loop skips setTransactionSuccessful, so this discards
            // every row of the batch. insert itself reports a failed row by returning -1 rather
            // than throwing.
            writableDatabase.endTransaction();
        }
    }

    /**
     * Writes one purchase row with report id, language and type plus the update and delete flags.
     * SQLite assigns its userId key, and exceptions are printed rather than passed to the caller.
     */
    public final void insertHoroscopePurchase(HoroscopePurchaseData horoscopePurchaseData) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put("userName", horoscopePurchaseData.getUserName());
            contentValues.put("userDob", horoscopePurchaseData.getUserDob());
            contentValues.put("userTob", horoscopePurchaseData.getUserTob());
            contentValues.put("userGender", horoscopePurchaseData.getUserGender());
            contentValues.put("userLang", horoscopePurchaseData.getUserLang());
            contentValues.put("userPlace", horoscopePurchaseData.getUserPob());
            contentValues.put("isUpdated", horoscopePurchaseData.getIsUpdated());
            contentValues.put("isDeleted", horoscopePurchaseData.getIsDeleted());
            contentValues.put("reportType", horoscopePurchaseData.getReportType());
            contentValues.put("reportLanguage", horoscopePurchaseData.getReportLanguage());
            contentValues.put("reportId", horoscopePurchaseData.getReportId());
            writableDatabase.insert("horoscopePurchaseTable", null, contentValues);
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a bought couples report: the two profiles' place JSON, as the couples screens keep
     * them, and the payment status. CouplesReportActivity reads these columns by position.
     */
    public final void insertCoupleHoroscope(String profileHoroscope, String partnerHoroscope, String paymentStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("profileHoroscope", profileHoroscope);
        contentValues.put("partnerHoroscope", partnerHoroscope);
        contentValues.put("paymentStatus", paymentStatus);
        // A single insert with no explicit transaction, so SQLite commits it on its own.
        getWritableDatabase().insert("userCoupleHoroscope", null, contentValues);
    }

    /**
     * Upserts per SKU key: a SKU with no row gets an insert, and a SKU that has rows gets
     * availableLanguages rewritten on all of them. All of this runs inside one outer transaction
     * that commits at the end.
     */
    public final void saveProductLanguages(HashMap<String, String> hashMap) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        Cursor rawQuery;
        boolean z;
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            rawQuery = getReadableDatabase().rawQuery("SELECT * FROM tableProductLanguage WHERE productSku = ?", new String[]{entry.getKey()});
            if (rawQuery == null || rawQuery.getCount() == 0) {
                z = false;
            } else {
                z = rawQuery.moveToFirst();
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
            if (!z) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("productSku", entry.getKey());
                contentValues.put("availableLanguages", entry.getValue());
                writableDatabase.insert("tableProductLanguage", null, contentValues);
            } else {
                String str = entry.getKey();
                String str2 = entry.getValue();
                try {
                    rawQuery = writableDatabase.rawQuery("SELECT * FROM tableProductLanguage WHERE productSku = ?", new String[]{str});
                    // This nested transaction joins the outer one. If an exception is swallowed
                    // here, the nested block ends without being marked successful, and Android
                    // then rolls back the whole outer transaction, including rows written for
                    // earlier SKUs.
                    writableDatabase.beginTransaction();
                    if (rawQuery != null && rawQuery.getCount() != 0 && rawQuery.moveToFirst()) {
                        do {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("availableLanguages", str2);
                            writableDatabase.update("tableProductLanguage", contentValues, "productSku = ?", new String[]{String.valueOf(str)});
                        } while (rawQuery.moveToNext());
                    }
                    writableDatabase.setTransactionSuccessful();
                    if (rawQuery != null) {
                        rawQuery.close();
                    }
                } catch (Exception e) {
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        }
        // Commits the inserts and updates for every key in one step; an empty map commits nothing.
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    public final void saveTempUser(UserVarients userVarients) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        // The delete and the insert share one transaction, so afterwards User_Temp_table holds at
        // most the one new row.
        writableDatabase.execSQL("delete from User_Temp_table");
        ContentValues contentValues = new ContentValues();
        contentValues.put("userTempName", userVarients.getUserName());
        contentValues.put("userTempDob", userVarients.getUserDob());
        contentValues.put("userTempTob", userVarients.getUserTob());
        contentValues.put("userTempGender", userVarients.getUserGender());
        contentValues.put("userTempLang", userVarients.getUserLang());
        contentValues.put("userTempPlace", userVarients.getUserPob());
        contentValues.put("userTempPlaceJson", userVarients.getUserPlaceJson());
        contentValues.put("userTempDailyHoro", userVarients.getUserDailyHoroscope());
        contentValues.put("userTempHoroscope", userVarients.getUserHoroscope());
        contentValues.put("userTempHoroscopeStyle", userVarients.getHoroscopeStyle());
        writableDatabase.insert("User_Temp_table", null, contentValues);
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    public final void clearCart() {
        // Skips the delete when cartDataTable does not exist, so calling this before the table is
        // created does nothing.
        if (cartTableExists(getReadableDatabase())) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.beginTransaction();
            writableDatabase.delete("cartDataTable", null, null);
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
        }
    }

    public final void clearTempUser() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        // Empties User_Temp_table inside its own transaction; the table itself is kept.
        writableDatabase.execSQL("delete from User_Temp_table");
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    public final ArrayList<AstrologerModel> getAllAstrologers() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<AstrologerModel> arrayList = new ArrayList<>();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM tbl_astrologer", null);
        if (!(rawQuery == null || rawQuery.getCount() == 0 || !rawQuery.moveToFirst())) {
            do {
                // Positions 1 to 16 follow onCreate's column order, starting with version and
                // skipping the id key, not the order insertAstrologer writes. The AstrologerModel
                // constructor therefore receives version, astroId, status, name and so on in table
                // order.
                arrayList.add(new AstrologerModel(rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getString(4), rawQuery.getString(5), rawQuery.getString(6), rawQuery.getString(7), rawQuery.getString(8), rawQuery.getString(9), rawQuery.getString(10), rawQuery.getString(11), rawQuery.getString(12), rawQuery.getString(13), rawQuery.getString(14), rawQuery.getString(15), rawQuery.getString(16)));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        return arrayList;
    }

    public final String getAstrologerConsultationType(String str) {
        String string;
        // LIKE with %str% matches any astrologer whose service text contains str,
        // case-insensitively for ASCII letters by SQLite's default, and any % or _ inside str acts
        // as a wildcard. With several matches the last row read wins; no match gives the empty
        // string.
        Cursor query = getReadableDatabase().query("tbl_astrologer", new String[]{"service", "consultation_type"}, "service LIKE ?", new String[]{"%" + str + "%"}, null, null, null);
        String str2 = "";
        if (query == null || query.getCount() <= 0 || !query.moveToFirst()) {
            string = str2;
        } else {
            do {
                string = query.getString(1);
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        return string;
    }

    /**
     * Static counterpart of one getCartItems pass for a single id, using the static context. The
     * list holds at most one item because id is the primary key, and it is empty when no row
     * matches.
     */
    public static ArrayList getCartItemById(SQLiteDatabase sQLiteDatabase, String str) {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM cartDataTable WHERE id = ?", new String[]{str});
        if (rawQuery != null && rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
            StaticMethods.getCurrency(context);
            String string = rawQuery.getString(rawQuery.getColumnIndex("id"));
            String string2 = rawQuery.getString(rawQuery.getColumnIndex("productName"));
            String string3 = rawQuery.getString(rawQuery.getColumnIndex("productSku"));
            String string4 = rawQuery.getString(rawQuery.getColumnIndex("amount"));
            String string5 = rawQuery.getString(rawQuery.getColumnIndex("userProfile"));
            String string6 = rawQuery.getString(rawQuery.getColumnIndex("poruthamData"));
            String string7 = rawQuery.getString(rawQuery.getColumnIndex("reportLanguage"));
            String string8 = rawQuery.getString(rawQuery.getColumnIndex("basePrice"));
            String string9 = rawQuery.getString(rawQuery.getColumnIndex("defaultDiscount"));
            String string10 = rawQuery.getString(rawQuery.getColumnIndex("appDiscount"));
            String string11 = rawQuery.getString(rawQuery.getColumnIndex("subscriptionDiscount"));
            String string12 = rawQuery.getString(rawQuery.getColumnIndex("couponDiscount"));
            String string13 = rawQuery.getString(rawQuery.getColumnIndex("couponCode"));
            String string14 = rawQuery.getString(rawQuery.getColumnIndex("timeStamp"));
            String string15 = rawQuery.getString(rawQuery.getColumnIndex("consultationData"));
            String string16 = rawQuery.getString(rawQuery.getColumnIndex("profileIndex"));
            String string17 = rawQuery.getString(rawQuery.getColumnIndex("partnerProfileIndex"));
            String string18 = "";
            String string19 = "";
            if (rawQuery.getColumnIndex("cart_product_image") != -1 && rawQuery.getColumnIndex("cart_product_status") != -1) {
                string18 = rawQuery.getString(rawQuery.getColumnIndex("cart_product_image"));
                string19 = rawQuery.getString(rawQuery.getColumnIndex("cart_product_status"));
            }
            arrayList.add(new CartDataModel(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string16, string17, string15, string18, string19));
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        return arrayList;
    }

    public final Boolean hasAstrologers() {
        Cursor rawQuery = getWritableDatabase().rawQuery("SELECT count(*) FROM tbl_astrologer", null);
        // COUNT(*) always returns one row, so moveToFirst succeeds, and the result is true once
        // any astrologer is stored.
        rawQuery.moveToFirst();
        int count = rawQuery.getInt(0);
        rawQuery.close();
        return count > 0;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so this can run on each construction without
        // touching existing tables or rows. The column order here is relied on by positional
        // readers: getAllUsers, getAllAstrologers, getSingleProductEntries and the export methods.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS User_table(userId INTEGER PRIMARY KEY,userName TEXT,userDob TEXT,userTob TEXT,userGender TEXT,userLang TEXT,userPlace TEXT,userPlaceJson TEXT,userDailyHoro TEXT,userHoroscopeStyle TEXT,userHoroscope TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS User_Temp_table(userTempId INTEGER PRIMARY KEY,userTempName TEXT,userTempDob TEXT,userTempTob TEXT,userTempGender TEXT,userTempLang TEXT,userTempPlace TEXT,userTempPlaceJson TEXT,userTempDailyHoro TEXT,userTempHoroscope TEXT,userTempHoroscopeStyle TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_astrologer(id INTEGER PRIMARY KEY,version TEXT,astroId TEXT,status TEXT,name TEXT,description TEXT,imageUrl TEXT,detailDescription TEXT,expertise TEXT,education TEXT,achievement TEXT,language TEXT,service TEXT,category TEXT,area TEXT,experience TEXT,consultation_type TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userDailyHoroscope(id INTEGER PRIMARY KEY AUTOINCREMENT,userId TEXT,date TEXT,category TEXT,predictionData TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userSookshmaPrana(id INTEGER PRIMARY KEY AUTOINCREMENT,userId TEXT,startDate TEXT,endDate TEXT,prediction TEXT,pointer TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS horoscopePurchaseTable(userId INTEGER PRIMARY KEY AUTOINCREMENT,userName TEXT,userDob TEXT,userTob TEXT,userPlace TEXT,userGender TEXT,userLang TEXT,isUpdated TEXT,isDeleted TEXT,reportId TEXT,reportLanguage TEXT,reportType TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userCoupleHoroscope(id INTEGER PRIMARY KEY AUTOINCREMENT,profileHoroscope TEXT,partnerHoroscope TEXT,paymentStatus TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS userMuhurtha(id INTEGER PRIMARY KEY AUTOINCREMENT,muhurthaFrom TEXT,muhurthaTo TEXT,muhurthaData TEXT,muhurthaProfile TEXT,muhurthaPARTNER TEXT,muhurthaOccasion TEXT,muhurthaitems TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS cartDataTable(id INTEGER PRIMARY KEY AUTOINCREMENT,productName TEXT,productSku TEXT,amount TEXT,userProfile TEXT,poruthamData TEXT,reportLanguage TEXT,basePrice TEXT,defaultDiscount TEXT,appDiscount TEXT,subscriptionDiscount TEXT,couponDiscount TEXT,couponCode TEXT,profileIndex TEXT,partnerProfileIndex TEXT,consultationData TEXT,timeStamp TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS singleProdTable(id INTEGER PRIMARY KEY AUTOINCREMENT," + "userId TEXT," + "userProfile TEXT" + ")");
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tableProductLanguage(id INTEGER PRIMARY KEY AUTOINCREMENT,productSku TEXT,availableLanguages TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // An upgrade drops ten of the eleven tables, discarding their rows, and recreates them
        // through onCreate. tableProductLanguage is not dropped, so its rows survive the upgrade.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS User_table");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_astrologer");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS userDailyHoroscope");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS userSookshmaPrana");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS User_Temp_table");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS userCoupleHoroscope");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS horoscopePurchaseTable");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS userMuhurtha");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS cartDataTable");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS singleProdTable");
        onCreate(sQLiteDatabase);
    }

}
