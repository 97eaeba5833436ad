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

/**
 * Static state shared between the login, OTP and language screens. It lives for the whole process,
 * so values persist between uses.
 */
public final class LoginState {
    public static androidx.appcompat.app.AppCompatActivity activity;
    /**
     * An empty string means no deep link. Callers check against "" rather than null.
     */
    public static String deepLinkUrl = "";
    public static TextView otpTimerText;
    public static TextView messageText;
    public static Button button;
    public static Button resendOtpButton;
    public static int resendCountdown = 30;
    public static String sessionId;
    public static String deviceId;
    public static String authKey;
    public static String otpCode;
    public static String errorMessage;
    public static ImageView imageView;
    public static CheckBox checkBox;
    public static CheckBox checkBox2;
    public static LinearLayout linearLayout;
    public static EditText inputField;
    public static ProgressBar progressBar;
    public static CountDownTimer countDownTimer;
    public static String country = "";
    public static String userName = "";
    public static UserProfile userProfile;
    /**
     * The default language list holds the single id "1".
     */
    public static final ArrayList languageIds = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"1"});
    public static final androidx.emoji2.text.flatbuffer.d sharedBuffer = new androidx.emoji2.text.flatbuffer.d(6);
}
