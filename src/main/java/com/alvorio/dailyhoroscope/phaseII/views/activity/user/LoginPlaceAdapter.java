/*
 * Place suggestion adapter for login that starts empty, shows rows from item_place with their text
 * in tv_place, and filters through the supplied LoginPlaceFilter in place of the default array
 * filter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.bengali.R;

public final class LoginPlaceAdapter extends ArrayAdapter<String> {
    public final LoginPlaceFilter filter;
    public LoginPlaceAdapter(LoginActivity activity, LoginPlaceFilter filter) {
        super(activity, R.layout.item_place, R.id.tv_place);
        this.filter = filter;
    }
    @Override public final Filter getFilter() { return filter; }
}
