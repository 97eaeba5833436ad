package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in for Material's password-toggle end-icon delegate under the shrunk name app code uses (f
 * is its field, q() refreshes the icon). Only what the callers use.
 */
public class s extends l {
    public EditText f;

    public void q() {
    }
}
