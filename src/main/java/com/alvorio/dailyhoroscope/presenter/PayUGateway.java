/*
 * Runs one PayU Checkout Pro payment from an Activity. startPaymentFlow drops taps that come
 * within a second of the last accepted one, makes a transaction ID, fills the shared builder,
 * saves a transaction record in SharedPreferences and builds PayUPaymentParams.
 * generateHashFromServer then packs those parameters with user, cart, language and currency
 * details, opens checkout through callGetHash, and posts the packed details to the app server as
 * an attempt record. PayUCheckoutCallbacks reports back into payuResponse and uses mActivity for
 * its hash requests.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PayUResponseData;
import com.alvorio.horoscope.bengali.R;
import com.google.gson.Gson;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUGateway {

    /**
     * Package-visible so PayUCheckoutCallbacks can make its server calls with it; startPaymentFlow
     * sets it before any other step reads it.
     */
    Activity mActivity;
    /**
     * Created once and reused: setPaymentParam sets its fields again on each payment, so each
     * field it sets is overwritten rather than carried over.
     */
    private PayUPaymentParams.Builder builder;

    private long lLastclickTime = 0;

    private PayUPaymentParams mPaymentParams;

    private String userName;
    private JSONArray cartArray;
    /**
     * Replaced by callGetHash before each checkout opens, then written by PayUCheckoutCallbacks
     * with the SDK's result map.
     */
    public PayUResponseData payuResponse;

    public PayUGateway() {
        this.cartArray = new JSONArray();
        builder = new PayUPaymentParams.Builder();
    }


    /**
     * The reply goes to PayUAttemptListener, which only parses and discards it, so nothing in the
     * payment flow waits for or depends on this request.
     */
    private void callAttemptApi(HashMap<String, String> param) {
        VolleyDataListener volleyDataListener = new PayUAttemptListener();
        VolleyClientHelper vl = new VolleyClientHelper(volleyDataListener);
        vl.getData(mActivity, "https://apps.horoscope-app.example/horo/appcontroller.php", param);
    }


    /**
     * Does not request a hash itself: it shows a progress dialog, configures the checkout screen
     * and opens PayU Checkout Pro with mPaymentParams; the SDK later asks for hashes through
     * PayUCheckoutCallbacks.generateHash.
     */
    private void callGetHash() {
        try {
            ProgressDialog progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage(mActivity.getResources().getString(R.string.please_wait));
            progressDialog.show();

            PayUCheckoutProConfig payUCheckoutProConfig = new PayUCheckoutProConfig();
            payUCheckoutProConfig.setMerchantName(mActivity.getResources().getString(R.string.app_name_english));
            payUCheckoutProConfig.setMerchantLogo(R.mipmap.ic_launcher);
            payUCheckoutProConfig.setAutoApprove(true);
            payUCheckoutProConfig.setMerchantResponseTimeout(1000);

            payuResponse = new PayUResponseData();

            PayUCheckoutProListener payUCheckoutProListener = new PayUCheckoutCallbacks(this, progressDialog);

            PayUCheckoutPro.open(
                    mActivity,
                    mPaymentParams,
                    payUCheckoutProConfig,
                    payUCheckoutProListener
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the built parameters and the user's profile, cart, language, currency and preference
     * values into one flat string map. The mActivity parameter hides the field, but
     * startPaymentFlow passes the same object it has just stored there.
     */
    private void generateHashFromServer(PayUPaymentParams payUPaymentParams, Activity mActivity) {
        HashMap<String, String> hashAttemptParam = new HashMap<>();
        String userId = String.valueOf(StaticMethods.getDefaultUser(mActivity).getUserId());
        String cartData = "";
        // cartArray must not be null; an empty cart is sent as an empty string rather than as the
        // text of an empty JSON array.
        if (cartArray.length() > 0) {
            cartData = cartArray.toString();
        }

        hashAttemptParam.put("key", payUPaymentParams.getKey());
        hashAttemptParam.put("amount", payUPaymentParams.getAmount());
        hashAttemptParam.put("txnid", payUPaymentParams.getTransactionId());
        hashAttemptParam.put("email", payUPaymentParams.getEmail());
        hashAttemptParam.put("phone", payUPaymentParams.getPhone());
        hashAttemptParam.put("productinfo", payUPaymentParams.getProductInfo());
        hashAttemptParam.put("firstname", payUPaymentParams.getFirstName());
        hashAttemptParam.put("profileUser", userName);
        hashAttemptParam.put("userid", StaticMethods.GetServerUserId(mActivity));
        hashAttemptParam.put("profile", userId);
        hashAttemptParam.put("lang", StaticMethods.getLanguageCode(mActivity));
        hashAttemptParam.put("versionCode", "61");
        hashAttemptParam.put("versionName", "2.0.4.5-Ben");
        hashAttemptParam.put("cart_entries", cartData);
        hashAttemptParam.put("currencyValue", payUPaymentParams.getAmount());
        hashAttemptParam.put("currency", StaticMethods.getCurrency(mActivity));
        hashAttemptParam.put("conversionRate", Double.toString(StaticMethods.getConversionRate(mActivity)));
        hashAttemptParam.put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(mActivity, "phoneNumber"));
        hashAttemptParam.put("agent_name",SharedPreferenceMethods.getFromSharedPreference(mActivity, "agentName") );
        // The udf values are read back from the additional params that setPaymentParam put in; all
        // five were stored as Strings there, so the casts hold.
        hashAttemptParam.put("udf1", (String) payUPaymentParams.getAdditionalParams().get("udf1"));
        hashAttemptParam.put("udf2", (String) payUPaymentParams.getAdditionalParams().get("udf2"));
        hashAttemptParam.put("udf3", (String) payUPaymentParams.getAdditionalParams().get("udf3"));
        hashAttemptParam.put("udf4", (String) payUPaymentParams.getAdditionalParams().get("udf4"));
        hashAttemptParam.put("udf5",(String) payUPaymentParams.getAdditionalParams().get("udf5"));
        hashAttemptParam.put("is_new_payu",(String) "true");

        hashAttemptParam.put("whatsapp_check",  SharedPreferenceMethods.getBoolean(mActivity, "is_whatsapp_permission_enabled")?"Y":"N");
        hashAttemptParam.put("campaign_name", SharedPreferenceMethods.getFromSharedPreference(mActivity, "campaign_name"));


        // rt carries StaticMethods.md5 of a fixed label; the hash request in PayUCheckoutCallbacks
        // uses a different label on the same endpoint.
        hashAttemptParam.put("rt", StaticMethods.md5("GET_HASH_COMBO"));

        // Checkout opens first and the attempt record is posted right after; the two run
        // independently, so the record is sent without waiting for the payment outcome.
        callGetHash();
        callAttemptApi(hashAttemptParam);
    }


    /**
     * Writes the fields as one JSON object under transactionData in the AppSettings preferences,
     * replacing any earlier record, so only the latest transaction is kept.
     */
    private void saveTransactionData(String key, String transactionId, String amount, String productInfo, String firstName, String email, String phone, String udf1, String udf2, String udf3) {
        // Create a map with the provided data
        HashMap<String, String> transactionDataMap = new HashMap<>();
        transactionDataMap.put("key", key);
        transactionDataMap.put("txnid", transactionId);
        transactionDataMap.put("amount", amount);
        transactionDataMap.put("productinfo", productInfo);
        transactionDataMap.put("firstname", firstName);
        transactionDataMap.put("email", email);
        transactionDataMap.put("phone", phone);
        transactionDataMap.put("udf1", udf1);
        transactionDataMap.put("udf2", udf2);
        transactionDataMap.put("udf3", udf3);

        // Convert the map to JSON string
        Gson gson = new Gson();
        String transactionDataJson = gson.toJson(transactionDataMap);

        // Get SharedPreferences
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Save the JSON string in SharedPreferences
        editor.putString("transactionData", transactionDataJson);
        editor.apply();
    }


    /**
     * Fills the shared builder with this payment's fields, the success and failure return URLs,
     * production mode, the merchant key and the phone as user credential; udf4 carries the default
     * user's place JSON and udf5 a fixed string.
     */
    private PayUPaymentParams.Builder setPaymentParam(String transactionId, String amount, String firstName, String productInfo, String email, String phone, String udf1, String udf2, String udf3) {
        String userPlaceString = StaticMethods.getDefaultUser(mActivity).getUserPlaceJson();
        HashMap<String, Object> addParam = new HashMap<>();
        addParam.put("udf1", udf1);
        addParam.put("udf2", udf2);
        addParam.put("udf3", udf3);
        addParam.put("udf4", userPlaceString);
        addParam.put("udf5", "com.example.horoscope.bengali");

        builder
                .setAmount(amount)
                .setTransactionId(transactionId)
                .setPhone(phone)
                .setProductInfo(productInfo)
                .setFirstName(firstName)
                .setEmail(email)
                .setSurl("https://apps.horoscope-app.example/horo/appcontroller.php?rt=5ba9d512aeef7bae80fc46b5c3d2c6b9")
                .setFurl("https://apps.horoscope-app.example/horo/appcontroller.php?rt=664c3236aca69690fcdb8f07e3e77811")
                .setIsProduction(true)
                .setUserCredential(phone)
                .setKey("YOUR_PAYU_MERCHANT_KEY")
                .setAdditionalParams(addParam);

        return builder;
    }

    public void startPaymentFlow(Activity mActivity, String amount, String firstName, String productInfo, String email, String phone, String udf1, String udf2, String udf3, JSONArray cartArray) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lLastclickTime < 1000) {
            return;
        }
        lLastclickTime = SystemClock.elapsedRealtime();

        String pln = StaticMethods.getDefaultUser(mActivity).getUserPlaceJson();
        this.mActivity = mActivity;
        this.cartArray = cartArray;

        try {
            JSONObject dj = new JSONObject(pln);
            // If the place JSON does not parse or has no name, the error is printed and userName
            // keeps its earlier value, which is null before any success.
            userName = dj.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The ID is the txn_id_prefix string followed by the current time in milliseconds.
        String transactionId = mActivity.getString(R.string.txn_id_prefix) + System.currentTimeMillis();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gPayIdentification", transactionId);
        editor.apply();

        builder = setPaymentParam(transactionId, amount, firstName, productInfo, email, phone, udf1, udf2, udf3);
        saveTransactionData("YOUR_PAYU_MERCHANT_KEY", transactionId, amount, productInfo, firstName, email, phone, productInfo, udf2, udf3);

        try {
            // If building throws, the error is only printed and mPaymentParams keeps whatever it
            // held before, which is what generateHashFromServer then receives.
            mPaymentParams = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        generateHashFromServer(mPaymentParams, mActivity);
    }
}
