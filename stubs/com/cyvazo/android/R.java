// Stand-in for the R class of the Smartlook SDK (renamed com.cyvazo; not served by the registry). A
// library's R carries the ids of what it depends on; the app takes Material's snackbar text id from it.
package com.cyvazo.android;

public final class R {
    public static final class id {
        public static int snackbar_text = com.google.android.material.R.id.snackbar_text;
    }
}
