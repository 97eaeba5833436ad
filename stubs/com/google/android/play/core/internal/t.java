// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/AssetPackProvider.java: a value got from a provider only when first asked for (Lazy).
package com.google.android.play.core.internal;

public interface t {
    Object zza();
}
