/*
 * Keeps the caret at the end of the edit-user name field after each change; only afterTextChanged
 * has a body.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

public final class UserEditFirstFieldWatcher implements TextWatcher {
    public final UserEditActivity activity;

    public UserEditFirstFieldWatcher(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override public final void afterTextChanged(Editable editable) {
        // The length in characters is a valid end position, so a 4-character name puts the
        // selection at 4.
        int length = activity.binding.txtName.length();
        activity.binding.txtName.setSelection(length);
    }

    @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
    @Override public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
}
