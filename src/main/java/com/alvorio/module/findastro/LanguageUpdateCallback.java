/*
 * Handles the reply to a language update request made from the OTP screen. A reply counts as
 * success only with HTTP 200 and a body that reports success. On success it hides the shared
 * spinner, logs analytics, sets languageSelected in the host app's preferences and hands the
 * captured language and user values to OtpFragment.registerUser. Any other reply, or a network
 * failure, hides the spinner and shows a toast, but only while the fragment is still added.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.widget.Toast;

import com.alvorio.module.findastro.model.LanguageUpdateResponse;
import com.alvorio.module.findastro.utilities.AnalyticsLogger;
import com.alvorio.module.findastro.utilities.PreferenceHelper;

import retrofit2.Response;

public final class LanguageUpdateCallback implements retrofit2.Callback<LanguageUpdateResponse> {
    /**
     * The OTP screen that started the request; it supplies the context, the preference file name
     * and the utm source.
     */
    public final OtpFragment fragment;
    public final String languageId;
    public final String languageName;
    public final String userId;

    public LanguageUpdateCallback(OtpFragment otpFragment, String str, String str2, String str3, String str4) {
        this.fragment = otpFragment;
        this.languageId = str;
        this.languageName = str2;
        this.userId = str3;
    }

    @Override
    public final void onFailure(retrofit2.Call<LanguageUpdateResponse> call, Throwable throwable) {
        // Failure callback. The toast is only shown while the fragment is still added.
        LoginState.loadingProgressBar.setVisibility(8);
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.requireContext(), "Please check your internet connection and try again", 0).show();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<LanguageUpdateResponse> call, Response<LanguageUpdateResponse> response) {
        OtpFragment otpFragment = this.fragment;
        // Both checks must pass. Any other status, for example 500, or a 200 whose body reports
        // failure goes to the error toast below.
        if (response.code() == 200 && response.body().isSuccess()) {
            try {
                LoginState.loadingProgressBar.setVisibility(8);
                // The event value is the size of LoginState.languageIds as text, for example "1"
                // while the list holds only its initial entry.
                AnalyticsLogger.sendLanguageSubmitEvent(otpFragment.requireContext(), String.valueOf(LoginState.languageIds.size()));
                PreferenceHelper.putBoolean(otpFragment.requireContext(), otpFragment.getParentAppPref(), "languageSelected", true);
                Context context = otpFragment.requireContext();
                AnalyticsLogger.sendButtonActionEvent(context, "Select Language", "Language Activity", "User Add",
                        LoginState.userProfile.userId, otpFragment.getUtmSource());
                // registerUser receives the three values captured at construction, so this runs
                // only after the preference flag and both events are written.
                OtpFragment.registerUser(otpFragment, this.languageId, this.languageName, this.userId);
            } catch (Exception ignored) {
            }
        } else {
            LoginState.loadingProgressBar.setVisibility(8);
            if (otpFragment.isAdded()) {
                Toast.makeText(otpFragment.requireContext(), "Unable to update languages, please try again", 0).show();
            }
        }
    }
}
