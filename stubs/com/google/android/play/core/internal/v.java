// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by the app's merged binding classes (databinding/AssetPackProvider.java): a provider; zza gives its value.
package com.google.android.play.core.internal;

public interface v {
    Object zza();
}
