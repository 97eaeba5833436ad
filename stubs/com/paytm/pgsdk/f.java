// Stand-in for a Paytm SDK name (not served by the registry) that the shrunk build merged several helpers into;
// androidx/activity/i case 6 only casts to it; u() is the merged clock (MoEngage's current time in ms).
package com.paytm.pgsdk;

public final class f {
    public static long u() {
        return System.currentTimeMillis();
    }
}
