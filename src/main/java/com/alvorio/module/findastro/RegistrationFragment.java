/*
 * Drives the phone-number sign-up step: onViewCreated binds the screen's widgets into static
 * LoginState fields and reads the parent app's preferences. It then either forwards straight to
 * FindAstroFragment or wires the login-now text, the continue button and two clickable links.
 * requestOtp reads those same static widgets, validates the number and consent and posts the
 * number through Retrofit; a 200 or 201 response with data swaps in OtpFragment. onProfileLoaded
 * stores a profile and runs openLoginScreen or requestOtp according to LoginState.pendingAction.
 * Screen changes replace ViewIds.frameLayoutfindastro, passing LoginState.deepLinkUrl along only
 * when non-empty.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityClickListener;
import com.alvorio.module.findastro.model.requestotp.OtpResponse;
import com.alvorio.module.findastro.utilities.AnalyticsLogger;
import com.alvorio.module.findastro.utilities.AstroApi;
import com.alvorio.module.findastro.utilities.AuthCallback;
import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfile;
import com.google.firebase.auth.FirebaseAuth;
import com.moengage.core.internal.g0;
import com.moengage.core.internal.model.u;


import kotlin.Pair;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * First screen of the module. It collects a phone number and the terms consent, then requests an
 * OTP, or goes straight to the web view when the parent app's "loadwebview" flag is set. The views
 * and state are kept in static fields of LoginState, so they are shared across instances.
 */
public final class RegistrationFragment extends Fragment {
    public static final int defaultValue = 0;

