/*
 * Connects the custom browser to a UPI wrapper class that is loaded by reflection at run time. y()
 * builds that wrapper and passes it callbackHandler, and checkPaymentAvailability and s then call
 * its methods by name. The wrapper reports back through callbackHandler.invoke, which matches the
 * method name and forwards to the PayUCustomBrowserCallback cast from the inherited field a,
 * logging an analytics event first for several outcomes. Before each outgoing call, a is replaced
 * by the callback in BrowserCallbackHolder.SINGLETON when one is set there.
 */
package com.payu.custombrowser.wrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.c_2;
import com.payu.custombrowser.PackageListDialogFragment;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.bean.BrowserCallbackHolder;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.custombrowser.bean.CustomBrowserResultData;
import com.payu.custombrowser.util.BrowserUtils;
import com.payu.custombrowser.util.CoroutineLauncher;
import com.payu.custombrowser.util.PaymentOption;
import com.payu.payuanalytics.analytics.model.BaseAnalytics;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class UpiWrapperBridge extends c_2 {
    /**
     * When config is non-null, the handler dereferences activity, analytics and utils without
     * checks, so all three must be set whenever config is.
     */
    public Activity activity;
    public CustomBrowserConfig config;
    public PayUAnalytics analytics;
    public BrowserUtils utils;

    /**
     * Typed as Object because the wrapper class is only found at run time; it stays null until y()
     * succeeds, and each later successful y() replaces it.
     */
    public Object upiWrapper;
    /**
     * There is one handler per bridge, and every wrapper y() creates shares it, so callbacks from
     * an old and a new wrapper arrive at the same place.
     */
    public final CallbackInvocationHandler callbackHandler = new CallbackInvocationHandler();

    public UpiWrapperBridge() {
        super(0);
    }

    // Receives the callbacks of the reflectively loaded UpiWrapper and forwards them to the browser callback.
    public final class CallbackInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Names are matched with equalsIgnoreCase in two independent chains. The first chain
            // ends after the isPaymentOptionAvailable branch, and the second starts at
            // onPaymentFailure, so a name that appears in both chains runs both branches.
            String className;
            if (method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "   Success cb UpiWrapper " + args[0]);
                // Analytics are sent only when config is set: the merchant key and txnId are each
                // parsed from the PayU post data and logged under trxn_status as
                // success_transaction.
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    // getClass() throws NullPointerException here if utils is null, even though
                    // the helper called next is static.
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "trxn_status", "success_transaction", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    // String concatenation turns a null argument into the text "null" instead of
                    // passing null; the second argument is always null in this branch.
                    cbListener.onPaymentSuccess("" + args[0], null);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {
                CoroutineLauncher.log("Failure cb Upiwrapper " + args[0]);
                // Same analytics path as the success branch, but recorded as failure_transaction.
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "trxn_status", "failure_transaction", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }
                className = CallbackInvocationHandler.class.getCanonicalName();
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                CoroutineLauncher.log("Class Name: " + className + "CbListener " + cbListener);
                cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    // Only the first argument is forwarded; the listener's second parameter
                    // receives null.
                    cbListener.onPaymentFailure("" + args[0], null);
                }
            } else if (method.getName().equalsIgnoreCase("onUpiErrorReceived")) {
                CoroutineLauncher.log("Failure cb Upiwrapper " + args[0]);
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "trxn_status", "failure_transaction", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "CbListener " + (PayUCustomBrowserCallback) a);
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    // args[0] must be an Integer or the cast throws ClassCastException; args[1] is
                    // stringified, so null becomes "null".
                    cbListener.onCBErrorReceived((Integer) args[0], "" + args[1]);
                }
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "Payment Option cbInit Success");
                CustomBrowserResultData resultData = new CustomBrowserResultData();
                resultData.setPaymentOption(PaymentOption.PHONEPE);
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "paymentoptioninitsuccess  type>> " + resultData.getPaymentOption());
                resultData.setPaymentOptionAvailable(true);
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    cbListener.isPaymentOptionAvailable(resultData);
                }
            } else if (method.getName().equalsIgnoreCase("isPaymentOptionAvailable")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "Payment Option isPaymentOptionAvailable cb");
                CustomBrowserResultData resultData = new CustomBrowserResultData();
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "paymentoption available cb type>> " + args[1] + (Boolean) args[0]);
                // Matching is exact and case-sensitive: "PPINTENT" gives PHONEPE, "SAMPAY" gives
                // SAMSUNGPAY and "Tez" gives TEZ, while any other text, such as "tez", leaves the
                // payment option unset.
                if (args[1].toString().equals("PPINTENT")) {
                    resultData.setPaymentOption(PaymentOption.PHONEPE);
                } else if (args[1].toString().equals("SAMPAY")) {
                    resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
                } else if (args[1].toString().equals("Tez")) {
                    resultData.setPaymentOption(PaymentOption.TEZ);
                }

                // Unboxing throws NullPointerException if args[0] is null.
                resultData.setPaymentOptionAvailable((Boolean) args[0]);
                // The option is recorded in the shared holder before the listener is told, even
                // when no name matched above.
                BrowserCallbackHolder.SINGLETON.setPaymentOption(resultData.getPaymentOption());
                // The error message carries the raw type text from args[1], for example
                // "PPINTENT", not a description of an error.
                resultData.setErrorMessage("" + args[1]);
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    cbListener.isPaymentOptionAvailable(resultData);
                }
            }

            // The second chain is checked after the first, whatever the first matched.
            if (method.getName().equalsIgnoreCase("onPaymentFailure")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "onPayment Failure UpiWrapper Cb " + args[0]);
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "trxn_status", "failure_transaction", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }

                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                if (cbListener != null) {
                    // Unlike onPaymentOptionFailure, both arguments reach the listener here, each
                    // stringified.
                    cbListener.onPaymentFailure("" + args[0], "" + args[1]);
                }
            }

            // From this branch on, a is used without a null check, so a callback must be set
            // before the wrapper reports any of these events.
            if (method.getName().equalsIgnoreCase("onPaymentSuccess")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "onPayment Success UpiWrapper Cb " + args[0]);
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "trxn_status", "success_transaction", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }

                ((PayUCustomBrowserCallback) a).onPaymentSuccess("" + args[0], "" + args[1]);
            } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "onPaymentTerminate UpiWrapper Cb ");
                ((PayUCustomBrowserCallback) a).onPaymentTerminate();
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "PAYMENT_OPTION_INIT_SUCCESS");
                CustomBrowserResultData resultData = new CustomBrowserResultData();
                resultData.setPaymentOption(PaymentOption.PHONEPE);
                resultData.setPaymentOptionAvailable(true);
                ((PayUCustomBrowserCallback) a).isPaymentOptionAvailable(resultData);
                BrowserCallbackHolder.SINGLETON.setPaymentOption(resultData.getPaymentOption());
            } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "PAYMENT_OPTION_INIT_FAILURE type>> " + args[1]);
                CustomBrowserResultData resultData = new CustomBrowserResultData();
                Object obj = args[1];
                // A null description skips matching, so the option stays unset for the removal
                // below.
                if (obj != null) {
                    String descriptions = (String) obj;
                    String lowerDescription = descriptions.toLowerCase();
                    CoroutineLauncher.log("Check description " + lowerDescription);
                    // Checked in the order tez, ppintent, sampay, and the first match wins:
                    // "PPINTENT app not found" lowers to "ppintent app not found" and maps to
                    // PHONEPE.
                    String str = descriptions.toLowerCase();
                    if (str.contains("tez")) {
                        resultData.setPaymentOption(PaymentOption.TEZ);
                    } else if (str.contains("ppintent")) {
                        resultData.setPaymentOption(PaymentOption.PHONEPE);
                    } else if (str.contains("sampay")) {
                        resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
                    }
                }
                // The failed option is dropped from the shared holder, the counterpart of the
                // setPaymentOption calls on success.
                BrowserCallbackHolder.SINGLETON.removePaymentOption(resultData.getPaymentOption());
                resultData.setPaymentOptionAvailable(false);
                resultData.setErrorMessage("" + args[1]);
                ((PayUCustomBrowserCallback) a).isPaymentOptionAvailable(resultData);
            } else if (method.getName().equalsIgnoreCase("onVpaEntered")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "Check Validilty upiwrapper cb");
                // Each call hands the listener a new PackageListDialogFragment together with the
                // entered VPA.
                PackageListDialogFragment dialogFragment = new PackageListDialogFragment();
                ((PayUCustomBrowserCallback) a).onVpaEntered("" + args[0], dialogFragment);
            } else if (method.getName().equalsIgnoreCase("onBackApprove")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "On Back Approve");
                // Back-button outcomes are logged under user_input, as back_button_ok here and
                // back_button_cancel for onBackDismiss.
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "user_input", "back_button_ok", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }

                ((PayUCustomBrowserCallback) a).onBackApprove();
            } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "On Back Dismiss");
                if (config != null) {
                    BaseAnalytics baseAnalytics = analytics;
                    Context appContext = activity.getApplicationContext();
                    BrowserUtils browserUtils = utils;
                    String postData = config.getPayuPostData();
                    browserUtils.getClass();
                    String key = BrowserUtils.getValueFromPostData(postData, "key");
                    browserUtils = utils;
                    postData = config.getPayuPostData();
                    browserUtils.getClass();
                    baseAnalytics.log(BrowserUtils.buildAnalyticsLog(appContext, "user_input", "back_button_cancel", null, key, BrowserUtils.getValueFromPostData(postData, "txnId"), null));
                }

                ((PayUCustomBrowserCallback) a).onBackDismiss();
            } else if (method.getName().equalsIgnoreCase("onBackButton")) {
                className = CallbackInvocationHandler.class.getCanonicalName();
                CoroutineLauncher.log("Class Name: " + className + "On Back Button");
                PayUCustomBrowserCallback cbListener = (PayUCustomBrowserCallback) a;
                // args[0] must be an AlertDialog.Builder, or the cast throws ClassCastException.
                Object builder = args[0];
                cbListener.onBackButton((AlertDialog.Builder) builder);
            }
            // Every name, matched or not, returns null to the wrapper, and names not listed above
            // are ignored without logging.
            return null;
        }
    }

    final public void checkPaymentAvailability(Context context, String vpa, String amount, String transactionID, String productInfo) {
        // productInfo is logged under the label paymentType.
        CoroutineLauncher.log("paymentType " + productInfo);
        BrowserCallbackHolder singleton = BrowserCallbackHolder.SINGLETON;
        // The holder's callback replaces a only when one is present; otherwise the earlier value
        // of a is kept.
        if (singleton.getPayuCustomBrowserCallback() != null) {
            a = singleton.getPayuCustomBrowserCallback();
        }

        try {
            // Unlike s, this always calls y(), so every availability check runs against a newly
            // built wrapper.
            y();
            Class<?> clazz = upiWrapper.getClass();
            // Arguments reach the wrapper in the order vpa, transactionID, productInfo, amount, so
            // amount goes last even though it is this method's second parameter.
            clazz.getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class, String.class).invoke(upiWrapper, context, vpa, transactionID, productInfo, amount);
        } catch (Exception e) {
            String className = UpiWrapperBridge.class.getCanonicalName();
            CoroutineLauncher.log("Class Name: " + className + " Exception catch " + (e.getMessage()));
            e.printStackTrace();
        }

    }

    /**
     * Verifies a VPA through the wrapper, first refreshing a from the holder the same way
     * checkPaymentAvailability does; every exception is logged and not rethrown.
     */
    @Override
    final public void s(String vpa) {
        try {
            String className = UpiWrapperBridge.class.getCanonicalName();
            // The VPA itself is written to the log.
            CoroutineLauncher.log("Class Name: " + className + "verifyVpa called" + " with Hash" + vpa);
            BrowserCallbackHolder singleton = BrowserCallbackHolder.SINGLETON;
            if (singleton.getPayuCustomBrowserCallback() != null) {
                a = singleton.getPayuCustomBrowserCallback();
            }

            // Loads the wrapper lazily on first use and reuses it after that, unlike
            // checkPaymentAvailability.
            if (upiWrapper == null) {
                y();
            }

            Class<?> clazz = upiWrapper.getClass();
            // Reflection wraps anything verifyVpa throws in InvocationTargetException, which is
            // why the cause is logged separately below.
            clazz.getMethod("verifyVpa", String.class).invoke(upiWrapper, vpa);
        } catch (Exception e) {
            String className = UpiWrapperBridge.class.getCanonicalName();
            CoroutineLauncher.log("Class Name: " + className + "Exception make payment " + (e.getMessage()));
            className = UpiWrapperBridge.class.getCanonicalName();
            CoroutineLauncher.log("Class Name: " + className + "Cause make payment " + e.getCause());
            e.printStackTrace();
        }

    }

    // Loads the UPI SDK's wrapper by reflection and hands it the callback handler.
    @Override
    final public void y() {
        try {
            // The class is looked up through this class's own loader and must have a constructor
            // that takes an InvocationHandler; if the UPI SDK is not on the classpath, loading
            // throws ClassNotFoundException.
            Constructor<?> constructor = UpiWrapperBridge.class.getClassLoader().loadClass("com.payu.upisdk.UpiWrapper")
                    .getDeclaredConstructor(InvocationHandler.class);
            // Allows a non-public constructor to be called.
            constructor.setAccessible(true);
            upiWrapper = constructor.newInstance(callbackHandler);
            String className = UpiWrapperBridge.class.getCanonicalName();
            CoroutineLauncher.log("Class Name: " + className + "UpiWrapper Initiated");
        } catch (Exception e) {
            String className = UpiWrapperBridge.class.getCanonicalName();
            CoroutineLauncher.log("Class Name: " + className + "Exception " + e.getMessage());
            e.printStackTrace();
        }
    }
}
