// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/AssetPackProvider.java, whose provider form builds one from its parts.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.common.b_2;
import com.google.android.play.core.internal.t;

public class i1 {
    public i1(s first, t second, x0 third, t fourth, o0 fifth, b_2 sixth, j1 seventh) {
    }
}
