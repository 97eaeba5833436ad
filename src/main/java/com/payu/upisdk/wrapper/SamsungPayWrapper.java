/*
 * Checks whether a runtime-loaded payment module is available and relays its results to the UPI
 * SDK. o copies the global callback from UpiSdkState, builds the module with callbackHandler as
 * its listener and reflectively calls checkSamsungPayAvailability. The handler forwards success,
 * failure and init outcomes by method name to PayUUPICallback and records PaymentOption.SAMSUNGPAY
 * in the shared paymentOptions set. On init success it also stores this wrapper in UpiSdkState.
 */
package com.payu.upisdk.wrapper;

import android.content.Context;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdkState;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class SamsungPayWrapper extends com.bumptech.glide.load.engine.bitmap_recycle.c_2 {
    /**
     * Module instance built inside o, replaced on each check.
     */
    public Object wrapper;

    // Receives the callbacks of the reflectively loaded Samsung Pay wrapper
    public final InvocationHandler callbackHandler = new InvocationHandler() {
        @Override // java.lang.reflect.InvocationHandler
        public final Object invoke(Object proxy, Method method, Object[] args) {
            StringBuilder sb;
            if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "Sampay PAYMENT_OPTION_SUCCESS");
                // Payment results pass only args[0] as text; the second callback argument is
                // always null here.
                if (SamsungPayWrapper.this.a != null) {
                    ((PayUUPICallback) SamsungPayWrapper.this.a).onPaymentSuccess("" + args[0], null);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
                if (SamsungPayWrapper.this.a != null) {
                    ((PayUUPICallback) SamsungPayWrapper.this.a).onPaymentFailure("" + args[0], null);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
                UpiLogger.log("Class Name: " + getClass().getCanonicalName() + "Sampay ispaymentoption available init sucess upidk samsung");
                // The option name is added only while a callback is present, but this wrapper is
                // stored in UpiSdkState regardless.
                if (!(SamsungPayWrapper.this.a == null || SamsungPayWrapper.this.a == null)) {
                    UpiSdkState.SINGLETON.paymentOptions.add(PaymentOption.SAMSUNGPAY.getPaymentName());
                }
                UpiSdkState.SINGLETON.wrapper = SamsungPayWrapper.this;
                if (SamsungPayWrapper.this.a != null) {
                    ((PayUUPICallback) SamsungPayWrapper.this.a).isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
                }
            } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
                sb = new StringBuilder("Class Name: ");
                sb.append(getClass().getCanonicalName());
                sb.append("Sampay ispaymentoption available init failure upidk sam wrapper 0: ");
                sb.append(args[0]);
                sb.append("  1:");
                sb.append(args[1]);
                UpiLogger.log(sb.toString());
                // Both init failure values are logged before the option is reported unavailable
                // and dropped from the shared set.
                PayUUPICallback callback = (PayUUPICallback) SamsungPayWrapper.this.a;
                if (callback != null) {
                    callback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
                }
                UpiSdkState.SINGLETON.paymentOptions.remove(PaymentOption.SAMSUNGPAY.getPaymentName());
            }
            return null;
        }
    };

    public SamsungPayWrapper() {
        super(0);
    }

    @Override
    public final void o(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        if (UpiSdkState.SINGLETON.callback != null) {
            this.a = UpiSdkState.SINGLETON.callback;
        }
        try {
            // Construction happens inline on every check, through this class's loader, with
            // setAccessible so a non-public InvocationHandler constructor works.
            Constructor<?> constructor = SamsungPayWrapper.class.getClassLoader().loadClass("com.payu.samsungpay.SamsungWrapper").getDeclaredConstructor(InvocationHandler.class);
            constructor.setAccessible(true);
            this.wrapper = constructor.newInstance(this.callbackHandler);
            // Arguments go hash, key, credentials, then context, matching the module method's
            // signature.
            this.wrapper.getClass().getMethod("checkSamsungPayAvailability", String.class, String.class, String.class, Context.class).invoke(this.wrapper, paymentOptionHash, merchantKey, userCredentials, context);
        } catch (Exception e) {
            // Any failure, whether a missing class, constructor or method or an exception thrown
            // by the module, is reported as the option being unavailable.
            UpiLogger.log("Class Name: " + SamsungPayWrapper.class.getCanonicalName() + "Sampay ca exception " + e.getMessage());
            e.printStackTrace();
            if (this.a != null) {
                ((PayUUPICallback) this.a).isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
            }
        }
    }
}
