package com.google.android.libraries.places.widget.model;

/** Stand-in for the Places SDK's autocomplete display mode (the SDK is not served here). */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
