/*
 * Keeps the caret at the end of the add-user place field after every edit, so a 7-character entry
 * leaves the selection at 7; the other two callbacks do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class UserAddFieldWatcher implements TextWatcher {
    public final UserAddActivity activity;
    public UserAddFieldWatcher(UserAddActivity activity) { this.activity = activity; }
    @Override public final void afterTextChanged(Editable s) {
        activity.binding.txtPlace.setSelection(activity.binding.txtPlace.length());
    }
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
