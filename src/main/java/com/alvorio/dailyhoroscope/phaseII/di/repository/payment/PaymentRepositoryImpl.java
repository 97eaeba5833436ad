/*
 * Starts payments from the cart activity in four ways: a generic UPI intent through a chooser, the
 * Razorpay checkout sheet, an in-app Paytm screen, and a UPI intent aimed only at the Google Pay
 * app. The stored context supplies resources, the package manager and toasts. The passed activity
 * launches each flow, so UPI results come back to its onActivityResult under request codes 1 and
 * 493. Merchant address, name and merchant code come from string resources, and the currency is
 * fixed to INR on both UPI paths.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PaytmActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.alvorio.horoscope.bengali.R;
import com.razorpay.Checkout;

import java.math.BigDecimal;

import org.json.JSONObject;

public final class PaymentRepositoryImpl implements PaymentRepository {
    /**
     * Used for resources, preferences and toasts. The passed activity, not this context, starts
     * every screen.
     */
    public final Context context;


    public PaymentRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void startUpiPayment(CartMenuActivity activity, String upiId, String amount) {
        // The upiId value serves as the transaction id, the transaction reference and the suffix
        // of the note shown to the payer.
        String name = context.getResources().getString(R.string.app_name_english) + " report_purchase" + "-" + upiId;
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", context.getResources().getString(R.string.merchant_vpa_value))
                .appendQueryParameter("pn", context.getResources().getString(R.string.merchant_name_value))
                .appendQueryParameter("tid", upiId)
                .appendQueryParameter("tr", upiId)
                .appendQueryParameter("mc", context.getResources().getString(R.string.mcc_value))
                .appendQueryParameter("am", amount)
                .appendQueryParameter("tn", name)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(uri);
        // A chooser lets the user pick any installed UPI app, and request code 1 identifies the
        // reply in the activity.
        Intent chooserIntent = Intent.createChooser(intent, context.getResources().getString(R.string.pay_with));
        // verify the intent will resolve to at least one activity
        if (null != chooserIntent.resolveActivity(context.getPackageManager())) {
            activity.startActivityForResult(chooserIntent, 1);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_upi_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startRazorpayPayment(CartMenuActivity activity, String description, String amount) {
        Context context = this.context;
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

        checkout.setImage(R.mipmap.ic_launcher);

        try {
            // Reads the name field from the default user's place JSON. If that JSON cannot be
            // parsed or lacks the field, the exception is caught below and the checkout never
            // opens.
            String username = new JSONObject(StaticMethods.getDefaultUser(context).getUserPlaceJson()).getString("name");
            JSONObject options = new JSONObject();

            options.put("name", username);
            options.put("description", description);
            options.put("image", "https://cdn.example/ic_launcher.png");
            // The order id must already be stored under razorPay_taxid in shared preferences
            // before this call.
            options.put("order_id", SharedPreferenceMethods.getFromSharedPreference(context, "razorPay_taxid"));
            options.put("send_sms_hash", true);
            options.put("theme.color", context.getColor(R.color.colorPrimary));
            options.put("currency", StaticMethods.getCurrency(context));
            // For example, "499.50" becomes "499.5", which is parsed to 499.5 and multiplied by
            // 100 to give 49950.0.
            amount = new BigDecimal(amount).stripTrailingZeros().toPlainString();
            double totalamount = Double.parseDouble(amount);
            // amount is sent in the smallest currency unit
            options.put("amount", String.valueOf(totalamount * 100));


            JSONObject preFill = new JSONObject();
            preFill.put("email", StaticMethods.getEmailId(context));
            preFill.put("contact", SharedPreferenceMethods.getFromSharedPreference(context, "phoneNumber"));
            options.put("prefill", preFill);
            // Enables the UPI and wallet methods in the checkout sheet.
            JSONObject paymentMethods = new JSONObject();
            paymentMethods.put("upi", true);
            paymentMethods.put("wallet", true);


            options.put("method", paymentMethods);
            checkout.open(activity, options);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startPaytmPayment(CartMenuActivity activity, String sku, String amount) {
        // Hands the SKU and amount to PaytmActivity as the extras sku and txnAmount. Because
        // startActivity is used, no result returns to the cart activity.
        Intent intent = new Intent(context, PaytmActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("txnAmount", amount);
        activity.startActivity(intent);
    }

    @Override
    public void startGooglePayPayment(CartMenuActivity activity, String orderID, String tn, String amount, String url) {

        Context context = this.context;
        try {
            Uri uri =
                    new Uri.Builder()
                            .scheme("upi")
                            .authority("pay")
                            .appendQueryParameter("pa", context.getResources().getString(R.string.merchant_vpa_value))
                            .appendQueryParameter("pn", context.getResources().getString(R.string.merchant_name_value))
                            .appendQueryParameter("mc", context.getResources().getString(R.string.mcc_value))
                            .appendQueryParameter("tr", orderID)
                            .appendQueryParameter("tn", tn)
                            .appendQueryParameter("am", amount)
                            .appendQueryParameter("cu", "INR")
                            .appendQueryParameter("url", url)
                            .build();

            Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
            upiPayIntent.setData(uri);
            // Setting the package restricts the intent to the Google Pay app, unlike the chooser
            // used for plain UPI.
            upiPayIntent.setPackage("com.google.android.apps.nbu.paisa.user");

            // is a Google Pay app installed?
            boolean isDeviceSupportGPay = true;
            // getPackageInfo throws NameNotFoundException when the app is absent, which clears the
            // flag and leads to the app_not_found toast.
            try {
                context.getPackageManager()
                        .getPackageInfo("com.google.android.apps.nbu.paisa.user",
                                PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                isDeviceSupportGPay = false;
            }
            if (isDeviceSupportGPay) {

                // Request code 493 lets the cart activity tell a Google Pay reply apart from the
                // plain UPI reply under code 1.
                activity.startActivityForResult(upiPayIntent, 493);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any other failure while building or launching the intent shows the network_error
            // toast.
            Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();

        }
    }
}
