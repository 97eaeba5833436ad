// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/TaggedPayload.java: the provider of the app's context; a gives it.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class b2 {
    private final Context context;

    public b2(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
