// Stand-in for Firebase Instance ID's Metadata (firebase-iid is not in the build): what the token request that R8
// merged into the app's TestimonialVideoDialogBinding reads. The app never reaches it; no token is ever had here: a
// request fails. It knows no package: getPackageInfo gives null, so gmsVersionCode stays 0.
package com.google.firebase.iid;

import android.content.pm.PackageInfo;

public class Metadata {
    public int gmsVersionCode;

    public PackageInfo getPackageInfo(String packageName) {
        return null;
    }

    /**
     * Null here and below; Firebase reads both from the app's package.
     */
    public String getAppVersionCode() {
        return null;
    }

    public String getAppVersionName() {
        return null;
    }
}
