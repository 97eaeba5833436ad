/*
 * Place suggestion adapter for editing a user that starts empty, uses item_place rows with their
 * text in tv_place, and filters through the supplied PlaceSearchFilter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.bengali.R;

public final class UserEditPlaceAdapter extends ArrayAdapter<String> {
    public final PlaceSearchFilter filter;
    public UserEditPlaceAdapter(UserEditActivity activity, PlaceSearchFilter filter) {
        super(activity, R.layout.item_place, R.id.tv_place);
        this.filter = filter;
    }
    @Override public final Filter getFilter() { return filter; }
}
