// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// built by databinding/AssetStorageFactory.java: the asset storage under a root directory.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.google.android.play.core.internal.t;

import java.io.File;

public class c1 {
    public static final Object g = new Object();

    public c1(File root, q storage, Context context, k1 extractor, t executor) {
    }
}
