// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve; the
// served app-update library has no class of this name): the module that databinding/AssetStorageFactory.java
// builds its providers from.
package com.google.android.play.core.appupdate;

public class i {
}
