/*
 * Click handler on the WhatsApp switch in settings that enables the phone-number input only while
 * the switch is on.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class WhatsappToggleListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public WhatsappToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The switch state is read after the click has toggled it, so the input follows the new
        // state.
        if (activity.whatsappSwitch.isChecked()) {
            activity.phoneNumberInput.setEnabled(true);
        } else {
            activity.phoneNumberInput.setEnabled(false);
        }
    }
}
