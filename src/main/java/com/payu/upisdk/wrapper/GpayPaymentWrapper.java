/*
 * Connects the UPI SDK to a payment module that is loaded by class name at runtime, so this code
 * compiles without that module. o copies the global callback from UpiSdkState, has y build the
 * module around callbackHandler, then reflectively calls checkForPaymentAvailability. The module
 * answers by invoking callbackHandler: calls are matched by name and forwarded to PayUUPICallback,
 * final results are logged to analytics, and init results update
 * UpiSdkState.SINGLETON.paymentOptions. Any reflection failure in o is reported as
 * PaymentOption.TEZ being unavailable.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdkState;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.PostDataUtils;
import com.payu.upisdk.util.UpiLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GpayPaymentWrapper extends com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
    /**
     * Read only by the success and failure branches for analytics, and nothing in this class
     * assigns them; logging is skipped while activityRef is null or its activity is finishing or
     * destroyed.
     */
    public WeakReference<Activity> activityRef;
    public PayUAnalytics analytics;
    public PostDataUtils postDataUtils;
    public UpiConfig upiConfig;
    /**
     * Module instance created by y; it stays null if loading has never succeeded.
     */
    public Object wrapper;

    // Receives the callbacks of the reflectively loaded GPay wrapper
    public final InvocationHandler callbackHandler = new InvocationHandler() {
        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method method, Object[] args) {
            // Calls are matched by case-insensitive method name and unmatched names are ignored.
            // Every call returns null, so a proxied method returning a primitive would fail.
            StringBuilder sb;
            if (method.getName().equalsIgnoreCase("onPaymentSuccess")) {
                // The activity's application context is needed to build the event, which carries
                // the key and txnId read from the PayU post data.
                if (GpayPaymentWrapper.this.activityRef != null && GpayPaymentWrapper.this.activityRef.get() != null && !((Activity) GpayPaymentWrapper.this.activityRef.get()).isFinishing() && !((Activity) GpayPaymentWrapper.this.activityRef.get()).isDestroyed()) {
                    GpayPaymentWrapper.this.analytics.log(PostDataUtils.buildAnalyticsEvent(((Activity) GpayPaymentWrapper.this.activityRef.get()).getApplicationContext(), "trxn_status_upi_sdk", "success_transaction_upi_sdk_gpay", GpayPaymentWrapper.this.postDataUtils.getPostDataValue(GpayPaymentWrapper.this.upiConfig.getPayuPostData(), "key"), GpayPaymentWrapper.this.postDataUtils.getPostDataValue(GpayPaymentWrapper.this.upiConfig.getPayuPostData(), "txnId")));
                }
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    // Concatenation turns both arguments into strings, so a null argument arrives
                    // as the text "null".
                    callback.onPaymentSuccess("" + args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentFailure")) {
                if (GpayPaymentWrapper.this.activityRef != null && GpayPaymentWrapper.this.activityRef.get() != null && !((Activity) GpayPaymentWrapper.this.activityRef.get()).isFinishing() && !((Activity) GpayPaymentWrapper.this.activityRef.get()).isDestroyed()) {
                    GpayPaymentWrapper.this.analytics.log(PostDataUtils.buildAnalyticsEvent(((Activity) GpayPaymentWrapper.this.activityRef.get()).getApplicationContext(), "trxn_status_upi_sdk", "failure_transaction_upi_sdk_gpay", GpayPaymentWrapper.this.postDataUtils.getPostDataValue(GpayPaymentWrapper.this.upiConfig.getPayuPostData(), "key"), GpayPaymentWrapper.this.postDataUtils.getPostDataValue(GpayPaymentWrapper.this.upiConfig.getPayuPostData(), "txnId")));
                }
                UpiLogger.log("Classname :" + getClass().getCanonicalName() + " PAYMENT_OPTION_FAILURE");
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    callback.onPaymentFailure("" + args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentInitialisationSuccess")) {
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "ispaymentoption available init sucess upidk GpayWrapper");
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    // Availability is reported first, then the name is added to the shared option
                    // set. An init failure removes it again, so the set follows the latest init
                    // result.
                    callback.isPaymentOptionAvailable(true, PaymentOption.TEZ);
                }
                UpiSdkState.SINGLETON.paymentOptions.add(PaymentOption.TEZ.getPaymentName());
            } else if (method.getName().equalsIgnoreCase("onPaymentInitialisationFailure")) {
                sb = new StringBuilder("Class Name: ");
                sb.append(getClass().getCanonicalName());
                sb.append("PAYMENT_OPTION_INIT_FAILURE upidk GpayWrapper cbListerenr ");
                sb.append((PayUUPICallback) GpayPaymentWrapper.this.a);
                UpiLogger.log(sb.toString());
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "Value " + args[0]);
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    callback.isPaymentOptionAvailable(false, PaymentOption.TEZ.getPaymentName());
                }
                UpiSdkState.SINGLETON.paymentOptions.remove(PaymentOption.TEZ.getPaymentName());
            } else if (method.getName().equalsIgnoreCase("onGpayErrorReceived")) {
                sb = new StringBuilder("Class Name: ");
                sb.append(getClass().getCanonicalName());
                sb.append("PAYMENT_OPTION_INIT_FAILURE upidk GpayWrapper cbListerenr ");
                sb.append((PayUUPICallback) GpayPaymentWrapper.this.a);
                UpiLogger.log(sb.toString());
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "Value " + args[0]);
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    // args[0] must be an Integer error code, or the cast throws inside the proxy
                    // call.
                    callback.onUpiErrorReceived((Integer) args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onBackApprove")) {
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    callback.onBackApprove();
                }
            } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    callback.onBackDismiss();
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {
                PayUUPICallback callback = (PayUUPICallback) GpayPaymentWrapper.this.a;
                if (callback != null) {
                    callback.onPaymentTerminate();
                }
            }
            return null;
        }
    };

    public GpayPaymentWrapper() {
        super(0);
    }

    @Override
    public final void o(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        // The callback is refreshed on each check, but an earlier value is kept when the global
        // one is null.
        if (UpiSdkState.SINGLETON.callback != null) {
            this.a = UpiSdkState.SINGLETON.callback;
        }
        try {
            // Runs on every check, so each call builds a fresh module instance bound to
            // callbackHandler.
            y();
            UpiLogger.log("Class Name: " + GpayPaymentWrapper.class.getCanonicalName() + " PaymentOptionHash <hidden>" + "\n Merchant key " + merchantKey + "\nUser credentials <hidden>");
            // The argument order here, context first, must match the module's method signature; a
            // missing method or any exception it throws goes to the catch below.
            this.wrapper.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class).invoke(this.wrapper, context, paymentOptionHash, merchantKey, userCredentials);
        } catch (Exception e) {
            // This also catches a null wrapper left by a failed y on the first check.
            UpiLogger.log("Class Name: " + GpayPaymentWrapper.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + e.getMessage());
            e.printStackTrace();
            PayUUPICallback callback = (PayUUPICallback) this.a;
            if (callback != null) {
                callback.isPaymentOptionAvailable(false, PaymentOption.TEZ.getPaymentName());
            }
        }
    }

    @Override
    public final void y() {
        try {
            // The class is resolved through this class's own loader, and setAccessible lets the
            // InvocationHandler constructor be used even when it is not public.
            Constructor<?> constructor = GpayPaymentWrapper.class.getClassLoader().loadClass("com.payu.gpay.GPayWrapper").getDeclaredConstructor(InvocationHandler.class);
            constructor.setAccessible(true);
            this.wrapper = constructor.newInstance(this.callbackHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
