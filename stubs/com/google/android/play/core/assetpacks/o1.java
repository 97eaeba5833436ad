// Stand-in for a shrunk name of Play Core (com.google.android.play:core, which the registry doesn't serve),
// used by databinding/HoroscopeItemBinding.java as a type and built by databinding/CongratulationsDialogBinding.java.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.internal.t;

public class o1 {
    public o1(s first, t second, x0 third, t fourth, o0 fifth) {
    }
}
