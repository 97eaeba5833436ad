// Stand-in for the argument check that R8 named zzh.zzh in the app's play-services-measurement (the served
// version's zzh is another class): an operation must get exactly the number of arguments it takes.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh_2 {
    public static void zzh(String operation, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(operation + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
