/*
 * Robolectric tests that drive the astrologer finder through LauncherActivity: each opens the
 * consultancy tab, fills the registration or login form, and follows the flow by polling which
 * fragment sits in the finder's frame with StandIn.await. OTP codes and stored registrations are
 * read back over HTTP from paths under StandIn.server(), so assertions compare what the screens
 * sent with what the server kept. Before each test Retrofit's platform is swapped for its Android
 * one, and after each test it is put back and the shared FirebaseAuth state and the category tab
 * are cleared. The order inside each test is the order the screens need: sign-in state first, then
 * the finder, then the form.
 */
package com.alvorio.dailyhoroscope.findastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment;
import com.alvorio.horoscope.bengali.R;
import com.alvorio.module.findastro.RegistrationFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvorio.module.findastro.FindAstroFragment;
import com.alvorio.module.findastro.LoginFragment;
import com.alvorio.module.findastro.OtpFragment;
import com.alvorio.module.findastro.ViewIds;
import com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor;
import com.alvorio.module.findastro.model.AstroRequest;
import com.alvorio.module.findastro.model.RegisterModel.RegisterResponse;
import com.alvorio.module.findastro.utilities.AstroApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.firebase.auth.internal.zzx;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** The astrologer finder, from the launcher's consultancy button: phone login with an OTP, registration, the web screen. */
@RunWith(RobolectricTestRunner.class)
public class FindAstroTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The platform Retrofit held before the test, kept so reset can write it back.
     */
    private Object hostPlatform;

    /**
     * On a device Retrofit sees an Android VM and hands enqueue()'s callbacks to the main thread; here
     * it sees the host's VM, so its Android platform is put in place for these tests, as on a device.
     */
    @Before
    public void androidRetrofit() throws Exception {
        // Passing the Class makes retrofitPlatform build a fresh Android platform; what it returns
        // is the host's own platform.
        hostPlatform = retrofitPlatform(Class.forName("retrofit2.Platform$Android"));
    }

    /**
     * Takes either a ready platform object or a platform Class. A Class is instantiated through
     * its no-argument constructor, made accessible first. The value held before the write is
     * returned, so androidRetrofit gets the host platform and reset hands that same object back
     * in, which skips the constructor branch.
     */
    private static Object retrofitPlatform(Object platformOrClass) throws Exception {
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        field.setAccessible(true);
        Object previous = field.get(null);
        Object platform = platformOrClass;
        if (platformOrClass instanceof Class) {
            Constructor<?> android = ((Class<?>) platformOrClass).getDeclaredConstructor();
            android.setAccessible(true);
            platform = android.newInstance();
        }
        // The Unsafe instance is read from its theUnsafe field.
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        // The platform is written straight into the static field's slot, at its base and offset,
        // rather than through Field.set.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        return previous;
    }

    @After
    public void reset() throws Exception {
        // Restoring the platform comes first, so the next test class starts from Retrofit's own
        // choice.
        retrofitPlatform(hostPlatform);
        // These statics outlive a test: the signed-in field and both account maps are cleared so
        // no test sees the previous one's accounts.
        FirebaseAuth.getInstance().f = null;
        FirebaseAuth.GOOGLE_ACCOUNTS.clear();
        FirebaseAuth.IN_USE.clear();
        // openFinder selects tab 1, so tab 0 is put back for the next launch.
        CategoryFragment.setSelectedTab(0);
    }

    /**
     * Signs in through Home first, then opens the finder.
     */
    private LauncherActivity finder() throws Exception {
        Home.signIn();
        return openFinder();
    }

    /**
     * Each idleMainLooper runs the queued fragment and tab changes before the next step looks for
     * views they create.
     */
    private LauncherActivity openFinder() {
        LauncherActivity launcher = Home.launch(new Intent());
        launcher.rootBinding.bottomNavigationView.setSelectedItemId(R.id.bottom_consultancy);
        ShadowLooper.idleMainLooper();
        TabLayout tabs = launcher.findViewById(R.id.category_tabs);
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    /**
     * The fragment shown in the finder's frame; tests check its type to know which step the flow
     * has reached.
     */
    private static Fragment shown(LauncherActivity launcher) {
        return launcher.getSupportFragmentManager().findFragmentById(com.alvorio.module.findastro.ViewIds.frameLayoutfindastro);
    }

    /**
     * The id is the email with "g-" in front; reset sets the same field back to null after each
     * test.
     */
    private void signIn(String email) {
        zzx user = new zzx(FirebaseAuth.getInstance(), "g-" + email, false);
        user.e_3.i = email;
        FirebaseAuth.getInstance().f = user;
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole body, which
     * must be one JSON object or this throws.
     */
    private static JSONObject fromServer(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StandIn.server() + path).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /**
     * The code the server last issued for this number, so a test can type the real OTP.
     */
    private static String sentCode(String phone) throws Exception {
        return fromServer("/__test__/otp?phone=" + phone).getString("code");
    }

    /**
     * Fills the number and the terms box, then presses continue; callers check the toast or the
     * next fragment.
     */
    private static void signUp(LauncherActivity launcher, String phone, boolean terms) {
        ((EditText) launcher.findViewById(ViewIds.phonenumbersignup)).setText(phone);
        ((CheckBox) launcher.findViewById(ViewIds.checkboxterms)).setChecked(terms);
        launcher.findViewById(ViewIds.btn_continue_signup).performClick();
    }

    /**
     * Registration, a resent code, verification, and then the finder's web screen with the
     * profile's place, a file pick and a bridge call.
     */
    @Test
    public void registrationWithAResentOtpOpensTheFinderSignedIn() throws Exception {
        signIn("asha@example.org");
        Home.signIn();
        // The default profile as the place search makes it, its place with coordinates.
        StaticMethods.setAsDefaultProfile(context, Home.store(Home.profile("Asha", "Female", "01-01-1990", "10:30:00")));
        LauncherActivity launcher = openFinder();
        String phone = "9876511111";
        signUp(launcher, phone, true);
        assertTrue(StandIn.await(() -> shown(launcher) instanceof OtpFragment));
        String first = sentCode(phone);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the resend button comes back after the countdown
        View resend = launcher.findViewById(com.alvorio.module.findastro.R.id.btnresendotp);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // Polls until the server holds a code different from the first one; a failed read counts
        // as not yet.
        assertTrue(StandIn.await(() -> {
            try {
                return !sentCode(phone).equals(first);
            } catch (Exception e) {
                return false;
            }
        }));

        ((EditText) launcher.findViewById(com.alvorio.module.findastro.R.id.otpedittextfindastro)).setText(sentCode(phone));
        // The code typed is the resent one, read after the server changed it.
        launcher.findViewById(com.alvorio.module.findastro.R.id.btn_verify).performClick();
        assertTrue(StandIn.await(() -> shown(launcher) instanceof FindAstroFragment));
        WebView web = launcher.findViewById(com.alvorio.module.findastro.R.id.webviewfindastro);
        assertEquals(View.VISIBLE, web.getVisibility()); // online: the web view, not the offline bar
        assertEquals(View.GONE, launcher.findViewById(com.alvorio.module.findastro.R.id.nointerneterrorlayout).getVisibility());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.horoscope-portal.example/app/login?phone="));
        // The token must be lowercase hex followed by another query parameter.
        assertTrue(url, url.matches(".*[?&]token=[0-9a-f]+&.*"));

        // The profile's place (a one-part name) and its coordinates reached the finder.
        JSONObject stored = fromServer("/__test__/astro?phone=" + phone);
        // The place name and latitude come from the default profile stored at the start of the
        // test.
        assertEquals("Kolkata", stored.getString("placeName"));
        assertTrue(stored.getString("latitude"), stored.getString("latitude").startsWith("22.56"));

        // A picture picked for the page's file input reaches the page.
        Uri[][] picked = new Uri[1][];
        // A lambda cannot assign a local, so the picked URIs are kept in the array's one cell.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        // The chooser the web screen started for a result; answering it with the image must hand
        // that URI to the callback.
        Intent chooser = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(launcher).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        // A profile message without its fields is ignored.
        ((FindAstroFragment.JsBridge) shadowOf(web).getJavascriptInterface("AndroidBridge")).call("pushUserProfileDetails", "{}");
    }

    /**
     * Types the code and presses verify without waiting; callers wait for the outcome.
     */
    private static void enterCode(LauncherActivity launcher, String code) {
        ((EditText) launcher.findViewById(com.alvorio.module.findastro.R.id.otpedittextfindastro)).setText(code);
        launcher.findViewById(com.alvorio.module.findastro.R.id.btn_verify).performClick();
    }

    /** A number registered (with its email) elsewhere, as on the finder's website. */
    private static void registeredElsewhere(String phone, String email) throws Exception {
        StandIn.server();
        // Calls the finder's API directly, through ServerAddressInterceptor.client(), to register
        // a number the way the website would.
        AstroApi api = new Retrofit.Builder().baseUrl("https://api.service.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create()).client(ServerAddressInterceptor.client()).build().create(AstroApi.class);
        // The OTP request's id and the code the server sent are needed to verify the number.
        String id = String.valueOf(api.requestOtp(phone).execute().body().getData().getId());
        RegisterResponse verified = api.verifyOtp(id, phone, sentCode(phone), "1", "null", "").execute().body();
        AstroRequest user = new AstroRequest();
        user.setName("Mina");
        user.setEmail(email);
        // Adding the user must answer HTTP 200, so the number already has an account with this
        // email when the test logs in.
        assertEquals(200, api.addUser("Bearer " + verified.a(), verified.d(), user).execute().code());
    }

    /**
     * Logging in with a number registered elsewhere: a wrong code gets a toast and stays, the
     * right one opens the finder with the stored email.
     */
    @Test
    public void aRegisteredNumberLogsInWithItsOtpAndAWrongOtpIsRefused() throws Exception {
        String phone = "9876533333";
        registeredElsewhere(phone, "mina@example.org");
        signIn("mina@example.org");
        LauncherActivity launcher = finder();
        launcher.findViewById(ViewIds.loginnowtxt).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(launcher) instanceof LoginFragment);

        ((EditText) launcher.findViewById(ViewIds.phonenumberlogin)).setText(phone);
        launcher.findViewById(ViewIds.btn_continue_login).performClick();
        assertTrue(StandIn.await(() -> shown(launcher) instanceof OtpFragment));
        String code = sentCode(phone);
        // The wrong code is chosen to differ from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        enterCode(launcher, code.equals("000000") ? "111111" : "000000");
        assertTrue(StandIn.await(() -> "Invalid OTP. Please enter a valid OTP".equals(ShadowToast.getTextOfLatestToast())));
        enterCode(launcher, code);
        assertTrue(StandIn.await(() -> shown(launcher) instanceof FindAstroFragment));
        // The email handed to the finder screen is the one stored when the number was registered
        // elsewhere.
        assertEquals("mina@example.org", shown(launcher).requireArguments().getString("email"));
    }

    @Test
    public void aUserSignedInWithGoogleRegistersWithTheirEmailAndLogsInAgainAfterLoggingOut() throws Exception {
        // An anonymous user has no email, so continuing after sign-up shows the Google sign-in
        // dialog.
        FirebaseAuth.getInstance().signInAnonymously();
        LauncherActivity launcher = finder();
        String phone = "9876544444";
        signUp(launcher, phone, true);
        // No account yet: the launcher's Google link, through the account picker (request 9001).
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsignin).performClick();
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The token is mapped to its email before the result arrives, so the Google sign-in can
        // resolve the account.
        FirebaseAuth.GOOGLE_ACCOUNTS.put("tok-lata", "lata@example.org");
        // The expiry is Long.MAX_VALUE so the account is never seen as expired during the test.
        shadowOf(launcher).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zaa("id-lata", "tok-lata", "lata@example.org", "Lata Das", "Lata", "Das",
                        Uri.parse("https://example.com/l.png"), Long.MAX_VALUE, "xtok-lata", new HashSet<>())));
        assertTrue(StandIn.await(() -> shown(launcher) instanceof OtpFragment));
        enterCode(launcher, sentCode(phone));
        assertTrue(StandIn.await(() -> shown(launcher) instanceof FindAstroFragment));

        // After logging out and in again the web screen still gets the Google account's email.
        assertEquals("lata@example.org", loggedOutAndInAgain(launcher, phone));
    }

    /**
     * Logging in with a number never registered, while signed in anonymously, still reaches the
     * finder.
     */
    @Test
    public void aNewNumberLoggedInWithoutAnAccountIsRegisteredWithAnEmptyEmailAndLogsInAgain() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        LauncherActivity launcher = finder();
        launcher.findViewById(ViewIds.loginnowtxt).performClick();
        ShadowLooper.idleMainLooper();
        String phone = "9876555555";
        logIn(launcher, phone);
        assertTrue(StandIn.await(() -> shown(launcher) instanceof FindAstroFragment));
        // With no email known, the registration stores an empty one and the finder gets "".
        assertEquals("", loggedOutAndInAgain(launcher, phone));
    }

    private static void logIn(LauncherActivity launcher, String phone) throws Exception {
        // Precondition: the login form must already be shown.
        assertTrue(shown(launcher) instanceof LoginFragment);
        ((EditText) launcher.findViewById(ViewIds.phonenumberlogin)).setText(phone);
        launcher.findViewById(ViewIds.btn_continue_login).performClick();
        assertTrue(StandIn.await(() -> shown(launcher) instanceof OtpFragment));
        enterCode(launcher, sentCode(phone));
    }

    /** Logs out on the finder's web page and logs the same number in again; returns the e-mail the web screen gets. */
    private static String loggedOutAndInAgain(LauncherActivity launcher, String phone) throws Exception {
        WebView web = launcher.findViewById(com.alvorio.module.findastro.R.id.webviewfindastro);
        // The shadow web view records the URL without calling its client, so onPageFinished is
        // called by hand with the logout address.
        web.loadUrl("https://www.starapp.example/app/logout");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.starapp.example/app/logout");
        ShadowLooper.idleMainLooper();
        // After the logout, logIn expects the login form to be shown again.
        logIn(launcher, phone);
        assertTrue(StandIn.await(() -> shown(launcher) instanceof FindAstroFragment));
        return shown(launcher).requireArguments().getString("email");
    }

    /**
     * Checks are made in order: number length, then terms, then an account; the first failing one
     * stops the sign-up.
     */
    @Test
    public void aShortNumberNoTermsOrNoAccountAreRefused() throws Exception {
        signIn("ravi@example.org");
        LauncherActivity launcher = finder();
        signUp(launcher, "12345", true);
        // The toast is asserted at once, with no waiting.
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());
        signUp(launcher, "9876522222", false);
        assertEquals("Please accept terms and conditions to continue", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // After idling, the registration form is still the shown fragment.
        assertTrue(shown(launcher) instanceof RegistrationFragment);

        FirebaseAuth.getInstance().f = null; // no account: the launcher offers the Google link first
        signUp(launcher, "9876522222", true);
        // The launcher keeps FIND_ASTRO as the pending source while it offers the Google sign-in
        // dialog.
        assertEquals("FIND_ASTRO", launcher.getPendingSource());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
