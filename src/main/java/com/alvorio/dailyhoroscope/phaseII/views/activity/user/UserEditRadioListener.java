/*
 * Radio group listener on the edit-user screen that passes the chosen gender string to the
 * activity's setGender.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvorio.horoscope.bengali.R;

/**
 * Stores the selected radio button's gender, "Male" or "Female", as the profile readers test it.
 */
public final class UserEditRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UserEditActivity activity;

    public UserEditRadioListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton selected = radioGroup.findViewById(checkedId);
        boolean checked = selected.isChecked();
        // Only a checked button updates the gender: btn_male maps to "Male" and any other checked
        // id maps to "Female".
        if (checked) {
            activity.setGender(checkedId == R.id.btn_male ? "Male" : "Female");
        }
    }
}
