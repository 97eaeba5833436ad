// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// built by databinding/TaggedPayload.java from a context, a storage and an executor.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class n {
    public n(Context context, o0 storage, j1 executor) {
    }
}
