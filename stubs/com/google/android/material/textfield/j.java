package com.google.android.material.textfield;

/**
 * Stand-in for Material's dropdown-menu end-icon delegate under the shrunk name app code uses (u()
 * is its icon click). Only what the callers use; it has no dropdown of its own.
 */
public class j extends l {
    public void u() {
    }
}
