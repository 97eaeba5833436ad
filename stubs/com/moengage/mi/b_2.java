// Stand-in for MoEngage's Mi push add-on (not served by the registry): the Mi helper, one per process.
package com.moengage.mi;

public final class b_2 {
    public static b_2 b;
}
