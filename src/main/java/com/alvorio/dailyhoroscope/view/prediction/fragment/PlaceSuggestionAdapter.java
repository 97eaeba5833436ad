/*
 * String list adapter that draws each suggestion into the tv_place text view of an item_place row.
 * It returns the supplied PlacesFilter from getFilter, so all filtering is handed to that filter.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.bengali.R;

public final class PlaceSuggestionAdapter extends ArrayAdapter<String> {
    public final PlacesFilter filter;

    public PlaceSuggestionAdapter(PlacesFilter placesFilter, Context context) {
        super(context, R.layout.item_place, R.id.tv_place);
        this.filter = placesFilter;
    }

    @Override // android.widget.Filterable, android.widget.ArrayAdapter
    public final Filter getFilter() {
        return this.filter;
    }
}
