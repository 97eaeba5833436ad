/*
 * Handles the reply to an OTP verification. Only HTTP 200 with a success body counts, and then
 * only while the fragment is still added. A user with no name in the reply is marked registered
 * and passed to OtpFragment.verifyOtp with a bearer access token and the stored session and device
 * ids. A named user goes to FindAstroFragment with email, token and any deep link. Any other reply
 * hides the spinner and shows an invalid OTP toast, and a network failure shows a connection
 * toast.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvorio.module.findastro.model.loginModel.VerifyOtpResponse;
import com.alvorio.module.findastro.utilities.AnalyticsLogger;
import com.alvorio.module.findastro.utilities.PreferenceHelper;

import retrofit2.Response;

public final class OtpVerifyCallback implements retrofit2.Callback<VerifyOtpResponse> {
    /**
     * The spinner given by the caller. It is hidden on every path through both callbacks.
     */
    public final ProgressBar progressBar;
    public final OtpFragment fragment;

    public OtpVerifyCallback(ProgressBar progressBar, OtpFragment otpFragment) {
        this.progressBar = progressBar;
        this.fragment = otpFragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<VerifyOtpResponse> call, Throwable throwable) {
        this.progressBar.setVisibility(8);
        // requireContext would throw once the fragment has detached, so the method returns before
        // the toast.
        if (!this.fragment.isAdded()) {
            return;
        }
        Toast.makeText(this.fragment.requireContext(), "Please check your internet connection and try again", 0).show();
    }

    @Override
    public final void onResponse(retrofit2.Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
        OtpFragment otpFragment = this.fragment;
        ProgressBar progressBar = this.progressBar;
        // A non-200 status, or a 200 whose body reports failure, falls through to the toast at the
        // end.
        if (response.code() == 200) {
            VerifyOtpResponse body = response.body();
            if (body.isSuccess()) {
                progressBar.setVisibility(8);
                // If the fragment has detached after a success, nothing else happens: no analytics
                // and no navigation.
                if (!otpFragment.isAdded()) {
                    return;
                }
                AnalyticsLogger.trackUserAttributes(otpFragment.requireContext(), LoginState.sessionId, true);
                // Users without a name still have to pick their languages
                if (body.getUser().getName() == null) {
                    PreferenceHelper.putBoolean(otpFragment.requireContext(), otpFragment.getParentAppPref(), "isRegistered", true);
                    Context context = otpFragment.requireContext();
                    AnalyticsLogger.sendButtonActionEvent(context, "Verify OTP", "OTP Screen", "Language Screen",
                            LoginState.userProfile.userId, otpFragment.getUtmSource());
                    // The access token gets a "Bearer " prefix, so a token abc is sent as "Bearer
                    // abc". The plain token and the stored session and device ids go with it.
                    OtpFragment.verifyOtp(otpFragment, "Bearer " + body.getAccessToken(), body.getToken(),
                            LoginState.sessionId, LoginState.deviceId);
                    return;
                }
                Fragment findAstroFragment = new FindAstroFragment();
                Bundle bundle = new Bundle();
                // The email is turned to text with toString before it goes into the bundle.
                bundle.putString("email", body.getUser().getEmail().toString());
                bundle.putString("token", body.getToken());
                if (!LoginState.deepLinkUrl.equals("")) {
                    bundle.putString("deepLinkUrl", LoginState.deepLinkUrl);
                }
                findAstroFragment.setArguments(bundle);
                // Navigation needs both the activity and its fragment manager. Without them the
                // spinner is hidden and nothing else is shown.
                FragmentActivity activity = otpFragment.getActivity();
                FragmentManager supportFragmentManager;
                androidx.fragment.app.FragmentTransaction transaction;
                if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                    transaction = supportFragmentManager.beginTransaction();
                } else {
                    transaction = null;
                }
                if (transaction != null) {
                    // Replaces the module container with the FindAstro screen. It is committed via
                    // commitAllowingStateLoss, not the commit used in LoginFragment.
                    transaction.replace(ViewIds.frameLayoutfindastro, findAstroFragment, null);
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
        }
        // Reached for any non-200 status or a body that reports failure.
        progressBar.setVisibility(8);
        Toast.makeText(otpFragment.requireContext(), "User is not registered / Invalid OTP. Please try again", 0).show();
    }
}
