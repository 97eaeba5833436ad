package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK's autocomplete screen (the SDK is not served here). The intent it
 * builds names the SDK's screen, which is not installed; a result is read back from the extras
 * below, as whoever answers the request put them. It makes up no place.
 */
public final class Autocomplete {
    public static final String EXTRA_ADDRESS = "places.address";
    public static final String EXTRA_LATITUDE = "places.latitude";
    public static final String EXTRA_LONGITUDE = "places.longitude";

    private Autocomplete() {
    }

    /** The place in a result intent; no coordinates unless both were given. */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            Intent intent = new Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE");
            intent.putExtra("mode", mode.name());
            for (Place.Field field : fields) {
                intent.putExtra("field." + field.name(), true);
            }
            return intent;
        }
    }
}
