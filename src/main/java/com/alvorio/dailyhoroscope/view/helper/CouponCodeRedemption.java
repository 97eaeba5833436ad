/*
 * Checks the user's Google Play subscription state, keeps matching flags, expiry dates and coupon
 * details in shared preferences, and reports coupon validity through the SubscriptionResponse
 * callback. checkSubscriptionStatus first answers from the stored coupon purchase, then runs
 * checkIfUserIsSubscribed on a background task. That method builds billingClient and connects with
 * a BillingSetupListener, which queries subscriptions. SubscriptionPurchaseListener then
 * acknowledges purchases or clears stored state through this object's billingClient and
 * isSingleProductPurchaseValid. Other helpers extend the stored expiry on renewal and post a
 * payment record to the server. exp_date uses the yyyy.MM.dd.HH.mm.ss pattern; day comparisons use
 * yyyyMMdd.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.google.firebase.auth.FirebaseAuth;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponCodeRedemption implements PurchasesUpdatedListener {
    /**
     * Loaded from the TRANSACTION-KEY preferences each time a payment record is built. If the key
     * is absent, the value is null and txnid becomes the text null followed by the renewal suffix.
     */
    String gPayIdentification;
    SharedPreferences gPayPreference;
    private Context mContext;
    private SubscriptionResponse subscriptionResponse;
    /**
     * Created by checkIfUserIsSubscribed and read directly by BillingSetupListener and
     * SubscriptionPurchaseListener, so it must be built before the connection callbacks run.
     */
    BillingClient billingClient;
    /**
     * Created on the first payment record as the current milliseconds, a dash and the server user
     * id, then reused for every later record sent from this instance.
     */
    private String reqid;

    /**
     * Leaves subscriptionResponse null, so the paths that report coupon validity need the
     * two-argument constructor.
     */
    public CouponCodeRedemption(Context mContext) {
        this.mContext = mContext;
    }

    public CouponCodeRedemption(SubscriptionResponse subscriptionResponse, Context mContext) {
        this.mContext = mContext;
        this.subscriptionResponse = subscriptionResponse;
    }

    /**
     * Parses a millisecond timestamp string and formats it in the device's default time zone with
     * the exp_date pattern. A non-numeric string throws NumberFormatException.
     */
    private String MillisectoDate(String millis) {
        final String DATE_FORMAT_NOW = "yyyy.MM.dd.HH.mm.ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
        long milliSeconds = Long.parseLong(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }

    /**
     * Adds whole days to a date in the exp_date pattern. If parsing fails, the calendar keeps the
     * current time, so the days are added to now.
     */
    private String addingExpiry(String purchasedExpired, int days) {
        final String DATE_FORMAT_NOW = "yyyy.MM.dd.HH.mm.ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(purchasedExpired));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, days);
        return sdf.format(calendar.getTime());
    }

    /**
     * Maps a product id, ignoring case, to its term in days: the 1-year SKU gives 365, the 6-month
     * SKU 182, and any other id 30.
     */
    private int checkPlanDays(String planName) {
        switch (planName.toLowerCase()) {
            case "dailypredictions_1year":
                return 365;
            case "dailypredictions_6month":
                return 182;
            default:
                return 30;
        }
    }

    /**
     * Passing true adds the new term to the stored expiry rather than to the purchase time; for
     * example, a 6-month product whose stored expiry has passed gets 182 days added to that old
     * expiry. Passing false starts the term from the purchase time.
     */
    private void autoRenewalUpdate(boolean getFromSharedPreference, String purchasedTime, String productId) {
        String expiryDate, currentDate;
        currentDate = MillisectoDate(purchasedTime);
        if (getFromSharedPreference) {
            String purchasedExpired = SharedPreferenceMethods.getFromSharedPreference(mContext, "exp_date");
            expiryDate = addingExpiry(purchasedExpired, checkPlanDays(productId));
        } else {
            expiryDate = addingExpiry(currentDate, checkPlanDays(productId));
        }
        SharedPreferenceMethods.setToSharedPreference(mContext, "exp_date", expiryDate);
    }

    /**
     * Must run before anything reads billingClient. It registers this object for purchase updates,
     * allows pending purchases, and starts the asynchronous connection whose callback drives the
     * subscription query.
     */
    public void checkIfUserIsSubscribed(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        final BillingSetupListener billingSetupListener = new BillingSetupListener(this, context);
        billingClient.startConnection(billingSetupListener);

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    /**
     * Compares the stored expiry with now, both rendered and parsed with the same pattern. If an
     * expiry is stored and has passed, it extends the expiry, increments the renewal count and
     * reports the renewal to the server using the order and product from json. If nothing is
     * stored yet, it seeds the expiry from the purchase time and clears the renewal count without
     * contacting the server. An expiry still in the future changes nothing.
     */
    private void checkIfAutoRenewed(JSONObject json, String input) throws JSONException {

        String expirationDate = SharedPreferenceMethods.getFromSharedPreference(mContext, "exp_date");
        String todayDate = null;

        final String DATE_FORMAT_NOW = "yyyy.MM.dd.HH.mm.ss";
        todayDate = MillisectoDate(String.valueOf((System.currentTimeMillis())));
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
        Date strDate = null;
        Date todayDAte = null;

        try {
            strDate = sdf.parse(expirationDate);
            todayDAte = sdf.parse(todayDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (!SharedPreferenceMethods.getFromSharedPreference(mContext, "exp_date").isEmpty()) {
            if (strDate.before(todayDAte)) {

                autoRenewalUpdate(true, json.getString("purchaseTime"), json.getString("productId"));
                getAutoRenewCount();
                setUpPredictionAPICalls(input, json.getString("orderId"), json.getString("productId"));

            }
        } else {
            autoRenewalUpdate(false, json.getString("purchaseTime"), json.getString("productId"));
            SharedPreferenceMethods.removeIntegerSharedPreference(mContext, "arcount");
        }
    }

    private void getAutoRenewCount() {
        // String.valueOf of an int is never empty, so this condition always holds and the stored
        // count goes up by one on every call.
        if (!String.valueOf(SharedPreferenceMethods.getIntFromSharedPreference(mContext, "arcount")).isEmpty()) {
            int count = SharedPreferenceMethods.getIntFromSharedPreference(mContext, "arcount") + 1;
            SharedPreferenceMethods.setIntToSharedPreference(mContext, "arcount", count);
        }
    }

    /**
     * Builds the form fields of one payment record and posts them. The record is saved locally
     * with savePaymentData before the request and cleared on both success and error. When no
     * network is reported the request is skipped entirely, and the saved copy stays in place.
     */
    private void setUpPredictionAPICalls(String input, String orderId, String productId) throws JSONException {
        gPayPreference = mContext.getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
        gPayIdentification = gPayPreference.getString("gPayIdentification", null);

        String price = getPlanPrice(productId);

        JSONObject jObject2 = null;
        if (reqid == null) {
            reqid = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(mContext);
        }

        HashMap<String, String> hm = new HashMap<>();
        // Both branches run only when the coupon or subscription product list contains the text
        // sku. Under the couponRedemption key, the purchase time and product from input are stored
        // and the last search term is sent as couponCode; otherwise the subscription is marked
        // active.
        if (StaticMethods.getCouponProducts(mContext).contains("sku") || StaticMethods.getSubscriptionProducts(mContext).contains("sku")) {
            if (AppConstants.defaultDayKey.equals("couponRedemption")) {
                JSONObject object=null;
                try {
                    object = new JSONObject(input);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    SharedPreferenceMethods.setToSharedPreference(mContext, "couponPurchaseTime", object.getString("purchaseTime"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    SharedPreferenceMethods.setToSharedPreference(mContext, "couponPurchaseProduct", object.getString("productId"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hm.put("couponCode", AppConstants.lastSearchTerm);
            } else {
                SharedPreferenceMethods.setBoolean(mContext, "subscriptionActive", true);
            }
        }

        UserVarients mVarients = StaticMethods.getDefaultUser(mContext);

        try {
            jObject2 = new JSONObject(mVarients.getUserPlaceJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Getting campaign url
        String campaignUrl = SharedPreferenceMethods.getFromSharedPreference(mContext, "installReferrerUrl");
        // An empty referrer is sent as NONE.
        if (campaignUrl.equals("")){
            campaignUrl = "NONE";
        }
        hm.put("campaignData",campaignUrl);
        hm.put("email", getUserEmail());
        hm.put("input", input);
        hm.put("reqid", reqid);
        hm.put("pg", "googlePlay");
        hm.put("currencyValue", price);
        hm.put("currency", StaticMethods.getCurrency(mContext));
        hm.put("conversionRate", Double.toString(StaticMethods.getConversionRate(mContext)));
        // Both txnid and orderid carry the renewal count as a suffix, so each renewal gets a
        // distinct id; for example, an order id X with a count of 2 is sent as X-2.
        hm.put("txnid",  gPayIdentification+"-"+SharedPreferenceMethods.getIntFromSharedPreference(mContext, "arcount"));
        hm.put("userid", StaticMethods.GetServerUserId(mContext));
        hm.put("name", mVarients.getUserName());
        hm.put("orderid",  orderId+"-"+SharedPreferenceMethods.getIntFromSharedPreference(mContext, "arcount"));
        hm.put("sku", productId);
        hm.put("price", price);
        hm.put("autorenewal", "true");
        try {
            // Replaces the user name set above with the name from the profile place JSON; when
            // getString fails with a JSONException, the earlier value stays.
            hm.put("name", jObject2.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hm.put("profileData", mVarients.getUserPlaceJson());
        hm.put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(mContext, "phoneNumber"));
        hm.put("agent_name", SharedPreferenceMethods.getFromSharedPreference(mContext, "agentName"));

        hm.put("productName", productId);
        hm.put("aaid", SharedPreferenceMethods.getFromSharedPreference(mContext, "aaid"));
        hm.put("campaign_name", SharedPreferenceMethods.getFromSharedPreference(mContext, "campaign_name"));
        String restrictedToken = "INAPP_HISTORY";
        // Sends the MD5 of a fixed token string as rt.
        hm.put("rt", StaticMethods.md5(restrictedToken));
        StaticMethods.savePaymentData(mContext, hm);

        VolleyDataListener responseListener = new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String data) {
                SharedPreferenceMethods.setBoolean(mContext, "is_first_purchase", false);
                StaticMethods.clearPaymentData(mContext);
                StaticMethods.clearCampaginData(mContext);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                StaticMethods.clearPaymentData(mContext);
                Log.d("***apicall", "" + error);
            }
        };
        VolleyClientHelper call = new VolleyClientHelper(responseListener);
        if (StaticMethods.isNetworkAvailable(mContext)) {
            call.getData(mContext, "https://api.horoscope-service.example/app/appcontroller.php", hm);
        }
    }

    /**
     * Only the 1-year SKU stored as subscriptionSku can make this true. It compares yyyyMMdd days
     * and counts as valid only while the expiry day is strictly after today, so on the expiry day
     * itself it is already false and both keys are removed. Any exception, such as an unparsable
     * date, returns false without removing anything.
     */
    final boolean isSingleProductPurchaseValid() {
        boolean isValid = false;
        try {
            if (!SharedPreferenceMethods.getFromSharedPreference(mContext, "subscriptionExpiryDate").equals("") &&
                    !SharedPreferenceMethods.getFromSharedPreference(mContext, "subscriptionSku").equals("")) {
                if (SharedPreferenceMethods.getFromSharedPreference(mContext, "subscriptionSku").equals("dailypredictions_1year")) {
                    String expiryDate = SharedPreferenceMethods.getFromSharedPreference(mContext, "subscriptionExpiryDate");
                    final String presentDate = StaticMethods.getDatePredictionFormat();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    Date expiry_date = sdf.parse(expiryDate);
                    Date present_date = sdf.parse(presentDate);
                    isValid = expiry_date.after(present_date);
                    if (!isValid) {
                        SharedPreferenceMethods.removeSharedPreference(mContext, "subscriptionExpiryDate");
                        SharedPreferenceMethods.removeSharedPreference(mContext, "subscriptionSku");
                    }
                }
            }
        } catch (Exception e) {
        }
        return isValid;
    }

    /**
     * An auto-renewing purchase marks the subscription active. A non-renewing one clears the flag
     * unless a still-valid 1-year single purchase exists. A missing autoRenewing key throws and
     * leaves the flag untouched.
     */
    private void setSubscriptionStatus(JSONObject json) {
        try {
            if (json.getBoolean("autoRenewing")) {
                SharedPreferenceMethods.setBoolean(mContext, "subscriptionActive", true);
            } else {
                if (!isSingleProductPurchaseValid()) {
                    SharedPreferenceMethods.removeBoolean(mContext, "subscriptionActive");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the coupon purchase time and product while the purchase auto-renews and removes them
     * once it does not. It then reports validity computed from the values in json, not from the
     * stored ones.
     */
    private void setCouponSubscriptionStatus(JSONObject json) {
        try {
            if (json.getBoolean("autoRenewing")) {
                SharedPreferenceMethods.setToSharedPreference(mContext, "couponPurchaseTime", json.getString("purchaseTime"));
                SharedPreferenceMethods.setToSharedPreference(mContext, "couponPurchaseProduct", json.getString("productId"));
            } else {
                SharedPreferenceMethods.removeSharedPreference(mContext, "couponPurchaseTime");
                SharedPreferenceMethods.removeSharedPreference(mContext, "couponPurchaseProduct");
            }
            subscriptionResponse.getSubscriptionResponse(isCouponValid(json.getString("purchaseTime"), json.getString("productId")));
        } catch (Exception ignored) {
        }
    }

    /**
     * The second argument is the key for getSubscriptionDetails, and callers pass a product id.
     * The purchase is reduced to its calendar day and the duration from the details is added. The
     * coupon is valid while the start date from ApiDataProcess is on or before that day, so a
     * duration of 30 stays valid through the 30th day after purchase. A missing duration or any
     * parse error gives false.
     */
    public boolean isCouponValid(String purchaseTime, String orderId) {
        boolean isCouponValid = false;
        try {
            final String DATE_FORMAT_NOW = "yyyyMMdd";
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);
            Date presentDate = sdf.parse(ApiDataProcess.getStartDate());
            Calendar calendar = Calendar.getInstance();
            long milliSeconds = Long.parseLong(purchaseTime);
            calendar.setTimeInMillis(milliSeconds);
            Date purchaseDate = sdf.parse(sdf.format(calendar.getTime()));
            JSONObject obj = StaticMethods.getSubscriptionDetails(mContext, orderId);
            if (obj.has("duration")) {
                Date expiryDate = getExpiryDate(purchaseDate, Integer.parseInt(obj.getString("duration")));
                if (presentDate.before(expiryDate) || presentDate.equals(expiryDate)) {
                    isCouponValid = true;
                }
            }
        } catch (Exception ignored) {
        }
        return isCouponValid;
    }

    /**
     * Adds the days, then formats and parses with yyyyMMdd, which drops any time of day so the
     * result compares cleanly with other day-only dates.
     */
    private Date getExpiryDate(Date purchaseDate, int days) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        purchaseDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String expirDate = sdf.format(purchaseDate);
        return sdf.parse(expirDate);
    }

    /**
     * Sends the cached answer from the stored coupon purchase first, so the caller gets a result
     * without waiting for billing; the background billing check then starts.
     */
    public void checkSubscriptionStatus() {
        try {
            String purchaseTime = SharedPreferenceMethods.getFromSharedPreference(mContext, "couponPurchaseTime");
            String purchaseProduct = SharedPreferenceMethods.getFromSharedPreference(mContext, "couponPurchaseProduct");
            if (!purchaseTime.equals("") && !purchaseProduct.equals("")) {
                subscriptionResponse.getSubscriptionResponse(isCouponValid(purchaseTime, purchaseProduct));
            }
            new CheckSubscriptionTask().execute();
        } catch (Exception ignored) {

        }
    }

    public interface SubscriptionResponse {
        void getSubscriptionResponse(boolean isValid);
    }

    /**
     * Picks the base amount for the product, 349 for the 6-month SKU, 1249 for the 1-year SKU and
     * 299 for anything else, and passes it to getPaymentAmount to produce the value that is sent.
     */
    private String getPlanPrice(String planName) {
        String amount = "";
        switch (planName.toLowerCase()) {
            case "dailypredictions_6month":
                amount = "349";
                break;
            case "dailypredictions_1year":
                amount = "1249";
                break;
            default:
                amount = "299";
        }
        return StaticMethods.getPaymentAmount(mContext, amount);
    }

    /**
     * Returns an empty string when no user is signed in, when the user has no email, or when
     * Firebase throws.
     */
    private String getUserEmail() {
        String emailAddress = "";
        try {
            FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
            if (mFirebaseAuth.getCurrentUser() != null) {
                if (mFirebaseAuth.getCurrentUser().getEmail() != null) {
                    emailAddress = mFirebaseAuth.getCurrentUser().getEmail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emailAddress;
    }

    /**
     * Runs checkIfUserIsSubscribed off the main thread; the returned string is not read by any
     * onPostExecute here.
     */
    public final class CheckSubscriptionTask extends AsyncTask<String, Integer, String> {
        public CheckSubscriptionTask() {

        }

        @Override
        protected String doInBackground(String... param) {
            checkIfUserIsSubscribed(mContext);
            return "success";
        }
    }

}
