/*
 * Watches the date-of-birth field on the confirm-profile screen and copies each change into the
 * selected user. It flags the profile as edited when the value really changes. It rejects the
 * placeholder text with a toast.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

public final class DateOfBirthWatcher implements TextWatcher {
    public final ConfirmProfileActivity activity;

    public DateOfBirthWatcher(ConfirmProfileActivity activity) {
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
        String dateOfBirth = activity.dateOfBirthText.getText().toString();

        // Text equal to the date_of_birth placeholder means no date was picked. The user gets a
        // toast and focus, and the stored date is left as it was.
        if (dateOfBirth.equals(activity.getResources()
                .getString(R.string.date_of_birth))) {
            StaticMethods.showCustomToast(activity, activity.dateOfBirthText,
                    activity.getResources().getString(R.string.dob_error));
            activity.dateOfBirthText.requestFocus();
        } else {
            // The flag is set only when the new text differs from the stored date, so writing the
            // same date again does not mark the profile as edited.
            if (!dateOfBirth.equals(activity.selectedUser.getUserDob())) {
                activity.profileEdited = true;
            }
            // The date is stored as the field's raw text, with no reformatting.
            activity.selectedUser.setUserDob(dateOfBirth);
        }
    }
}