    public static final class Factory {
        public static RegistrationFragment newInstance() {
            RegistrationFragment fragment = new RegistrationFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("", ""), new Pair<>("", "")));
            return LoginState.registrationFragment;
        }
    }

    /**
     * Sends a "Web Screen View Actions" event only when the web view mode flag LoginState.loadWebView is true;
     * nothing is sent if the SDK instance is null.
     */
    public static void logWebScreenView() {
        if (LoginState.loadWebView.booleanValue()) {
            new FindAstroFragment();
            androidx.appcompat.app.AppCompatActivity activity = WebViewSession.activity != null ? WebViewSession.activity : null;
            String urlName = WebViewSession.headerText != null ? WebViewSession.headerText : null;
            com.moengage.core.d properties = new com.moengage.core.d();
            properties.a("WebView", "Screen Name");
            properties.a(urlName, "Url Name");
            // When loadWebView is true this reads resources through WebViewSession.activity, so
            // that activity must be set before the call.
            String applicationName = activity.getResources().getString(FindastroStrings.app_name);
            properties.a(applicationName, "Application Name");
            u sdkInstance = g0.c;
            if (sdkInstance != null) {
                com.moengage.core.internal.t.a.getClass();
                com.moengage.core.internal.t.e(sdkInstance).d(activity, "Web Screen View Actions", properties);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AuthCallback; it is kept in LoginState.authCallback so that requestOtp can
        // hand over unauthenticated users.
        if (context instanceof AuthCallback) {
            LoginState.authCallback = (AuthCallback) context;
            // Records this instance as the current registration screen; the most recently attached
            // instance replaces any earlier one.
            LoginState.registrationFragment = this;
            return;
        }
        throw new ClassCastException("Must implement interface IUserAuthenticate");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.findastro_reg_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets go into static LoginState fields rather than instance fields, so requestOtp and
        // its callbacks act on the views most recently bound here.
        LoginState.loginNowText = (TextView) view.findViewById(ViewIds.loginnowtxt);
        LoginState.signupButton = (Button) view.findViewById(ViewIds.btn_continue_signup);
        LoginState.signupPhoneInput = (EditText) view.findViewById(ViewIds.phonenumbersignup);
        LoginState.termsText = (TextView) view.findViewById(ViewIds.termsandcondition);
        LoginState.regTermsCheckBox = (CheckBox) view.findViewById(ViewIds.checkboxterms);
        LoginState.regProgressBar = (ProgressBar) view.findViewById(ViewIds.regprogress);
        // parentAppPref names the parent app's SharedPreferences file; the loadwebview flag, email
        // and token are read from that file, while utm_source comes from the FindAstroModule file.
        LoginState.parentAppPref = PreferenceHelper.getString(getActivity(), "FindAstroModule", "parentAppPref");
        LoginState.registrationProfile = PreferenceHelper.getUserProfile(getActivity());
        PreferenceHelper.getString(getActivity(), "FindAstroModule", "utm_source");
        LoginState.utmSource = PreferenceHelper.getString(getActivity(), "FindAstroModule", "utm_source");
        String LoadWebViewPref = LoginState.parentAppPref != null ? LoginState.parentAppPref : null;
        // A missing loadwebview key reads as false, which keeps the registration form; true
        // forwards to FindAstroFragment below.
        LoginState.loadWebView = Boolean.valueOf(getActivity().getSharedPreferences(LoadWebViewPref, 0).getBoolean("loadwebview", false));
        String EmailPref = LoginState.parentAppPref != null ? LoginState.parentAppPref : null;
        String email = PreferenceHelper.getString(getActivity(), EmailPref, "email");
        String TokenPref = LoginState.parentAppPref != null ? LoginState.parentAppPref : null;
        String token = PreferenceHelper.getString(getActivity(), TokenPref, "token");
        try {
            new Bundle();
            Bundle bundle = getArguments();
            // A deep link is only taken when it is present and not equal to "", so the previous
            // LoginState.deepLinkUrl stays otherwise.
            if (bundle != null && bundle.containsKey("deepLinkUrl") && !kotlin.text.StringsKt.equals(bundle.getString("deepLinkUrl"), "", false)) {
                LoginState.deepLinkUrl = bundle.getString("deepLinkUrl", "");
            }
            // In web view mode the container is replaced with FindAstroFragment carrying email,
            // token and any deep link; the code after this block still runs and wires listeners on
            // this fragment's views.
            if (LoginState.loadWebView.booleanValue()) {
                FindAstroFragment findAstroFragment = new FindAstroFragment();
                Bundle bundle2 = new Bundle();
                if (!LoginState.deepLinkUrl.equals("")) {
                    bundle2.putString("deepLinkUrl", LoginState.deepLinkUrl);
                }
                bundle2.putString("email", email);
                bundle2.putString("token", token);
                findAstroFragment.setArguments(bundle2);
                FragmentActivity activity = requireActivity();
                FragmentManager supportFragmentManager;
                androidx.fragment.app.FragmentTransaction fragmentTransaction;
                if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                    fragmentTransaction = supportFragmentManager.beginTransaction();
                } else {
                    fragmentTransaction = null;
                }
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(ViewIds.frameLayoutfindastro, findAstroFragment, null);
                    fragmentTransaction.commit();
                }
            }
            View RegisterationLoginNow = LoginState.loginNowText != null ? LoginState.loginNowText : null;
            RegisterationLoginNow.setOnClickListener(new ActionClickListener(this, 7));
            View RegisterationContinueBtn = LoginState.signupButton != null ? LoginState.signupButton : null;
            RegisterationContinueBtn.setOnClickListener(new ActivityClickListener(this, 9));
            // Span offsets are character indices into this exact sentence: 13 to 33 covers "terms
            // and conditions" (the space at 33 is excluded), and 38 to 52 covers "privacy policy"
            // up to the string's length of 52, so changing the wording means recomputing both
            // ranges.
            SpannableString ss = new SpannableString("I accept the terms and conditions and privacy policy");
            TermsLinkSpan termsClickListener = new TermsLinkSpan();
            PrivacyLinkSpan privacyClickListener = new PrivacyLinkSpan();
            // Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge of a
            // range would join that span.
            ss.setSpan(termsClickListener, 13, 33, 33);
            ss.setSpan(privacyClickListener, 38, 52, 33);
            TextView termsText = LoginState.termsText != null ? LoginState.termsText : null;
            termsText.setText(ss);
            TextView termsText2 = LoginState.termsText != null ? LoginState.termsText : null;
            // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan, so
            // neither link would open.
            termsText2.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }

    public final void requestOtp() {
        // Only a signed-in, non-anonymous user can request an OTP; others are handed to the host for authentication.
        boolean signedInUser = FirebaseAuth.getInstance().f != null && !FirebaseAuth.getInstance().f.E0();
        if (signedInUser) {
            try {
                EditText editText = null;
                // The length test counts every character of the raw text, so "98765" stops here
                // with a toast, while any 10 or more characters, spaces or a leading + included,
                // pass; there is no upper limit.
                if ((LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null).getText().equals("") || (LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null).getText().length() < 10) {
                    if (isAdded()) {
                        Toast.makeText(requireContext(), "Please enter valid phone number", 0).show();
                    }
                } else if (!(LoginState.regTermsCheckBox != null ? LoginState.regTermsCheckBox : null).isChecked()) {
                    if (isAdded()) {
                        Toast.makeText(requireContext(), "Please accept terms and conditions to continue", 0).show();
                    }
                } else {
                    View progressBar2 = LoginState.regProgressBar != null ? LoginState.regProgressBar : null;
                    // 0 is View.VISIBLE; the callback paths set it back to 8, View.GONE.
                    progressBar2.setVisibility(0);
                    Retrofit.Builder restAdapter = new Retrofit.Builder();
                    // A new Retrofit instance and AstroApi proxy are built on every request, with
                    // Gson for bodies and the client from ServerAddressInterceptor; Retrofit needs
                    // this base URL to end in "/".
                    restAdapter.baseUrl("https://api.service.example/api/v1/");
                    restAdapter.addConverterFactory(GsonConverterFactory.create());
                    restAdapter.client(com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor.client());
                    AstroApi apiService = restAdapter.build().create(AstroApi.class);
                    if (LoginState.signupPhoneInput != null) {
                        editText = LoginState.signupPhoneInput;
                    }
                    // The number is sent exactly as typed, without trimming; enqueue runs the call
                    // in the background and Retrofit on Android delivers the callback on the main
                    // thread.
                    apiService.requestOtp(editText.getText().toString()).enqueue(new retrofit2.Callback<OtpResponse>() {

                        @Override
                        public final void onFailure(retrofit2.Call<OtpResponse> call, Throwable th) {
                            // A callback can arrive after the fragment is detached, so UI work and
                            // requireActivity are guarded by isAdded.
                            if (RegistrationFragment.this.isAdded()) {
                                View progressBar = LoginState.regProgressBar != null ? LoginState.regProgressBar : null;
                                progressBar.setVisibility(8);
                                EditText editText = LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null;
                                // Records the entered number as a user attribute with false for a
                                // failed request; the success path passes true.
                                AnalyticsLogger.trackUserAttributes(RegistrationFragment.this.requireActivity(), editText.getText().toString(), false);
                                if (RegistrationFragment.this.isAdded()) {
                                    Toast.makeText(RegistrationFragment.this.requireActivity(), "Unable to Generate OTP. Please try again", 0).show();
                                }
                            }
                        }

                        @Override
                        public final void onResponse(retrofit2.Call<OtpResponse> call, Response<OtpResponse> response) {
                            // The progress bar is hidden through the static LoginState reference
                            // before any isAdded check.
                            View progressBar = LoginState.regProgressBar != null ? LoginState.regProgressBar : null;
                            progressBar.setVisibility(8);
                            int code;
                            try {
                                code = response.code();
                            } catch (Exception e) {
                                return;
                            }
                            RegistrationFragment registrationFragment = RegistrationFragment.this;
                            Object body = response.body();
                            try {
                                // Success needs HTTP 200 or 201 and a non-null data object. A 404
                                // fails both code tests before the body is read and reaches the
                                // connection toast below; a 200 whose body holds null data also
                                // falls through to that toast.
                                if ((code == 200 && ((OtpResponse) body).getData() != null) || (response.code() == 201 && ((OtpResponse) body).getData() != null)) {
                                    EditText editText = LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null;
                                    AnalyticsLogger.trackUserAttributes(registrationFragment.requireContext(), editText.getText().toString(), true);
                                    AnalyticsLogger.sendOtpRegistrationEvent(registrationFragment.requireContext());
                                    // The server's user id is kept in LoginState.registeredUserId and also passed to the
                                    // OTP screen as "id".
                                    LoginState.registeredUserId = String.valueOf(((OtpResponse) body).getData().getUserId());
                                    // The OTP screen receives the typed number, the marker
                                    // "register" under "activity" and the server user id, plus the
                                    // deep link only when one is stored.
                                    OtpFragment otpFragment = new OtpFragment();
                                    Bundle args = new Bundle();
                                    if (!LoginState.deepLinkUrl.equals("")) {
                                        args.putString("deepLinkUrl", LoginState.deepLinkUrl);
                                    }
                                    EditText editText2 = LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null;
                                    args.putString("phone", editText2.getText().toString());
                                    args.putString("activity", "register");
                                    String userId = LoginState.registeredUserId != null ? LoginState.registeredUserId : null;
                                    args.putString("id", userId);
                                    otpFragment.setArguments(args);
                                    FragmentActivity activity = registrationFragment.getActivity();
                                    FragmentManager supportFragmentManager;
                                    androidx.fragment.app.FragmentTransaction transaction;
                                    // getActivity returns null once the fragment is detached; then
                                    // no transaction is made and the OTP screen is not shown.
                                    if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                                        transaction = supportFragmentManager.beginTransaction();
                                    } else {
                                        transaction = null;
                                    }
                                    if (transaction != null) {
                                        transaction.replace(ViewIds.frameLayoutfindastro, otpFragment, null);
                                        transaction.commit();
                                    }
                                    return;
                                }
                                // Any other status ends here: the attribute is recorded as false,
                                // the progress bar is hidden again and a connectivity toast is
                                // shown while attached.
                                EditText editText3 = LoginState.signupPhoneInput != null ? LoginState.signupPhoneInput : null;
                                AnalyticsLogger.trackUserAttributes(registrationFragment.requireContext(), editText3.getText().toString(), false);
                                View progressBar3 = LoginState.regProgressBar != null ? LoginState.regProgressBar : null;
                                progressBar3.setVisibility(8);
                                if (registrationFragment.isAdded()) {
                                    Toast.makeText(registrationFragment.requireActivity(), "Please check your internet connection and try again", 0).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        } else {
            AuthCallback authCallback = null;
            (LoginState.authCallback != null ? LoginState.authCallback : authCallback).onAuthRequired();
        }
    }

    public final void openLoginScreen() {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        // When no deep link is stored the bundle is never attached, so LoginFragment starts with
        // null arguments rather than an empty Bundle.
        if (!LoginState.deepLinkUrl.equals("")) {
            bundle.putString("deepLinkUrl", LoginState.deepLinkUrl);
            loginFragment.setArguments(bundle);
        }
        Context context = requireContext();
        UserProfile userProfile = LoginState.registrationProfile != null ? LoginState.registrationProfile : null;
        // LoginState.registrationProfile must already hold a profile; it is loaded in onViewCreated or by onProfileLoaded.
        String trackingId = userProfile.userId;
        String utmSource = LoginState.utmSource != null ? LoginState.utmSource : null;
        // The event names the tapped element and the source and target screens, tagged with the
        // profile's userId and the stored utm_source.
        AnalyticsLogger.sendButtonActionEvent(context, "Login Now Text", "SignUp Screen", "Login Screen", trackingId, utmSource);
        FragmentActivity activity = getActivity();
        FragmentManager supportFragmentManager;
        androidx.fragment.app.FragmentTransaction transaction;
        if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
            transaction = supportFragmentManager.beginTransaction();
        } else {
            transaction = null;
        }
        if (transaction != null) {
            transaction.replace(ViewIds.frameLayoutfindastro, loginFragment, null);
            transaction.commit();
        }
    }

    public final void onProfileLoaded(UserProfile userProfile) {
        LoginState.registrationProfile = userProfile;
        // pendingAction must be non-null; "loginnow" opens the login screen, and any other value,
        // "" included, goes to requestOtp, which checks the sign-in state again.
        if (LoginState.pendingAction.equals("loginnow")) {
            openLoginScreen();
        } else {
            requestOtp();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a visit on every resume with three values: the install source, this screen's name
        // and the literal string "null".
        new com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().track(requireActivity(), com.alvorio.dailyhoroscope.view.helper.FirebaseTracker.MCA_VISIT, new String[]{new com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().getInstallSource(requireContext()), "scr_findastro_registration", "null"});
    }

    /**
     * Opens TermsPrivacyFragment with "termsprivacy" set to "terms"; PrivacyLinkSpan below differs
     * only by passing "privacy".
     */
    class TermsLinkSpan extends ClickableSpan {
        TermsLinkSpan() {
        }

        @Override
        public final void onClick(View view) {
            TermsPrivacyFragment termspriacyfrag = new TermsPrivacyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("termsprivacy", "terms");
            termspriacyfrag.setArguments(bundle);
            FragmentActivity activity = RegistrationFragment.this.getActivity();
            FragmentManager supportFragmentManager;
            androidx.fragment.app.FragmentTransaction transaction;
            if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                transaction = supportFragmentManager.beginTransaction();
            } else {
                transaction = null;
            }
            if (transaction != null) {
                transaction.replace(ViewIds.frameLayoutfindastro, termspriacyfrag, null);
                transaction.commit();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // -16776961 is the ARGB int 0xFF0000FF, opaque blue (Color.BLUE); dropping the
            // underline makes the link show as blue text alone.
            ds.setColor(-16776961);
            ds.setUnderlineText(false);
        }
    }

    class PrivacyLinkSpan extends ClickableSpan {
        PrivacyLinkSpan() {
        }

        @Override
        public final void onClick(View view) {
            TermsPrivacyFragment termspriacyfrag = new TermsPrivacyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("termsprivacy", "privacy");
            termspriacyfrag.setArguments(bundle);
            FragmentActivity activity = RegistrationFragment.this.getActivity();
            FragmentManager supportFragmentManager;
            androidx.fragment.app.FragmentTransaction transaction;
            if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                transaction = supportFragmentManager.beginTransaction();
            } else {
                transaction = null;
            }
            if (transaction != null) {
                transaction.replace(ViewIds.frameLayoutfindastro, termspriacyfrag, null);
                transaction.commit();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Same blue and no underline as the terms link, so both links in the sentence look
            // alike.
            ds.setColor(-16776961);
            ds.setUnderlineText(false);
        }
    }
}
