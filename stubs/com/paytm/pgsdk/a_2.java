// Stand-in for Paytm's PaytmOrder under the shrunk name the app uses (the Paytm SDK is not served by the
// registry): a holds the order's request parameters.
package com.paytm.pgsdk;

import java.util.Map;

public class a_2 {
    public Map<String, String> a;

    public a_2(Map<String, String> params) {
        this.a = params;
    }
}
