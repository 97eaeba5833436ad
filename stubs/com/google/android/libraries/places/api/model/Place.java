package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK's Place (the SDK is not served here). It holds only what the app
 * reads from a picked place: its address and coordinates.
 */
public final class Place {
    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** The fields the app asks the autocomplete screen for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }
}
