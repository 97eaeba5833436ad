/*
 * Place suggestion adapter for adding a user that starts empty, uses item_place rows with their
 * text in tv_place, and filters through the supplied UserAddPlaceFilter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.bengali.R;

public final class UserAddPlaceAdapter extends ArrayAdapter<String> {
    public final UserAddPlaceFilter filter;
    public UserAddPlaceAdapter(UserAddActivity activity, UserAddPlaceFilter filter) {
        super(activity, R.layout.item_place, R.id.tv_place);
        this.filter = filter;
    }
    @Override public final Filter getFilter() { return filter; }
}
