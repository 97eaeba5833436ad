/*
 * Keeps a local SQLite record of purchases in one table, purchase_history, and turns its rows into
 * PurchaseModel objects for callers. One shared instance is reached through getInstance, which
 * also stores a static Context that onUpgrade uses to clear a preference. savePurchase inserts a
 * row from a positional list of strings, and updatePurchase rewrites report, status, profile and
 * currency fields on rows matching an order id and product type. Three listing methods return rows
 * newest first by the date_desc text: all of them, the latest 50, or those without a report path;
 * findPurchases filters by search values. savePurchase, updatePurchase, getPurchaseCount and
 * findPurchases catch their own exceptions, so callers see no change, zero or a partial list; the
 * other read methods let exceptions pass.
 */
package com.alvorio.dailyhoroscope.data.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared instance created lazily by getInstance; it is public, static and not final, so any
     * code can read or replace it.
     */
    public static PurchaseDatabaseHelper instance;
    /**
     * Last Context handed to getInstance or the constructor; onUpgrade reads it to reach
     * SharedPreferences, and the constructor sets it before any open can trigger onUpgrade.
     */
    public static Context context;
    /**
     * Per-instance flag so savePurchase probes for the purchase_currency column only once; it is
     * set before the ALTER runs, so a failed ALTER is not retried by this instance.
     */
    public boolean currencyColumnChecked = false;

    /**
     * Returns the shared helper, built from the application context on the first call; every call,
     * even when the instance already exists, overwrites the static context with the argument.
     */
    public static PurchaseDatabaseHelper getInstance(Context context1) {
        context = context1;
        if (instance == null) {
            synchronized (HoroscopeDatabaseHelper.class) {
                instance = new PurchaseDatabaseHelper(
                        context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Opens the database named Purchase at schema version 3 with the default cursor factory;
     * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is
     * lower.
     */
    public PurchaseDatabaseHelper(Context context) {
        super(context, "Purchase", null,
                3);
        PurchaseDatabaseHelper.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // In this schema id is the only key, so no other column is unique, and purchase_currency
        // is already present, which lets the column probe in savePurchase pass on new installs.
        String CREATE_PURCHASE_TABLE = "CREATE TABLE IF NOT EXISTS purchase_history(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_dob TEXT,report_path TEXT,order_id TEXT,product_type TEXT,purchase_amount TEXT,purchase_status TEXT,purchase_date TEXT,product_name TEXT,date_desc TEXT,reportLanguage TEXT,profile_data TEXT,purchase_currency TEXT)";
        db.execSQL(CREATE_PURCHASE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table first, so every stored purchase is lost rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS purchase_history");
        String CREATE_PURCHASE_TABLE = "CREATE TABLE IF NOT EXISTS purchase_history(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_dob TEXT,report_path TEXT,order_id TEXT,product_type TEXT,purchase_amount TEXT,purchase_status TEXT,purchase_date TEXT,product_name TEXT,date_desc TEXT,reportLanguage TEXT,profile_data TEXT,purchase_currency TEXT)";
        db.execSQL(CREATE_PURCHASE_TABLE);
        // Removes the isUniqueConstraintRemoved preference after the rebuild, using the static
        // context that the constructor has already set.
        SharedPreferenceMethods.removeBoolean(context, "isUniqueConstraintRemoved");
    }

    /**
     * Drops and recreates purchase_history on demand, deleting all rows; unlike onUpgrade it
     * leaves the preference untouched.
     */
    public void recreateTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The drop and the create run in one transaction, so they commit together.
        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS purchase_history");
        String CREATE_PURCHASE_TABLE = "CREATE TABLE IF NOT EXISTS purchase_history(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,user_name TEXT,user_dob TEXT,report_path TEXT,order_id TEXT,product_type TEXT,purchase_amount TEXT,purchase_status TEXT,purchase_date TEXT,product_name TEXT,date_desc TEXT,reportLanguage TEXT,profile_data TEXT,purchase_currency TEXT)";
        db.execSQL(CREATE_PURCHASE_TABLE);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //get recent purchases
    public ArrayList<PurchaseModel> getRecentPurchases() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<PurchaseModel> purchaseModelList = new ArrayList<>();

        // date_desc is a TEXT column, so ORDER BY compares strings character by character and the
        // order is chronological only if every stored value uses one fixed-width,
        // most-significant-first format.
        String getPurchaseQuery = "SELECT * FROM purchase_history ORDER BY date_desc DESC  LIMIT 50";
        Cursor cursor = db.rawQuery(getPurchaseQuery, null);

        // An empty result skips the loop and returns an empty list.
        if(cursor != null && cursor.getCount() != 0){
            if(cursor.moveToFirst()){
                do{
                    // getColumnIndex gives -1 for a missing column, which the Range lint check
                    // warns about; the schema created here has every column read below.
                    @SuppressLint("Range") String userId=cursor.getString(cursor.getColumnIndex("user_id"));
                    @SuppressLint("Range") String userName=cursor.getString(cursor.getColumnIndex("user_name"));
                    @SuppressLint("Range") String userDOB=cursor.getString(cursor.getColumnIndex("user_dob"));
                    @SuppressLint("Range") String userReportpath=cursor.getString(cursor.getColumnIndex("report_path"));
                    @SuppressLint("Range") String userOrderId=cursor.getString(cursor.getColumnIndex("order_id"));
                    @SuppressLint("Range") String userProductType=cursor.getString(cursor.getColumnIndex("product_type"));
                    @SuppressLint("Range") String userPurchaseAmount=cursor.getString(cursor.getColumnIndex("purchase_amount"));
                    @SuppressLint("Range") String userPurchaseStatus=cursor.getString(cursor.getColumnIndex("purchase_status"));
                    @SuppressLint("Range") String userPurchaseDate=cursor.getString(cursor.getColumnIndex("purchase_date"));
                    @SuppressLint("Range") String userProductName=cursor.getString(cursor.getColumnIndex("product_name"));
                    @SuppressLint("Range") String userProfileData=cursor.getString(cursor.getColumnIndex("profile_data"));
                    @SuppressLint("Range") String userPurchaseCurrency=cursor.getString(cursor.getColumnIndex("purchase_currency"));
                    // PurchaseModel takes its values in a different order from the table columns
                    // (name, report path, order id, user id and so on), so any field added here
                    // must be placed to match it; date_desc and reportLanguage are not read.
                    purchaseModelList.add(new PurchaseModel(userName,userReportpath,userOrderId,userId,userProductType,userPurchaseDate,userPurchaseStatus,userPurchaseAmount,userDOB,userProductName,userProfileData,userPurchaseCurrency));
                }while(cursor.moveToNext());
            }
        }

        if(cursor != null)
            cursor.close();

        return purchaseModelList;
    }
    //get recent purchases

    //get purchase without report
    public ArrayList<PurchaseModel> getPurchasesWithoutReport() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<PurchaseModel> purchaseModelList = new ArrayList<>();

        // Matches only rows whose report_path is the empty string; a NULL report_path does not
        // compare equal and is left out.
        String getPurchaseQuery = "SELECT * FROM purchase_history WHERE report_path = '' ORDER BY date_desc DESC";

        Cursor cursor = db.rawQuery(getPurchaseQuery, null);

        if(cursor != null && cursor.getCount() != 0){
            if(cursor.moveToFirst()){
                do{
                    @SuppressLint("Range") String userId=cursor.getString(cursor.getColumnIndex("user_id"));
                    @SuppressLint("Range") String userName=cursor.getString(cursor.getColumnIndex("user_name"));
                    @SuppressLint("Range") String userDOB=cursor.getString(cursor.getColumnIndex("user_dob"));
                    @SuppressLint("Range") String userReportpath=cursor.getString(cursor.getColumnIndex("report_path"));
                    @SuppressLint("Range") String userOrderId=cursor.getString(cursor.getColumnIndex("order_id"));
                    @SuppressLint("Range") String userProductType=cursor.getString(cursor.getColumnIndex("product_type"));
                    @SuppressLint("Range") String userPurchaseAmount=cursor.getString(cursor.getColumnIndex("purchase_amount"));
                    @SuppressLint("Range") String userPurchaseStatus=cursor.getString(cursor.getColumnIndex("purchase_status"));
                    @SuppressLint("Range") String userPurchaseDate=cursor.getString(cursor.getColumnIndex("purchase_date"));
                    @SuppressLint("Range") String userProductName=cursor.getString(cursor.getColumnIndex("product_name"));
                    @SuppressLint("Range") String userProfileData=cursor.getString(cursor.getColumnIndex("profile_data"));
                    @SuppressLint("Range") String userPurchaseCurrency=cursor.getString(cursor.getColumnIndex("purchase_currency"));
                    // Same column-to-constructor mapping as getRecentPurchases; the two must
                    // change together.
                    purchaseModelList.add(new PurchaseModel(userName,userReportpath,userOrderId,userId,userProductType,userPurchaseDate,userPurchaseStatus,userPurchaseAmount,userDOB,userProductName,userProfileData,userPurchaseCurrency));
                }while(cursor.moveToNext());
            }
        }

        if(cursor != null)
            cursor.close();

        return purchaseModelList;
    }
    //get purchase without report

    //purchases in database
    public int getPurchaseCount() {
        // Counts by loading every row and reading the cursor size; three stored rows give 3.
        String countQuery = "SELECT  * FROM purchase_history";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        int count = 0;

        try {
            cursor = db.rawQuery(countQuery, null);
            if(cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();
        } catch (Exception e) {
        } finally{
            if(cursor != null)
                cursor.close();
        }

        return count;
    }

    //get purchase list
    public ArrayList<PurchaseModel> getAllPurchases() {
        ArrayList<PurchaseModel> purchaseModelList = new ArrayList<>();

        // All rows newest first with no limit, using the same text ordering on date_desc as
        // getRecentPurchases.
        String selectQuery = "SELECT * FROM purchase_history ORDER BY date_desc DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if(cursor != null && cursor.getCount() != 0){
            if(cursor.moveToFirst()){
                do{
                    @SuppressLint("Range") String userId=cursor.getString(cursor.getColumnIndex("user_id"));
                    @SuppressLint("Range") String userName=cursor.getString(cursor.getColumnIndex("user_name"));
                    @SuppressLint("Range") String userDOB=cursor.getString(cursor.getColumnIndex("user_dob"));
                    @SuppressLint("Range") String userReportpath=cursor.getString(cursor.getColumnIndex("report_path"));
                    @SuppressLint("Range") String userOrderId=cursor.getString(cursor.getColumnIndex("order_id"));
                    @SuppressLint("Range") String userProductType=cursor.getString(cursor.getColumnIndex("product_type"));
                    @SuppressLint("Range") String userPurchaseAmount=cursor.getString(cursor.getColumnIndex("purchase_amount"));
                    @SuppressLint("Range") String userPurchaseStatus=cursor.getString(cursor.getColumnIndex("purchase_status"));
                    @SuppressLint("Range") String userPurchaseDate=cursor.getString(cursor.getColumnIndex("purchase_date"));
                    @SuppressLint("Range") String userProductName=cursor.getString(cursor.getColumnIndex("product_name"));
                    @SuppressLint("Range") String userProfileData=cursor.getString(cursor.getColumnIndex("profile_data"));
                    @SuppressLint("Range") String userPurchaseCurrency=cursor.getString(cursor.getColumnIndex("purchase_currency"));
                    purchaseModelList.add(new PurchaseModel(userName,userReportpath,userOrderId,userId,userProductType,userPurchaseDate,userPurchaseStatus,userPurchaseAmount,userDOB,userProductName,userProfileData,userPurchaseCurrency));
                }while(cursor.moveToNext());
            }
        }

        if(cursor != null)
            cursor.close();

        return purchaseModelList;
    }

    //purchase list as text
    public String dumpPurchaseHistory(){
        SQLiteDatabase db = this.getReadableDatabase();

        // No ORDER BY, so rows come in whatever order SQLite returns them.
        String selectQuery = "SELECT * FROM purchase_history";

        StringBuilder sb = new StringBuilder();
        sb.append("");

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() != 0)
            if (cursor.moveToFirst())
                do {
                    int n = cursor.getColumnCount();
                    // Starts at column 1 to skip id, which the CREATE statement puts first;
                    // columns added later by ALTER sit at the end and are included.
                    for(int i = 1; i < n; i++){
                        // Each value is followed by |||, and a NULL prints as the text null
                        // through string concatenation; a row whose non-id values are a and b
                        // yields a|||b||| before the separator line.
                        sb.append(cursor.getString(i)+"|||");
                    }
                    sb.append("\n===============\n");
                } while (cursor.moveToNext());

        // An empty table leaves the builder empty, so the result is an empty string.
        return sb.toString();
    }

    //get purchase order_id
    public ArrayList<PurchaseModel> findPurchases(List searchdata, int type, Context context) {
        ArrayList<PurchaseModel> purchaseModelList = new ArrayList<PurchaseModel>();
        try {
            String select = "";
            String[] selectArgs;
            SQLiteDatabase db = this.getReadableDatabase();
            if(type != 1){
                String userName = (String)searchdata.get(0);
                String userDob = (String)searchdata.get(1);
                String prodType = (String)searchdata.get(2);

                select = "SELECT * FROM purchase_history"
                        + " WHERE user_name = ?"
                        + " AND user_dob = ?"
                        + " AND product_type = ?";
                // String.valueOf on a null String yields the text null, so a missing value
                // searches for that literal word instead of failing.
                selectArgs = new String[]{String.valueOf(userName), String.valueOf(userDob), String.valueOf(prodType)};
            } else{
                String prodType = (String)searchdata.get(2);
                select = "SELECT * FROM purchase_history"
                        + " WHERE product_type = ?";
                selectArgs = new String[]{String.valueOf(prodType)};
            }

            Cursor cursor = db.rawQuery(select, selectArgs);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // a row that cannot be read is skipped
                        try {
                            if(type != 1){
                                @SuppressLint("Range") String username = cursor.getString(cursor.getColumnIndex("user_name"));
                                @SuppressLint("Range") String userdob = cursor.getString(cursor.getColumnIndex("user_dob"));
                                @SuppressLint("Range") String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                                @SuppressLint("Range") String product_type = cursor.getString(cursor.getColumnIndex("product_type"));
                                @SuppressLint("Range") String profile_data = cursor.getString(cursor.getColumnIndex("profile_data"));
                                @SuppressLint("Range") String reportLanguage = cursor.getString(cursor.getColumnIndex("reportLanguage"));

                                // This shorter PurchaseModel constructor takes name, order id,
                                // product type, dob and profile data; the row's other fields are
                                // not copied.
                                purchaseModelList.add(new PurchaseModel(username,orderId,product_type,userdob,profile_data));
                            } else{
                                // For type 1 the date filter runs in Java: the stored
                                // purchase_date is passed through StaticMethods.formattedDate and
                                // compared with searchdata index 3 by equals, so both must come
                                // out in the same format.
                                @SuppressLint("Range") String purchaseDate =  StaticMethods.formattedDate(cursor.getString(cursor.getColumnIndex("purchase_date")));

                                if(purchaseDate.equals(searchdata.get(3))){
                                    @SuppressLint("Range") String username = cursor.getString(cursor.getColumnIndex("user_name"));
                                    @SuppressLint("Range") String userdob = cursor.getString(cursor.getColumnIndex("user_dob"));
                                    @SuppressLint("Range") String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                                    @SuppressLint("Range") String product_type = cursor.getString(cursor.getColumnIndex("product_type"));
                                    @SuppressLint("Range") String profile_data = cursor.getString(cursor.getColumnIndex("profile_data"));
                                    @SuppressLint("Range") String reportLanguage = cursor.getString(cursor.getColumnIndex("reportLanguage"));

                                    purchaseModelList.add(new PurchaseModel(username,orderId,product_type,userdob,profile_data));
                                }
                            }
                        } catch (Exception e) {
                        }

                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Failures outside a single row, such as a short searchdata list or a query error, are
            // reported with the table name and exception text, and the list built so far, possibly
            // empty, is returned.
            MoEngageEventTracker.setDBExceptionTracking(context,"purchase_history",""+e.toString());
        }
        return purchaseModelList;
    }

    //save purchase
    public void savePurchase(List<String> invoiceDetailsList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // A table lacking purchase_currency gets the column added here; the probe reads column
            // names from a SELECT cursor and runs once per helper instance.
            if(!currencyColumnChecked) {
                try {
                    Cursor cursor = db.rawQuery("SELECT * FROM purchase_history", null);
                    int columnIdx = cursor.getColumnIndex("purchase_currency");
                    currencyColumnChecked = true;
                    if (columnIdx == -1) {
                        db.execSQL("ALTER TABLE purchase_history ADD COLUMN purchase_currency string;");
                    }

                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            db.beginTransaction();

            // With the table as created here, id is the only key and is not supplied, so OR
            // REPLACE finds no conflict and each call adds a new row.
            String insertReportSQL = "INSERT OR REPLACE INTO purchase_history ("
                    + "user_id,user_name,"
                    + "user_dob,report_path,"
                    + "order_id,product_type,"
                    + "purchase_amount,purchase_status,"
                    + "purchase_date,product_name,"
                    + "date_desc,"
                    + "profile_data,reportLanguage,purchase_currency)"
                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // The 14 placeholders map to the 14 columns in order, as the builders add the values.
            SQLiteStatement insertReportStatement = db.compileStatement(insertReportSQL);

            // Positions 1 to 14 take list entries 0 to 13: user id, name, dob, report path, order
            // id, product type, amount, status, purchase date, product name, date_desc, profile
            // data, report language and currency.
            insertReportStatement.bindString(1, invoiceDetailsList.get(0));
            insertReportStatement.bindString(2, invoiceDetailsList.get(1));
            insertReportStatement.bindString(3, invoiceDetailsList.get(2));
            insertReportStatement.bindString(4, invoiceDetailsList.get(3));
            insertReportStatement.bindString(5, invoiceDetailsList.get(4));
            insertReportStatement.bindString(6, invoiceDetailsList.get(5));
            insertReportStatement.bindString(7, invoiceDetailsList.get(6));
            insertReportStatement.bindString(8, invoiceDetailsList.get(7) == null ? "" : invoiceDetailsList.get(7));
            insertReportStatement.bindString(9, invoiceDetailsList.get(8) == null ? "" : invoiceDetailsList.get(8));
            insertReportStatement.bindString(10, invoiceDetailsList.get(9) == null ? "" : invoiceDetailsList.get(9));
            insertReportStatement.bindString(11, invoiceDetailsList.get(10) == null ? "" : invoiceDetailsList.get(10));
            insertReportStatement.bindString(12, invoiceDetailsList.get(11) == null ? "" : invoiceDetailsList.get(11));
            insertReportStatement.bindString(13, invoiceDetailsList.get(12) == null ? "" : invoiceDetailsList.get(12));
            insertReportStatement.bindString(14, invoiceDetailsList.get(13) == null ? "" : invoiceDetailsList.get(13));
            insertReportStatement.execute();
            insertReportStatement.clearBindings();

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception ex) {
            // Any failure, including a short list or a null in entries 0 to 6, is only printed;
            // the caller is not told.
            ex.printStackTrace();
        }
    }

    //update purchase
    public void updatePurchase(List<String> invoiceDetailsList, String orderId, String prodType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            try {
                String getOrderQuery = "SELECT * FROM purchase_history"
                        + " WHERE order_id"
                        + " = ?"
                        + " AND product_type = ?";

                // Reads the matching rows first so each stored profile can be compared before any
                // update.
                Cursor cursor = db.rawQuery(getOrderQuery, new String[]{orderId, prodType});

                // Updates made in the loop commit together when the transaction ends below.
                db.beginTransaction();
                if (cursor != null && cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            @SuppressLint("Range") String productTypeIntable = cursor.getString(cursor.getColumnIndex("product_type"));
                            if (productTypeIntable.equals(prodType)) {
                                @SuppressLint("Range") String profileDataa = cursor.getString(cursor.getColumnIndex("profile_data"));
                                String opProfileData1  = invoiceDetailsList.get(4);

                                // Product types CU and SM, and any case where either profile text
                                // is null or empty, skip the comparison and take the plain update
                                // in the else branch.
                                if(!prodType.equals("CU") &&
                                        !prodType.equals("SM") &&
                                        profileDataa != null && !profileDataa.equals("") &&
                                        opProfileData1 != null && !opProfileData1.equals("")) {

                                    // A parse failure or a missing key below throws JSONException,
                                    // which the inner catch swallows, so no further rows are
                                    // processed.
                                    JSONObject dbDataa = new JSONObject(profileDataa);
                                    JSONObject opDataa = new JSONObject(opProfileData1);

                                    // The update goes ahead only if name, gender, dob, tob and
                                    // place_name all match exactly as strings; any difference
                                    // leaves the row unchanged.
                                    if(dbDataa.getString("name").equals(opDataa.getString("name")) &&
                                            dbDataa.getString("gender").equals(opDataa.getString("gender")) &&
                                            dbDataa.getString("dob").equals(opDataa.getString("dob")) &&
                                            dbDataa.getString("tob").equals(opDataa.getString("tob")) &&
                                            dbDataa.getString("place_name").equals(opDataa.getString("place_name"))){

                                        ContentValues cv2 = new ContentValues();
                                        cv2.put("report_path", invoiceDetailsList.get(0));
                                        cv2.put("order_id", invoiceDetailsList.get(1));
                                        cv2.put("product_type", invoiceDetailsList.get(2));
                                        cv2.put("purchase_status", invoiceDetailsList.get(3));
                                        cv2.put("profile_data", invoiceDetailsList.get(4));
                                        cv2.put("purchase_currency", invoiceDetailsList.get(5));

                                        // The WHERE also requires the stored profile_data text to
                                        // equal the incoming text, so a row that matches on the
                                        // five fields but is stored as different JSON text is not
                                        // changed.
                                        db.update("purchase_history", cv2, "profile_data"
                                                + " = ? AND order_id = ? AND product_type = ?",
                                                new String[]{invoiceDetailsList.get(4), String.valueOf(orderId), prodType});
                                    }
                                } else {
                                    ContentValues cv2 = new ContentValues();
                                    cv2.put("report_path", invoiceDetailsList.get(0));
                                    cv2.put("order_id", invoiceDetailsList.get(1));
                                    cv2.put("product_type", invoiceDetailsList.get(2));
                                    cv2.put("purchase_status", invoiceDetailsList.get(3));
                                    cv2.put("profile_data", invoiceDetailsList.get(4));
                                    cv2.put("purchase_currency", invoiceDetailsList.get(5));

                                    // Updates every row with this order id and product type, not
                                    // only the cursor's current row, so each later iteration
                                    // issues the same update again.
                                    db.update("purchase_history", cv2, "order_id"
                                                    + " = ? AND product_type = ?",
                                            new String[]{String.valueOf(orderId), prodType});
                                }

                            }
                        } while (cursor.moveToNext());
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
                // Commits all updates; with no matching rows the empty transaction still commits
                // and nothing changes.
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
        }
    }

}
