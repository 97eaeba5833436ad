/*
 * Resolves price details for a sku and hands them to one of two callbacks: PriceListListener gets
 * a map of price parts and PriceSuccessListener gets a JSON string. Which constructor is used
 * decides which listener is set, and the other stays null. Each entry point stores the activity
 * and sku in fields that the private steps and the network callbacks read later, so an instance
 * handles one request at a time. Prices come from cached reports, transit and combo JSON in shared
 * preferences, from the stored product price, or from ApiDataProcess.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.horoscope.bengali.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class PriceApiResponseListener {

    /**
     * Set only by the map constructor. It receives results from getPaymentResponse,
     * getConsultancyPriceList and priceDetails when the request is not from the cart.
     */
    private PriceListListener responseListener;
    /**
     * Spinner shown while getPaymentResponse waits for the server. Each showProgress call
     * reassigns it.
     */
    private ProgressDialog progressDialog;
    /**
     * mActivity and sku are written by each public entry point and read later by the asynchronous
     * callbacks. A second request on the same instance overwrites them.
     */
    Activity mActivity;
    String sku;
    /**
     * Set only by the string constructor. It receives the raw server response and the cart-form
     * JSON built by priceDetails.
     */
    private PriceSuccessListener priceResponseListener;
    /**
     * Every delivery path assigns a fresh map before filling it, so a map already handed to a
     * listener is not changed by later requests.
     */
    HashMap<String, String> priceList;

    public PriceApiResponseListener(PriceListListener priceListener) {
        this.responseListener = priceListener;
    }

    public PriceApiResponseListener(PriceSuccessListener priceSuccessListener) {
        this.priceResponseListener = priceSuccessListener;
    }

    public interface PriceSuccessListener {
        void onSuccess(String success);
    }


    public interface PriceListListener {
        void onPriceListReady(HashMap<String, String> priceList);
    }

    /**
     * Unknown skus, and a null product set, go to getConsultancyPriceList. CU and SM go straight
     * to the server, and only when online. Other known skus try the cache first. Results reach
     * responseListener, so the PriceListListener constructor is needed.
     */
    public void getPaymentResponse(Activity activity, String sku) {
        this.mActivity = activity;
        this.sku = sku;
        Set<String> getProductValues = StaticMethods.getProducts(this.mActivity);
        if (getProductValues != null && getProductValues.contains(sku)) {
            if (this.sku.equals("CU") || this.sku.equals("SM")) {
                checkConnectionGetPaymentResponse();
            } else {
                getPaymentResponseLocal(this.mActivity, this.sku, false);
            }
        } else {
            getConsultancyPriceList(this.sku);
        }
    }

    /**
     * The cart variant. Unknown skus and CU/SM fetch from the server with the given coupons. Other
     * known skus use the cache with isFromCart true, so a hit goes to priceResponseListener as
     * JSON.
     */
    public void getProductPriceResponse(Activity activity, String sku, String appCoupon, String mixPanelCoupon, String isPurchased) {
        this.mActivity = activity;
        this.sku = sku;
        Set<String> getProductValues = StaticMethods.getProducts(this.mActivity);
        if (getProductValues != null && getProductValues.contains(sku)) {
            if (this.sku.equals("CU") || this.sku.equals("SM")) {
                getProductPriceFromServer(appCoupon, mixPanelCoupon, isPurchased);
            } else {
                getPaymentResponseLocal(this.mActivity, this.sku, true);
            }
        } else {
            getProductPriceFromServer(appCoupon, mixPanelCoupon, isPurchased);
        }
    }

    /**
     * When offline, nothing is fetched and no listener is called.
     */
    private void checkConnectionGetPaymentResponse() {
        if (StaticMethods.isNetworkAvailable(this.mActivity)) {
            getPaymentResponse();
        }
    }

    // Adds a tiered app discount (rounded down to hundreds) on top of the stored price
    private void getConsultancyPriceList(String sku){
        int final_price;
        priceList = new HashMap<>();
        // A sku with no stored price produces no callback at all.
        if(StaticMethods.getProductPrice(sku) != null) {
            int price = Integer.parseInt(StaticMethods.getProductPrice(sku));

            // Each tier truncates price*rate/100 to an int and multiplies it by 100. That works
            // out to 20% for prices above 5000 up to 20000, 40% above 1000 up to 5000 and 50% up
            // to 1000, rounded down to hundreds. For example, 15000 gives 30, so 3000; 800 gives
            // 4, so 400; 150 gives 0.
            if(10000 < price && price <= 20000){
                final_price = (int)(price *0.20/100);
                final_price = final_price*100;
            }else if(5000 < price && price <= 10000){
                final_price = (int)(price *0.20/100);
                final_price = final_price*100;
            }else if(2000 < price && price <= 5000){
                final_price = (int)(price *0.40/100);
                final_price = final_price*100;
            }else if(1000 < price && price <= 2000){
                final_price = (int)(price *0.40/100);
                final_price = final_price*100;
            }else if(0 < price && price <= 1000){
                final_price = (int)(price*0.50/100);
                final_price = final_price*100;
            }else{
                final_price = 0;
            }
            // BASE_PRICE is the stored price plus the discount, and FINAL_PRICE is the stored
            // price itself. So 15000 shows as 18000 minus 3000, and the other discounts are
            // reported as zero.
            priceList.put("BASE_PRICE", Integer.toString(price + final_price));
            priceList.put("APP_SPECIAL_DISCOUNT", Integer.toString(final_price));
            priceList.put("FINAL_PRICE", Integer.toString(price));
            priceList.put("DEFAULT_DISCOUNT", "0");
            priceList.put("SUBSCRIPTION_DISCOUNT", "0");
            priceList.put("COUPON_DISCOUNT", "0");
            responseListener.onPriceListReady(priceList);
        }
    }

    /**
     * Passes the server's response string unchanged to priceResponseListener, with no progress
     * dialog on this path.
     */
    private void getProductPriceFromServer(String appCoupon, String mixPanelCoupon, String isPurchased) {
        new ApiDataProcess(new ApiDataProcess.PriceResponseListener() {
            @Override
            public void onPriceResponse(String priceResponse) {
                priceResponseListener.onSuccess(priceResponse);
            }
        }).getProductPriceDetails(mActivity, sku, appCoupon, mixPanelCoupon, isPurchased);
    }

    // Looks the sku up in the cached reports, transit and combo data; falls back to the server
    private void getPaymentResponseLocal(Activity activity, String sku, boolean isFromCart) {
        String reportsJsonData;
        String transitJsonData;
        String comboJsonData;
        // Set to true once a source holds the sku. It stops the later sources being searched and
        // skips the server fallback.
        boolean shouldExecuteNewMethod = false;
        try {
            reportsJsonData = SharedPreferenceMethods.getFromSharedPreference(activity, "reportsJsonData");
            transitJsonData = SharedPreferenceMethods.getFromSharedPreference(activity, "transitJsonData");
            comboJsonData = SharedPreferenceMethods.getFromSharedPreference(activity, "comboJsonData");

            // Sources are searched in the order reports, transit, combo. The first whose products
            // object has the sku as a key wins, and an empty cached string skips that source.
            if (!reportsJsonData.equals("")) {
                JSONObject jsonResult = new JSONObject(reportsJsonData);
                JSONObject products = jsonResult.getJSONObject("products");
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (key.equals(sku)) {
                        priceDetails(products, sku, key, isFromCart);
                        shouldExecuteNewMethod = true;
                        break;
                    }
                }
            }

            if (!shouldExecuteNewMethod && !transitJsonData.equals("")) {
                JSONObject jsonResult = new JSONObject(transitJsonData);
                JSONObject products = jsonResult.getJSONObject("products");
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (key.equals(sku)) {
                        priceDetails(products, sku, key, isFromCart);
                        shouldExecuteNewMethod = true;
                        break;
                    }
                }
            }

            if (!shouldExecuteNewMethod && !comboJsonData.equals("")) {
                JSONObject jsonResult = new JSONObject(comboJsonData);
                JSONObject products = jsonResult.getJSONObject("products");
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (key.equals(sku)) {
                        priceDetails(products, sku, key, isFromCart);
                        shouldExecuteNewMethod = true;
                        break;
                    }
                }
            } if(!shouldExecuteNewMethod){
                checkConnectionGetPaymentResponse();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The first coupon is the stored product coupon, or Flat0 when none is stored. The second
     * coupon is always Flat0 and isPurchased is always true.
     */
    private void getPaymentResponse() {
        String appCoupon;
        String mixPanelCoupon = "Flat0";
        String isPurchased = "true";

        if(StaticMethods.getProductCoupon(mActivity,sku).equals("")){
            appCoupon = "Flat0";
        }else{
            appCoupon = StaticMethods.getProductCoupon(mActivity,sku);
        }
        // The spinner is dismissed as the first step of the callback, before parsing, so a
        // malformed response still clears it.
        showProgress();
        new ApiDataProcess(new ApiDataProcess.PriceResponseListener() {
            @Override
            public void onPriceResponse(String success) {
                dismissProgress();

                try {
                    JSONObject jsonResult = new JSONObject(success);
                    JSONObject pricing = jsonResult.getJSONObject("pricing");

                    String basePriceKey = pricing.getString("basePrice");
                    String defaultDiscountKey = pricing.getString("defaultDiscount");
                    String appDiscountKey = pricing.getString("appDiscount");
                    String subscriptionDiscountKey = pricing.getString("subscriptionDiscount");
                    String couponDiscountKey = pricing.getString("couponDiscount");
                    // The final price is the base minus the four discounts. For example, base 1000
                    // with default 100, app 50, subscription 0 and coupon 20 gives 830.
                    int finalPriceKey = (Integer.parseInt(basePriceKey) - (Integer.parseInt(defaultDiscountKey) + Integer.parseInt(appDiscountKey) + Integer.parseInt(subscriptionDiscountKey) + Integer.parseInt(couponDiscountKey)));
                    StaticMethods.setProductPrice(sku, String.valueOf(finalPriceKey));
                    StaticMethods.setProductRealPrice(sku, pricing.getString("basePrice"));
                    priceList = new HashMap<>();
                    priceList.put("BASE_PRICE", pricing.getString("basePrice"));
                    priceList.put("APP_SPECIAL_DISCOUNT", pricing.getString("appDiscount"));
                    priceList.put("FINAL_PRICE", Integer.toString(finalPriceKey));
                    priceList.put("DEFAULT_DISCOUNT", pricing.getString("defaultDiscount"));
                    priceList.put("SUBSCRIPTION_DISCOUNT", pricing.getString("subscriptionDiscount"));
                    priceList.put("COUPON_DISCOUNT", pricing.getString("couponDiscount"));

                    responseListener.onPriceListReady(priceList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).getProductPriceDetails(mActivity, sku, appCoupon, mixPanelCoupon, isPurchased);
    }

    /**
     * Any failure to show the dialog is swallowed, and the request still goes ahead without a
     * spinner.
     */
    private void showProgress() {
        try {
            progressDialog = new ProgressDialog(mActivity);
            // The back key can cancel the spinner but an outside touch cannot. Cancelling only
            // hides it; the request keeps running and its callback still fires.
            progressDialog = ProgressDialog.show(mActivity, null, mActivity.getResources().getString(R.string.please_wait), false, true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }catch (Exception e){

        }
    }

    private void dismissProgress() {
        try {
            // The isShowing check skips a dialog that was never shown or was already cancelled.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * price and discount are required, while a missing appDiscount or couponDiscount counts as 0,
     * and the subscription discount is always 0. With isFromCart, the values are wrapped as a
     * server-style pricing object plus sku for priceResponseListener; otherwise they go into the
     * map for responseListener.
     */
    private void priceDetails(JSONObject products, String sku,String key, boolean isFromCart) {
        try {
            JSONObject jsonObject = products.getJSONObject(key);
            String basePriceKey = jsonObject.getString("price");
            String defaultDiscountKey = jsonObject.getString("discount");
            String appDiscountKey="0";
            if(jsonObject.has("appDiscount")){
                appDiscountKey = jsonObject.getString("appDiscount");
            }
            String couponDiscountKey="0";
            if(jsonObject.has("couponDiscount")){
                couponDiscountKey = jsonObject.getString("couponDiscount");
            }
            // For example, price 500 with discount 100, no appDiscount and couponDiscount 50 gives
            // a final price of 350.
            int finalPriceKey = (Integer.parseInt(basePriceKey) - (Integer.parseInt(defaultDiscountKey) + Integer.parseInt(appDiscountKey) + Integer.parseInt("0") + Integer.parseInt(couponDiscountKey)));
            StaticMethods.setProductPrice(sku, String.valueOf(finalPriceKey));
            StaticMethods.setProductRealPrice(sku, basePriceKey);
            if(isFromCart){
                JSONObject pricing = new JSONObject();
                pricing.put("basePrice",basePriceKey);
                pricing.put("finalPrice",Integer.toString(finalPriceKey));
                pricing.put("defaultDiscount",defaultDiscountKey);
                pricing.put("appDiscount",appDiscountKey);
                pricing.put("subscriptionDiscount","0");
                pricing.put("couponDiscount",couponDiscountKey);

                JSONObject success = new JSONObject();
                success.put("pricing",pricing);
                success.put("sku",sku);
                priceResponseListener.onSuccess(success.toString());
            }else {
                priceList = new HashMap<>();
                priceList.put("BASE_PRICE", basePriceKey);
                priceList.put("APP_SPECIAL_DISCOUNT", appDiscountKey);
                priceList.put("FINAL_PRICE", Integer.toString(finalPriceKey));
                priceList.put("DEFAULT_DISCOUNT", defaultDiscountKey);
                priceList.put("SUBSCRIPTION_DISCOUNT", "0");
                priceList.put("COUPON_DISCOUNT", couponDiscountKey);

                responseListener.onPriceListReady(priceList);
            }
        } catch (Exception ignored) {
        }
    }
}
