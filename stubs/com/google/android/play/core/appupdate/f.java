// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve; the
// served app-update library has no class of this name): a provider that databinding/AssetStorageFactory.java
// chains; it gives nothing here.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.internal.v;

public class f implements v {
    public f(v first, int kind) {
    }

    @Override
    public Object zza() {
        return null;
    }
}
