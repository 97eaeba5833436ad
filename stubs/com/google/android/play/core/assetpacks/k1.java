// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/AssetStorageFactory.java only as a type.
package com.google.android.play.core.assetpacks;

public class k1 {
}
