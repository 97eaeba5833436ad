/*
 * Drives a PayU Checkout Pro payment for an Activity. startPaymentFlow ignores taps within a
 * second of the last accepted one, creates a transaction ID, fills the reused builder, stores a
 * transaction record in SharedPreferences and builds PayUPaymentParams. generateHashFromServer
 * packs those values with profile, cart, language and currency data, opens checkout via
 * callGetHash and posts the packed map to the app server as an attempt record.
 * PayUHelperCheckoutCallbacks stores a successful result in payuResponse and uses mActivity for
 * hash requests.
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

public class PayUGatewayHelper {

    /**
     * Package-visible because PayUHelperCheckoutCallbacks reads it when posting hash requests;
     * only startPaymentFlow assigns it, and it does so before the later steps run.
     */
    Activity mActivity;
    /**
     * One builder serves every payment: setPaymentParam sets its fields again each time,
     * overwriting the values it set for the previous payment.
     */
    private PayUPaymentParams.Builder builder;

    private long lLastclickTime = 0;

    private PayUPaymentParams mPaymentParams;

    private String userName;
    private JSONArray cartArray;
    /**
     * A new PayUResponseData is put here each time checkout opens; PayUHelperCheckoutCallbacks
     * fills its paymentResponse on success.
     */
    public PayUResponseData payuResponse;

    public PayUGatewayHelper() {
        this.cartArray = new JSONArray();
        builder = new PayUPaymentParams.Builder();
    }


    /**
     * PayUHelperAttemptListener only parses and drops the reply, so the payment flow never waits
     * on or reacts to this request.
     */
    private void callAttemptApi(HashMap<String, String> param) {
        VolleyDataListener volleyDataListener = new PayUHelperAttemptListener();
        VolleyClientHelper vl = new VolleyClientHelper(volleyDataListener);
        vl.getData(mActivity, "https://apps.horoscope-app.example/horo/appcontroller.php", param);
    }


    /**
     * Opens the checkout rather than fetching a hash: it shows a progress dialog, sets merchant
     * name, logo, auto-approve and response timeout, and launches PayU Checkout Pro with
     * mPaymentParams; the SDK requests hashes later through
     * PayUHelperCheckoutCallbacks.generateHash.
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

            // Made before the callbacks exist, so each checkout writes into its own result object
            // and never into the previous payment's.
            payuResponse = new PayUResponseData();

            PayUCheckoutProListener payUCheckoutProListener = new PayUHelperCheckoutCallbacks(this, progressDialog);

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
     * Builds one flat string map from the built parameters plus profile, cart, language, currency
     * and stored preference values. The mActivity parameter shadows the field, but it is the same
     * object startPaymentFlow stored.
     */
    private void generateHashFromServer(PayUPaymentParams payUPaymentParams, Activity mActivity) {
        HashMap<String, String> hashAttemptParam = new HashMap<>();
        String userId = String.valueOf(StaticMethods.getDefaultUser(mActivity).getUserId());
        String cartData = "";
        // cartArray must not be null because length() is called on it; with no entries,
        // cart_entries is sent as an empty string.
        if (cartArray.length() > 0) {
            cartData = cartArray.toString();
        }


        // The stored WhatsApp permission flag is sent as Y when true and N otherwise.
        hashAttemptParam.put("whatsapp_check",  SharedPreferenceMethods.getBoolean(mActivity, "is_whatsapp_permission_enabled")?"Y":"N");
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
        hashAttemptParam.put("agent_name", SharedPreferenceMethods.getFromSharedPreference(mActivity, "agentName"));
        // These come back from the additional params map filled in setPaymentParam, where all five
        // were put as Strings, so each cast holds.
        hashAttemptParam.put("udf1", (String) payUPaymentParams.getAdditionalParams().get("udf1"));
        hashAttemptParam.put("udf2", (String) payUPaymentParams.getAdditionalParams().get("udf2"));
        hashAttemptParam.put("udf3", (String) payUPaymentParams.getAdditionalParams().get("udf3"));
        hashAttemptParam.put("udf4", (String) payUPaymentParams.getAdditionalParams().get("udf4"));
        hashAttemptParam.put("udf5", (String) payUPaymentParams.getAdditionalParams().get("udf5"));
        hashAttemptParam.put("is_new_payu", (String) "true");
        // rt is StaticMethods.md5 of a fixed label; the hash request in
        // PayUHelperCheckoutCallbacks sends a different label to the same endpoint.
        hashAttemptParam.put("rt", StaticMethods.md5("GET_HASH_COMBO"));

        // Checkout is launched before the attempt record is posted, and neither waits for the
        // other.
        callGetHash();
        callAttemptApi(hashAttemptParam);
    }



    /**
     * Saves the transaction fields as one JSON object under transactionData in the AppSettings
     * preferences; each call replaces the previous record, and apply() writes in the background.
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
     * Sets this payment's fields, return URLs, production mode, merchant key and
     * phone-as-credential on the shared builder and returns that same builder; udf4 holds the
     * default user's place JSON and udf5 a fixed string.
     */
    private PayUPaymentParams.Builder setPaymentParam(String transactionId, String amount, String firstName, String productInfo, String email, String phone, String udf1, String udf2, String udf3) {
        // phone must not be null, since equals is called on it before anything else.
        if (phone.equals("")) {
            phone = "";
        }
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
            // A parse failure or missing name is printed and ignored, leaving userName at its
            // earlier value, null until one parse succeeds.
            userName = dj.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // txn_id_prefix followed by the current millisecond clock value forms the transaction ID.
        String transactionId = mActivity.getString(R.string.txn_id_prefix) + System.currentTimeMillis();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The ID is also stored under gPayIdentification in the TRANSACTION-KEY preferences,
        // replacing the last one.
        editor.putString("gPayIdentification", transactionId);
        editor.apply();

        builder = setPaymentParam(transactionId, amount, firstName, productInfo, email, phone, udf1, udf2, udf3);
        saveTransactionData("YOUR_PAYU_MERCHANT_KEY", transactionId, amount, productInfo, firstName, email, phone, productInfo, udf2, udf3);

        try {
            // A failed build is only printed; mPaymentParams then still holds its previous value,
            // and that is what goes on to generateHashFromServer.
            mPaymentParams = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        generateHashFromServer(mPaymentParams, mActivity);
    }
}
