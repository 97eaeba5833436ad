/*
 * Handles the save button for the phone number on the settings screen. It clears the WhatsApp
 * switch, checks the number's length, and for a valid number stores the WhatsApp consent flag and
 * the number in shared preferences.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;

public final class PhoneNumberSaveListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PhoneNumberSaveListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String isAgreed;
        // The switch is cleared at the start of every click, before validation, so it is off even
        // when the number is rejected.
        activity.whatsappSwitch.setChecked(false);

        // The consent checkbox becomes "Y" or "N" here and is then turned into a boolean
        // preference below.
        if (activity.whatsappConsentCheck.isChecked()) {
            isAgreed = "Y";
        } else {
            isAgreed = "N";
        }

        // Only a length of exactly 10 characters passes. For example, 9 digits shows the
        // mobile_err snackbar and saves nothing, neither the consent nor the number.
        if (activity.phoneNumberInput.getText().equals("") || activity.phoneNumberInput.getText().length() != 10) {
            Snackbar.make(activity.rootLayout, activity.getResources().getString(R.string.mobile_err), Snackbar.LENGTH_LONG).show();
        } else {
            if (isAgreed.equals("Y")) {
                SharedPreferenceMethods.setBoolean(activity, "is_whatsapp_permission_enabled", true);
            } else {
                SharedPreferenceMethods.setBoolean(activity, "is_whatsapp_permission_enabled", false);
            }

            // The number is stored as typed, with no trimming or reformatting.
            SharedPreferenceMethods.setToSharedPreference(activity, "phoneNumber", activity.phoneNumberInput.getText().toString());
        }
    }
}
