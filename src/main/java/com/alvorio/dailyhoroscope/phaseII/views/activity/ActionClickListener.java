/*
 * Turns one View click into a back press, a switch to another screen, or an OTP step, chosen by
 * actionId. target is cast to the type that case expects, so a mismatched target throws
 * ClassCastException on the click. Any other actionId does nothing. No state is kept beyond the
 * two values given to the constructor.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.module.findastro.LoginFragment;
import com.alvorio.module.findastro.LoginState;
import com.alvorio.module.findastro.OtpFragment;
import com.alvorio.module.findastro.RegistrationFragment;

/**
 * A click listener shared by several screens; actionId picks the branch and target must be the type
 * that branch casts to.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public ActionClickListener(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 3:
                ((YourOrdersActivity) target).onBackPressed();
                return;
            case 5:
                ((GetSupportActivity) target).onBackPressed();
                return;
            case 7:
                ((RegistrationFragment) target).openLoginScreen();
                return;
            case 8:
                ((LoginFragment) target).requestOtp();
                return;
            // Reads LoginState's static fields, so inputField and loadingProgressBar must be set
            // before this button is tapped, or getText fails on null.
            case 10:
                // The OTP screen's verify button: the typed code is sent with the stored session.
                LoginState.enteredOtp = LoginState.inputField.getText().toString();
                ((OtpFragment) target).requestOtp(LoginState.loadingProgressBar);
                return;
            default:
        }
    }
}
