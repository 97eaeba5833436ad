/*
 * Shared click listener whose actionId picks one of twelve branches (ids 0 to 10 plus a default),
 * each casting target to the type it needs, so an id paired with the wrong target throws
 * ClassCastException on the first tap. The branches resend a login OTP, move from login or terms
 * to registration, close screens, open profile screens, clear a support-screen image, start
 * anonymous sign-in, and hand back or close actions to the cart and checkout activities. Any id
 * outside 0 to 10 lands in the default branch, which expects a TermsPrivacyFragment. Every branch
 * returns at its end, so none falls through into the next.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.LauncherContentBinding;
import com.alvorio.dailyhoroscope.databinding.ActivityUserLoginBinding;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditActivity;
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;
import com.alvorio.module.findastro.LoginFragment;
import com.alvorio.module.findastro.LoginState;
import com.alvorio.module.findastro.OtpCountdownTimer;
import com.alvorio.module.findastro.OtpFragment;
import com.alvorio.module.findastro.RegistrationFragment;
import com.alvorio.module.findastro.TermsPrivacyFragment;
import com.alvorio.module.findastro.ViewIds;
import com.alvorio.module.findastro.utilities.AnalyticsLogger;
import com.alvorio.module.findastro.utilities.AstroApi;
import com.alvorio.module.findastro.utilities.UserProfile;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * The object the chosen branch acts on: a fragment, activity or view, whose type must match
     * actionId.
     */
    public final Object target;
    /**
     * Fixed at construction; decides which branch onClick runs.
     */
    public final int actionId;

    public DispatchingClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 10:
                OtpFragment otpFragment = (OtpFragment) target;
                int initialState = OtpFragment.INITIAL_STATE;
                // Resend is hidden and the hint shown before the request, so the button can't be
                // tapped again while the new countdown runs.
                LoginState.resendOtpButton.setVisibility(View.GONE);
                LoginState.hintText.setVisibility(View.VISIBLE);
                // The started countdown is kept in the shared LoginState.
                LoginState.otpTimer = new OtpCountdownTimer().start();
                // A new Retrofit client is built on every tap, parsing JSON with Gson and sending
                // requests through the app's OkHttp client from ServerAddressInterceptor.
                retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
                retrofitBuilder.baseUrl("https://api.horoscope-service.example/api/v1/");
                retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                retrofitBuilder.client(com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor.client());
                AstroApi astroApi = retrofitBuilder.build().create(AstroApi.class);
                // The device and session ids are read from static LoginState at tap time.
                String deviceId = LoginState.deviceId;
                if (deviceId == null) deviceId = null;
                String sessionId = LoginState.sessionId;
                if (sessionId == null) sessionId = null;
                // The result is delivered asynchronously to OtpRequestCallback, which holds this
                // fragment; the click handler returns without waiting.
                astroApi.resendOtp(deviceId, sessionId).enqueue(new com.alvorio.module.findastro.OtpRequestCallback(otpFragment));
                return;
            case 9:
                LoginFragment loginFragment = (LoginFragment) target;
                LoginFragment.Companion companion = LoginFragment.companion;
                Context requireContext = loginFragment.requireContext();
                UserProfile userProfile = loginFragment.userProfile;
                if (userProfile == null) userProfile = null;
                String userId = userProfile.userId;
                String utmSource = loginFragment.utmSource;
                if (utmSource == null) utmSource = null;
                // Logs the sign-up tap first; userProfile and utmSource must already be set on the
                // fragment.
                AnalyticsLogger.sendButtonActionEvent(requireContext, "SignUp Text", "Login Screen", "SignUp Screen", userId, utmSource);
                Fragment registrationFragment = new RegistrationFragment();
                Bundle bundle2 = new Bundle();
                // The deep link goes to registration only when LoginState holds a non-empty one;
                // otherwise the fragment gets no arguments.
                if (!LoginState.deepLinkUrl.equals("")) {
                    bundle2.putString("deepLinkUrl", LoginState.deepLinkUrl);
                    registrationFragment.setArguments(bundle2);
                }
                // If the fragment is detached, its activity is null and no transaction is made, so
                // the tap only logs the event.
                FragmentActivity activity = loginFragment.getActivity();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = null;
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        fragmentTransaction = supportFragmentManager.beginTransaction();
                    }
                }
                if (fragmentTransaction != null) {
                    // Replaces whatever fills the find-astro frame; commit is asynchronous, so the
                    // swap happens on a later main-thread pass.
                    fragmentTransaction.replace(ViewIds.frameLayoutfindastro, registrationFragment, null);
                    fragmentTransaction.commit();
                    return;
                }
                return;
            case 8:
                ((Activity) ((View) target).getContext()).finish();
                return;
            case 7:
                UserListAll userListAll = (UserListAll) target;
                RecyclerView profileList = UserListAll.profileCardRV;
                // Opens the add-profile screen, then logs an MCA click with action add on the
                // my-profiles screen.
                userListAll.openAddProfile();
                String[] params = new String[] { "add", "scr_my_profiles" };
                userListAll.tracker.track(userListAll, FirebaseTracker.MCA_CLICK, params);
                return;
            case 6:
                GetSupportActivity getSupportActivity = (GetSupportActivity) target;
                // Hides the close icon, blanks the file name and drops the bitmap, so no image
                // stays selected.
                getSupportActivity.closeImage.setVisibility(View.GONE);
                getSupportActivity.imageName.setText("");
                getSupportActivity.selectedBitmap = null;
                return;
            case 5:
                ((CompatibilityWebView) target).finish();
                return;
            case 4:
                UserEditActivity userEditActivity = (UserEditActivity) target;
                int defaultMode = UserEditActivity.DEFAULT_MODE;
                // Returns to the full profile list: the list is started and this editor finishes,
                // and the transition override comes after both, where the platform applies it.
                Intent intent = new Intent(userEditActivity, UserListAll.class);
                userEditActivity.startActivity(intent);
                userEditActivity.finish();
                userEditActivity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) target;
                ActivityUserLoginBinding loginBinding = loginActivity.layoutBinding;
                if (loginBinding == null) loginBinding = null;
                ((ProgressBar) loginBinding.progressUpdate).setVisibility(View.VISIBLE);
                loginActivity.anonymousSignIn(true);
                return;
            case 2:
                ProductCartActivity productCartActivity = (ProductCartActivity) target;
                int defaultIndex = ProductCartActivity.DEFAULT_INDEX;
                // Back on the cart goes through the activity's own handleBackNavigation.
                productCartActivity.handleBackNavigation();
                return;
            case 1:
                LauncherActivity launcherActivity = (LauncherActivity) target;
                LauncherActivity.ActivityHolder activityHolder = LauncherActivity.HOLDER;
                // Bounces the fab and opens the add-profile screen with translate-in and scale-out
                // transitions; rootBinding must already be inflated.
                Animation animation = AnimationUtils.loadAnimation(launcherActivity, R.anim.bounce);
                LauncherContentBinding binding = launcherActivity.rootBinding;
                if (binding == null) binding = null;
                View fabBtn = binding.fab;
                fabBtn.setAnimation(animation);
                Intent addProfileIntent = new Intent(launcherActivity, UserAddActivity.class);
                launcherActivity.startActivity(addProfileIntent);
                launcherActivity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                return;
            case 0:
                CheckoutActivity.Companion holder = CheckoutActivity.Companion;
                ((CheckoutActivity) target).closeCheckout();
                return;
            default:
                // Catch-all for any id beyond 0 to 10, including negatives; target must be a
                // TermsPrivacyFragment.
                TermsPrivacyFragment termsFragment = (TermsPrivacyFragment) target;
                int defaultFlag = TermsPrivacyFragment.DEFAULT_FLAG;
                FragmentActivity activity2 = termsFragment.getActivity();
                androidx.fragment.app.FragmentTransaction fragmentTransaction2 = null;
                if (activity2 != null) {
                    FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                    if (supportFragmentManager2 != null) {
                        fragmentTransaction2 = supportFragmentManager2.beginTransaction();
                    }
                }
                // The same null-guarded replace as case 9, but with no analytics event and no
                // deep-link arguments.
                if (fragmentTransaction2 != null) {
                    fragmentTransaction2.replace(ViewIds.frameLayoutfindastro, new RegistrationFragment(), null);
                    fragmentTransaction2.commit();
                    return;
                }
                return;
        }
    }
}
