package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

/**
 * Watches the place-of-birth field and copies the text into the profile model after each edit.
 */
public final class PlaceOfBirthWatcher implements TextWatcher {
    public final ConfirmProfileActivity activity;

    public PlaceOfBirthWatcher(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        ConfirmProfileActivity activity = this.activity;
        String place = activity.placeOfBirthText.getText().toString();
        // Text equal to the place_of_birth string is rejected with a toast and focus returns to
        // the field; in that case selectedUser is not updated.
        if (place.equals(activity.getResources().getString(R.string.place_of_birth))) {
            StaticMethods.showCustomToast(activity, activity.placeOfBirthText, activity.getResources().getString(R.string.pob_error));
            activity.placeOfBirthText.requestFocus();
        } else {
            // profileEdited is raised only on a real change, though the value is written back either way.
            if (!place.equals(activity.selectedUser.getUserPob())) {
                activity.profileEdited = true;
            }
            activity.selectedUser.setUserPob(place);
        }
    }
}
