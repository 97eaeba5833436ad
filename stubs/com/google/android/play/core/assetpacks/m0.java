// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// built by databinding/HoroscopeItemBinding.java from the nine values its providers give.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.internal.t;

public class m0 {
    public m0(x0 first, t second, h0 third, u1 fourth, g1 fifth, i1 sixth, m1 seventh, o1 eighth, z0 ninth) {
    }
}
