// Stand-in for the operation kind that R8 named zzbl in the app's play-services-measurement (the served version
// uses zzbl for another, package-private class): androidx/activity/f.java reads only its name.
package com.google.android.gms.internal.measurement;

public final class zzbl_2 {
    private final String name;

    public zzbl_2(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
