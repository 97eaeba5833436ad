/*
 * Keeps the caret at the end of the edit-user place field after each change; the before and
 * on-change callbacks are empty.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class UserEditSecondFieldWatcher implements TextWatcher {
    public final UserEditActivity activity;

    public UserEditSecondFieldWatcher(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override public final void afterTextChanged(Editable editable) {
        // Selecting at the length places the caret after the last character, so a 6-character
        // place gives selection 6.
        int length = activity.binding.txtPlace.length();
        activity.binding.txtPlace.setSelection(length);
    }

    @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
    @Override public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
}
