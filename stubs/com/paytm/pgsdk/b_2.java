// Stand-in for Paytm's PaytmPGService under the shrunk name the app uses (the Paytm SDK is not served by
// the registry): a() = getProductionService(), field a = the order, e / f_3 = its MID and ORDER_ID,
// d(context, callback) = startPaymentTransaction. There is no Paytm gateway here: d only keeps the
// callback, which never hears back by itself; a test playing the gateway calls lastCallback.
package com.paytm.pgsdk;

import android.content.Context;

public class b_2 {
    private static b_2 service;
    public static c lastCallback;
    public a_2 a;
    public String e;
    public String f_3;

    public static synchronized b_2 a() {
        if (service == null) service = new b_2();
        return service;
    }

    public synchronized void d(Context context, c callback) {
        lastCallback = callback;
    }
}
