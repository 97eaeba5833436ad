// Stand-in for Paytm's PaytmPaymentTransactionCallback under the shrunk name the app uses (the Paytm
// SDK is not served by the registry): v = transaction answered (bundle with STATUS, RESPCODE, ORDERID),
// d = back pressed / cancelled, o = UI error, r = network not available, x = client authentication failed.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface c {
    void v(Bundle inResponse);

    void d();

    void o();

    void r();

    void x();
}
