/*
 * Runs the login screen that requests an OTP for a phone number and then hands off to OtpFragment.
 * onAttach records the host and this fragment in LoginState. onViewCreated loads the profile and
 * utm source, binds views into LoginState, keeps any non-empty deep link, registers a back handler
 * and sets the click listeners. requestOtp checks the number and sends it through a freshly built
 * Retrofit client. On a 200 or 201 reply with a body it stores the request id and replaces the
 * module container with OtpFragment. Every callback checks isAdded before it uses the context.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener;
import com.alvorio.module.findastro.model.requestotp.OtpResponse;
import com.alvorio.module.findastro.utilities.AnalyticsLogger;
import com.alvorio.module.findastro.utilities.AstroApi;
import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfile;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Login screen of the astrologer module. It keeps its views and results in static fields on LoginState, so
 * the OTP screen and other fragments can read them after this fragment is replaced.
 */
public final class LoginFragment extends Fragment {
    public static final Companion companion = new Companion();
    /**
     * Loaded in onViewCreated before the click listeners are set, so the OTP callback can read its
     * userId for analytics.
     */
    public UserProfile userProfile;
    /**
     * Read from the FindAstroModule preferences and passed with the analytics events.
     */
    public String utmSource;

    /**
     * Sends the text of LoginState.phoneInput to the OTP endpoint. A number shorter than 10
     * characters, for example "98765" with 5, sends no request and shows the invalid number toast
     * instead. Any exception while building or sending the request is swallowed.
     */
    public final void requestOtp() {
        try {
            if (!LoginState.phoneInput.getText().equals("")) {
                if (LoginState.phoneInput.getText().length() >= 10) {
                    // The spinner is shown before the call. Each callback hides it only while the
                    // fragment is still added.
                    LoginState.loginProgressBar.setVisibility(0);
                    // Each call builds a new Retrofit instance with a Gson converter for JSON and
                    // the OkHttp client returned by ServerAddressInterceptor.client().
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.service.example/api/v1/");
                    retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
                    builder.addConverterFactory(converterFactory);
                    builder.client(com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor.client());
                    AstroApi astroApi = builder.build().create(AstroApi.class);
                    // enqueue sends the request asynchronously. Retrofit on Android delivers these
                    // callbacks on the main thread, so they can touch the views directly.
                    astroApi.requestOtp(LoginState.phoneInput.getText().toString())
                            .enqueue(new retrofit2.Callback<OtpResponse>() {
                        @Override
                        public final void onFailure(retrofit2.Call<OtpResponse> call, Throwable throwable) {
                            Fragment fragment = LoginFragment.this;
                            if (fragment.isAdded()) {
                                LoginState.loginProgressBar.setVisibility(8);
                                Toast.makeText(fragment.requireContext(), "Unable to Generate OTP. Please try again", 0).show();
                            }
                        }

                        @Override
                        public final void onResponse(retrofit2.Call<OtpResponse> call, Response<OtpResponse> response) {
                            LoginFragment loginFragment = LoginFragment.this;
                            OtpResponse body = response.body();
                            // Both 200 and 201 are accepted. A missing body or any other status,
                            // for example 400, goes to the toast that shows the response message.
                            if (response.code() == 200 && body != null || response.code() == 201 && body != null) {
                                if (loginFragment.isAdded()) {
                                    Context context = loginFragment.requireContext();
                                    AnalyticsLogger.sendButtonActionEvent(context, "Request OTP Login", "Login Screen", "OTP Screen",
                                            loginFragment.userProfile.userId, loginFragment.utmSource);
                                    LoginState.loginProgressBar.setVisibility(8);
                                    // The OTP request id is kept in LoginState.otpRequestId and also passed in the
                                    // bundle, so OtpFragment can read it either way.
                                    LoginState.otpRequestId = String.valueOf(body.getData().getId());
                                    // The bundle carries the phone text, the fixed value "login"
                                    // under "activity", the request id and the deep link only when
                                    // one is stored.
                                    Fragment otpFragment = new OtpFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", LoginState.phoneInput.getText().toString());
                                    bundle.putString("activity", "login");
                                    bundle.putString("id", LoginState.otpRequestId);
                                    if (!LoginState.deepLinkUrl.equals("")) {
                                        bundle.putString("deepLinkUrl", LoginState.deepLinkUrl);
                                    }
                                    otpFragment.setArguments(bundle);
                                    FragmentActivity activity = loginFragment.getActivity();
                                    FragmentManager supportFragmentManager;
                                    androidx.fragment.app.FragmentTransaction transaction;
                                    // A transaction is made only when the activity and its
                                    // fragment manager exist. Otherwise nothing is shown and the
                                    // user stays on this screen with the spinner hidden.
                                    if (activity != null
                                            && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                                        transaction = supportFragmentManager.beginTransaction();
                                    } else {
                                        transaction = null;
                                    }
                                    if (transaction != null) {
                                        transaction.replace(ViewIds.frameLayoutfindastro, otpFragment, null);
                                        // The reply arrives asynchronously and may come after the
                                        // activity has saved its state. commitAllowingStateLoss
                                        // lets the replace run anyway instead of throwing, at the
                                        // cost of possibly losing it on restore.
                                        transaction.commitAllowingStateLoss();
                                    }
                                }
                            } else if (loginFragment.isAdded()) {
                                LoginState.loginProgressBar.setVisibility(8);
                                // Shows the HTTP reason phrase of the failed reply.
                                Toast.makeText(loginFragment.requireContext(), "" + response.message(), 0).show();
                            }
                        }
                    });
                    // The return keeps a sent request from also showing the invalid number toast.
                    return;
                }
            }
            // Reached when the number is too short.
            if (isAdded()) {
                Toast.makeText(requireContext(), "Please enter valid phone number", 0).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only when it is an AppCompatActivity. The fragment registers itself in LoginState.loginFragment
        // on every attach.
        if (context instanceof androidx.appcompat.app.AppCompatActivity) {
            LoginState.activity = (androidx.appcompat.app.AppCompatActivity) context;
        }
        LoginState.loginFragment = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches it.
        View view = inflater.inflate(LayoutIds.fragment_login_find_astro, container, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String[] strArr = new String[3];
        // The visit event carries the install source, the screen name and the literal text "null".
        // Both calls use LoginState.activity, which onAttach set only if the host is an
        // AppCompatActivity.
        strArr[0] = new com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().getInstallSource(LoginState.activity);
        strArr[1] = "scr_findastro_login";
        strArr[2] = "null";
        new com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().track(LoginState.activity, com.alvorio.dailyhoroscope.view.helper.FirebaseTracker.MCA_VISIT, strArr);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The profile and utm source must be loaded before the listeners below can trigger
        // requestOtp.
        this.userProfile = PreferenceHelper.getUserProfile(getActivity());
        PreferenceHelper.getString(getActivity(), "FindAstroModule", "utm_source");
        this.utmSource = PreferenceHelper.getString(getActivity(), "FindAstroModule", "utm_source");
        // These static references are overwritten on each view creation, so they always point at
        // the latest login view.
        LoginState.signupText = (TextView) view.findViewById(ViewIds.signupbtn);
        LoginState.loginButton = (Button) view.findViewById(ViewIds.btn_continue_login);
        LoginState.phoneInput = (EditText) view.findViewById(ViewIds.phonenumberlogin);
        LoginState.loginProgressBar = (ProgressBar) view.findViewById(ViewIds.loginprogressfindastro);
        new Bundle();
        Bundle arguments = getArguments();
        // A deep link is stored only when present and not empty. When absent, the previous value
        // in LoginState.deepLinkUrl is kept.
        if (arguments != null && arguments.containsKey("deepLinkUrl")
                && !kotlin.text.StringsKt.equals(arguments.getString("deepLinkUrl"), "", false)) {
            LoginState.deepLinkUrl = arguments.getString("deepLinkUrl", "");
        }
        // The callback is tied to LoginState.activity's lifecycle, not to this fragment's view. It
        // disables itself and then calls onBackPressed again, so that second dispatch goes to the
        // next enabled callback or to the default back behaviour instead of looping.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.addCallback(LoginState.activity, new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        setEnabled(false);
                        ComponentActivity hostActivity = LoginFragment.this.getActivity();
                        if (hostActivity != null) {
                            hostActivity.onBackPressed();
                        }
                    }
                });
            }
        }
        try {
            // An exception while setting listeners or sending the page visit event is swallowed,
            // so the screen still shows.
            LoginState.signupText.setOnClickListener(new DispatchingClickListener(this, 9));
            LoginState.loginButton.setOnClickListener(new ActionClickListener(this, 8));
            AnalyticsLogger.sendPageVisitEvent(requireContext(), "LOGIN_PAGE_VIEWED", "https://api.service.example/api/v1/user/otp");
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes nothing to outState.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    public static final class Companion {
    }
}
