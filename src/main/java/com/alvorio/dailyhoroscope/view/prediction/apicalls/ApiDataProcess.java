/*
 * Each call sends one form request to the app controller with the sku, both coupon codes, the
 * guest flag, the user's currency and today's date. It passes the raw response text to the
 * PriceResponseListener given at construction. Errors are only printed, so on a failed request the
 * listener gets no call.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The price API: asks the server for a product's price ("pricing": basePrice and the discounts)
 * in the user's currency, with the coupons that apply, and hands the answer to its listener.
 */
public class ApiDataProcess {
    public interface PriceResponseListener {
        void onPriceResponse(String priceJson);
    }

    private final PriceResponseListener listener;

    public ApiDataProcess(PriceResponseListener listener) {
        this.listener = listener;
    }

    /** Today as yyyyMMdd, the form coupon dates are compared in. */
    public static String getStartDate() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The eight digits run
        // year, month, day, so the strings sort the same way as the dates.
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    public void getProductPriceDetails(Context context, String sku, String appCoupon, String mixPanelCoupon, String guestUser) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("GET_PRODUCT_PRICE"));
        params.put("sku", sku);
        params.put("app_coupon", appCoupon);
        params.put("mixpanel_coupon", mixPanelCoupon);
        params.put("guest", guestUser);
        params.put("currency", StaticMethods.getCurrency(context));
        params.put("start_date", getStartDate());
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String result) {
                // The body is passed on unparsed; reading the pricing object is left to the
                // listener.
                listener.onPriceResponse(result);
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                error.printStackTrace();
            }
        }).getData(context, "https://apps.example/horoscope/appcontroller.php", params);
    }
}
