/*
 * Watches the time-of-birth field on the confirm-profile screen. It rejects the placeholder text
 * with a toast, converts other text with StaticMethods.timeString24HourFormat, and stores the
 * result in the selected user, marking the profile as edited when the value changed.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

public final class TimeOfBirthWatcher implements TextWatcher {
    public final ConfirmProfileActivity activity;

    public TimeOfBirthWatcher(ConfirmProfileActivity activity) {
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
        // A NullPointerException, for example when no user is selected or the stored time is null,
        // is caught and printed; the time is then not saved.
        try {
            String tob = activity.timeOfBirthText.getText().toString();
            // Text equal to the time_of_birth placeholder means no time was chosen, so the user is
            // prompted and nothing is stored.
            if (tob.equals(activity.getResources().getString(R.string.time_of_birth))) {
                StaticMethods.showCustomToast(activity, activity.timeOfBirthText, activity.getResources().getString(R.string.tob_error));
                activity.timeOfBirthText.requestFocus();
            } else {
                String formattedTime;
                // The displayed text is converted before comparing and storing, so the selected
                // user always receives the output of timeString24HourFormat.
                formattedTime = StaticMethods.timeString24HourFormat(tob);

                // The comparison uses the converted value, so re-entering the same time in the
                // displayed form does not mark the profile as edited.
                if (!activity.selectedUser.getUserTob().equals(formattedTime)) {
                    activity.profileEdited = true;
                }
                activity.selectedUser.setUserTob(formattedTime);

            }
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }
}
