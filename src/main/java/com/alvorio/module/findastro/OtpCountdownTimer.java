/*
 * Counts 30 seconds in one-second ticks and writes LoginState.resendCountdown into the timer text
 * before decreasing it, so the first tick reads 30s. When it finishes it hides that text, shows
 * the resend button and resets the counter to 30.
 */
package com.alvorio.module.findastro;

import android.os.CountDownTimer;

public final class OtpCountdownTimer extends CountDownTimer {
    public OtpCountdownTimer() {
        super(30000L, 1000L);
    }

    @Override
    public final void onFinish() {
        LoginState.otpTimerText.setVisibility(8);
        LoginState.resendOtpButton.setVisibility(0);
        LoginState.resendCountdown = 30;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LoginState.otpTimerText.setText("Request OTP in " + LoginState.resendCountdown + "s");
        LoginState.resendCountdown--;
    }
}
