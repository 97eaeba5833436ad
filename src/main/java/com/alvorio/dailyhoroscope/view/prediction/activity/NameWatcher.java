/*
 * Validates the name field on the confirm-profile screen after each edit. A name that is empty or
 * fails StaticMethods.isValidName brings up a toast and keeps focus on the field. A valid name is
 * written into the selected user, and the profile is marked as edited when the name changed.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

public final class NameWatcher implements TextWatcher {
    public final ConfirmProfileActivity activity;

    public NameWatcher(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = activity.nameText.getText().toString();
        // An empty string takes the else branch and shows the name_error toast. Any non-empty text
        // goes on to the validity check.
        if (activity.nameText != null
                && !name.equals("")) {
            // An invalid name shows name_validation_message and is not stored, so the selected
            // user keeps its last valid name.
            if (!StaticMethods.isValidName(name)) {
                StaticMethods.showCustomToast(activity, activity.nameText,
                        activity.getResources().getString(R.string.name_validation_message));
                activity.nameText.requestFocus();
            } else {
                // profileEdited is set only on a real change. Retyping the stored name leaves the
                // flag as it was.
                if (!name.equals(activity.selectedUser.getUserName())) {
                    activity.profileEdited = true;
                }
                activity.selectedUser.setUserName(name);
            }
        } else {
            StaticMethods.showCustomToast(activity, activity.nameText,
                    activity.getResources().getString(R.string.name_error));
            activity.nameText.requestFocus();
        }
    }
}
