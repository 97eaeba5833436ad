package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for Material's clear-text end-icon delegate under the shrunk name app code uses (i is its
 * field, q() refreshes the icon). Only what the callers use.
 */
public class d extends l {
    public EditText i;

    /** Shows the clear icon while the field holds text. */
    public void q() {
        if (d_3 != null && i != null) {
            d_3.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows (true) or hides the clear icon; posted when the field gains text. */
    public void t(boolean show) {
        if (d_3 != null) {
            d_3.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
