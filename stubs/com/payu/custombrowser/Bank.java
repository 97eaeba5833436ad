// Stand-in for PayU CustomBrowser's Bank (in.payu:payu-custom-browser is not served by the registry): the
// browser screen that the SSL-warning dialog answers to. There is no PayU browser here: it records nothing.
package com.payu.custombrowser;

public abstract class Bank {
    /** Sends a PayU analytics event: none here. */
    public void addEventAnalytics(String key, String value) {
    }

    /** Shrunk static of the SDK, called on the browser when a tap has no other action: nothing to do here. */
    public static void r(Bank bank) {
    }
}
