package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's LatLng (play-services-maps is not served by Maven Central): a
 * latitude and longitude in degrees. Only the members the app uses are here.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
