/*
 * Lets the UPI SDK drive a payment module that is resolved by class name at runtime and talks back
 * through a reflective InvocationHandler. o takes the global callback from UpiSdkState, rebuilds
 * the module through y and calls its checkForPaymentAvailability. Module callbacks reach
 * callbackHandler, which forwards them by method name to PayUUPICallback, logs final outcomes to
 * analytics, and keeps PaymentOption.PHONEPE in the shared paymentOptions set in step with init
 * results. Reflection failures in o are reported as the option being unavailable.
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

public final class PhonePePaymentWrapper extends com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
    /**
     * These four fields serve only the analytics in the success and failure branches, and nothing
     * here assigns them; logging is skipped unless activityRef holds a live activity that is
     * neither finishing nor destroyed.
     */
    public WeakReference<Activity> activityRef;
    public PayUAnalytics analytics;
    public PostDataUtils postDataUtils;
    public UpiConfig upiConfig;
    /**
     * Module instance from y; it remains null until a load succeeds.
     */
    public Object wrapper;

    // Receives the callbacks of the reflectively loaded PhonePe wrapper
    public final InvocationHandler callbackHandler = new InvocationHandler() {
        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method method, Object[] args) {
            // Dispatch is by case-insensitive name against the onPaymentOption-prefixed callbacks
            // plus the back and terminate ones; other names fall through and return null.
            StringBuilder sb;
            if (method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {
                // The event needs the live activity's application context; it is tagged with the
                // key and txnId taken from the PayU post data.
                if (PhonePePaymentWrapper.this.activityRef != null && PhonePePaymentWrapper.this.activityRef.get() != null && !((Activity) PhonePePaymentWrapper.this.activityRef.get()).isFinishing() && !((Activity) PhonePePaymentWrapper.this.activityRef.get()).isDestroyed()) {
                    PhonePePaymentWrapper.this.analytics.log(PostDataUtils.buildAnalyticsEvent(((Activity) PhonePePaymentWrapper.this.activityRef.get()).getApplicationContext(), "trxn_status_upi_sdk", "success_transaction_upi_sdk_phonepe", PhonePePaymentWrapper.this.postDataUtils.getPostDataValue(PhonePePaymentWrapper.this.upiConfig.getPayuPostData(), "key"), PhonePePaymentWrapper.this.postDataUtils.getPostDataValue(PhonePePaymentWrapper.this.upiConfig.getPayuPostData(), "txnId")));
                }
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    // Both values are string-concatenated, so a null from the module becomes the
                    // text "null" rather than a null argument.
                    callback.onPaymentSuccess("" + args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {
                if (PhonePePaymentWrapper.this.activityRef != null && PhonePePaymentWrapper.this.activityRef.get() != null && !((Activity) PhonePePaymentWrapper.this.activityRef.get()).isFinishing() && !((Activity) PhonePePaymentWrapper.this.activityRef.get()).isDestroyed()) {
                    PhonePePaymentWrapper.this.analytics.log(PostDataUtils.buildAnalyticsEvent(((Activity) PhonePePaymentWrapper.this.activityRef.get()).getApplicationContext(), "trxn_status_upi_sdk", "failure_transaction_upi_sdk_phonepe", PhonePePaymentWrapper.this.postDataUtils.getPostDataValue(PhonePePaymentWrapper.this.upiConfig.getPayuPostData(), "key"), PhonePePaymentWrapper.this.postDataUtils.getPostDataValue(PhonePePaymentWrapper.this.upiConfig.getPayuPostData(), "txnId")));
                }
                UpiLogger.log("Classname :" + getClass().getCanonicalName() + " PAYMENT_OPTION_FAILURE");
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    callback.onPaymentFailure("" + args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "ispaymentoption available init sucess upidk phonepewrapper");
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    // On init success the callback hears first and the option name joins the
                    // shared set; the failure branch below removes it, so repeated inits leave
                    // only the latest outcome.
                    callback.isPaymentOptionAvailable(true, PaymentOption.PHONEPE);
                }
                UpiSdkState.SINGLETON.paymentOptions.add(PaymentOption.PHONEPE.getPaymentName());
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {
                sb = new StringBuilder("Class Name: ");
                sb.append(getClass().getCanonicalName());
                sb.append("PAYMENT_OPTION_INIT_FAILURE upidk phonepewrapper cbListerenr ");
                sb.append((PayUUPICallback) PhonePePaymentWrapper.this.a);
                UpiLogger.log(sb.toString());
                // args[0] is only logged here; the callback receives just the false flag.
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "Value " + args[0]);
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    callback.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
                }
                UpiSdkState.SINGLETON.paymentOptions.remove(PaymentOption.PHONEPE.getPaymentName());
            } else if (method.getName().equalsIgnoreCase("onBackApprove")) {
                // The back and terminate branches only forward to the callback, without logging or
                // analytics.
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    callback.onBackApprove();
                }
            } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    callback.onBackDismiss();
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {
                PayUUPICallback callback = (PayUUPICallback) PhonePePaymentWrapper.this.a;
                if (callback != null) {
                    callback.onPaymentTerminate();
                }
            }
            return null;
        }
    };

    public PhonePePaymentWrapper() {
        super(0);
    }

    @Override
    public final void o(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        // A null global callback leaves any previously copied callback in place.
        if (UpiSdkState.SINGLETON.callback != null) {
            this.a = UpiSdkState.SINGLETON.callback;
        }
        try {
            // Rebuilt on every check, so each availability call talks to a new module instance.
            y();
            UpiLogger.log("Class Name: " + PhonePePaymentWrapper.class.getCanonicalName() + " PaymentOptionHash <hidden>" + "\n Merchant key " + merchantKey + "\nUser credentials <hidden>");
            // The context must come first to match the module's signature; a lookup or invocation
            // error goes to the catch.
            this.wrapper.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class).invoke(this.wrapper, context, paymentOptionHash, merchantKey, userCredentials);
        } catch (Exception e) {
            // Logs the exception's cause, which for an invoked method that threw carries the
            // module's own exception.
            UpiLogger.log("Class Name: " + PhonePePaymentWrapper.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + e.getCause());
            e.printStackTrace();
            PayUUPICallback callback = (PayUUPICallback) this.a;
            if (callback != null) {
                callback.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
            }
        }
    }

    @Override
    public final void y() {
        try {
            // The module class is looked up by name through this class's loader; setAccessible
            // allows a non-public constructor.
            Constructor<?> constructor = PhonePePaymentWrapper.class.getClassLoader().loadClass("com.payu.phonepe.PhonePeWrapper").getDeclaredConstructor(InvocationHandler.class);
            constructor.setAccessible(true);
            this.wrapper = constructor.newInstance(this.callbackHandler);
        } catch (Exception e) {
            // Errors are only printed; if wrapper is still null, the next line in o throws and o
            // reports the option unavailable.
            e.printStackTrace();
        }
    }
}
