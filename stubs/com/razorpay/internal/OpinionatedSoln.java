// Stand-in for a lambda that R8 merged into Razorpay's OpinionatedSoln: its static b(...) is the item click of
// a Razorpay list (a private member, so it has no public name to point at). It sits in a sub-package so that it
// doesn't shadow the real com.razorpay.OpinionatedSoln of the served SDK. No Razorpay list shows here: it does nothing.
package com.razorpay.internal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public final class OpinionatedSoln {
    private OpinionatedSoln() {
    }

    public static void b(Activity activity, AdapterView<?> parent, View view, int position, long id) {
    }
}
