package com.google.android.material.textfield;

import android.view.View;

/**
 * Stand-in for Material's end-icon delegate base under the shrunk name app code uses (l; d_3 is its
 * icon view). The real class is package-private in the material library, so app code can't name it.
 * Only what the callers use.
 */
public class l {
    public View d_3;
}
