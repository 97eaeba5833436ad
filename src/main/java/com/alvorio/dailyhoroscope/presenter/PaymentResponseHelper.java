/*
 * Turns a finished payment into a single tracking call, reading the coupon, wallet balance and
 * cashback from stored preferences. Any status other than "success" returns before any of these
 * are read.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Reports a finished payment (any gateway: PayU, Razorpay, UPI, Google Pay, Paytm, Google Play) to
 * MoEngage as a "Purchase Action": a success with what was bought, the wallet and the gateway's answer.
 * Failures and cancels are reported by the callers themselves (setPaymentFailureActions).
 */
public class PaymentResponseHelper {

    public void processPaymentResponse(String gateway, String sku, String price, Context context, String transactionId,
                                       String status, String productName, JSONArray cartArray,
                                       ArrayList<String> productTypes, String gatewayResponse) {
        // Compared exactly, so "SUCCESS" or any other spelling is not reported.
        if (!"success".equals(status)) return;
        // A null or empty cart counts as one item; three cart entries give "3".
        int itemCount = cartArray != null && cartArray.length() > 0 ? cartArray.length() : 1;
        String coupon = SharedPreferenceMethods.getFromSharedPreference(context, "couponDetails");
        // An empty stored coupon is sent as "N/A". The wallet and cashback values go through
        // parse.
        MoEngageEventTracker.setPurchaseResponseActions(context, gateway, sku, price, "0",
                coupon.isEmpty() ? "N/A" : coupon, String.valueOf(itemCount), productName, "0",
                parse(SharedPreferenceMethods.getFromSharedPreference(context, "wallet_balance")), transactionId,
                gatewayResponse, parse(SharedPreferenceMethods.getFromSharedPreference(context, "cashbackRedeemed")));
    }

    /**
     * Null or non-numeric text gives 0.0, as with "" or "abc"; "12.5" gives 12.5.
     */
    private static double parse(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return 0.0;
        }
    }
}
