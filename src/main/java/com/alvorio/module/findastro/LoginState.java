/*
 * Static holder shared by the login, OTP, registration and terms screens. Fragments write their
 * views, ids and tokens here, and callbacks and the countdown timer read them later, even after
 * the fragment that wrote them has been replaced.
 */
package com.alvorio.module.findastro;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvorio.module.findastro.utilities.UserProfile;

import java.util.ArrayList;

public final class LoginState {
    /**
     * Set in LoginFragment.onAttach only for an AppCompatActivity host. It serves as the context
     * for visit tracking and as the lifecycle owner of the back handler.
     */
    public static androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Empty means no deep link. LoginFragment and OtpVerifyCallback forward only a non-empty
     * value.
     */
    public static String deepLinkUrl = "";
    public static TextView otpTimerText;
    public static TextView hintText;
    public static Button button;
    public static Button resendOtpButton;
    /**
     * Seconds shown by OtpCountdownTimer. It drops by one on each tick and goes back to 30 when
     * the timer finishes.
     */
    public static int resendCountdown = 30;
    public static String sessionId;
    public static String deviceId;
    public static String authKey;
    public static String enteredOtp;
    public static String errorMessage;
    public static ImageView logoImage;
    public static CheckBox termsCheckBox;
    public static CheckBox newsletterCheckBox;
    public static LinearLayout containerLayout;
    public static EditText inputField;
    public static ProgressBar loadingProgressBar;
    public static CountDownTimer otpTimer;
    public static String utmSourceValue = "";
    public static String utmMedium = "";
    public static UserProfile userProfile;
    /**
     * Starts with the single entry "1". Its size is reported when languages are submitted.
     */
    public static final ArrayList<String> languageIds = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"1"});
    // The login screen (LoginFragment).
    public static LoginFragment loginFragment;
    public static TextView signupText;
    public static Button loginButton;
    public static EditText phoneInput;
    /**
     * The OTP request id from the OTP reply, also passed to OtpFragment in its arguments.
     */
    public static String otpRequestId;
    public static ProgressBar loginProgressBar;
    // The registration screen (RegistrationFragment). pendingAction is what runs once the host has
    // signed the user in: "loginnow" opens login, anything else requests an OTP.
    public static RegistrationFragment registrationFragment;
    public static TextView loginNowText;
    public static Button signupButton;
    public static EditText signupPhoneInput;
    public static String registeredUserId;
    public static TextView termsText;
    public static CheckBox regTermsCheckBox;
    public static ProgressBar regProgressBar;
    public static com.alvorio.module.findastro.utilities.AuthCallback authCallback;
    public static String pendingAction = "";
    public static UserProfile registrationProfile;
    public static String utmSource;
    public static String parentAppPref;
    public static Boolean loadWebView = Boolean.FALSE;
    // The terms and privacy screen (TermsPrivacyFragment).
    public static androidx.appcompat.app.AppCompatActivity termsActivity;
    public static TextView termsBodyText;
    public static TextView termsBodyText2;
    public static ImageView termsBackButton;
    public static TextView termsTitleText;
    public static TextView termsConditionText;
}
