// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// built by databinding/AssetPackManagerFactory.java from the values of its nine providers.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.google.android.play.core.internal.t;

public class q {
    public q(Context context, x0 storage, m0 state, t download, o0 extractor, d0 verifier, t listener, t clock, j1 executor) {
    }
}
