/*
 * Text watcher for the login username field; only afterTextChanged acts, and the other two
 * callbacks are empty.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the cursor at the end of the field after each change.
public final class LoginFieldWatcher implements TextWatcher {
    public final LoginActivity activity;
    public LoginFieldWatcher(LoginActivity activity) { this.activity = activity; }
    /**
     * Selecting at the length puts the caret after the last character, so five characters give
     * position 5.
     */
    @Override public final void afterTextChanged(Editable editable) { activity.nameBinding.edtUsername.setSelection(activity.nameBinding.edtUsername.length()); }
    @Override public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
