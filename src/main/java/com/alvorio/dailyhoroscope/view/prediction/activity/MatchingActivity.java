/*
 * Shows a web page in a WebView and lets the page's script call back into the app through a bridge
 * named Android. onCreate reads the page address from the launching intent, picks a cache mode by
 * network state, installs the bridge and the client, then loads the page. The client keeps
 * same-site links in the view, opens other links outside, and switches between the page, a
 * progress bar and a no-internet message. The bridge answers script calls for network state,
 * email, profile data and language, and forwards analytics events. Activity results go to
 * AddtoCartListener or finish the Google account linking flow.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchingActivity extends BaseActivity {
    public WebView webView;
    public final FirebaseTracker tracker = new FirebaseTracker();
    /**
     * Address of the first page, read from the loadUrl extra. Its scheme and host also decide
     * which later links stay in this view. It stays empty when the intent carries no extras.
     */
    public String url = "";
    public ProgressBar progressBar;
    public AppCompatTextView noInternetText;
    public final static int zeroValue = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matchingactivity);
        noInternetText = findViewById(R.id.iv_no_internet);
        progressBar = findViewById(R.id.progress_web);

        webView = findViewById(R.id.web_view);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            url = bundle.getString("loadUrl");
        }

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // When online, the cache and back history are wiped so the page is fetched fresh rather
        // than shown from an older copy.
        if (StaticMethods.isNetworkAvailable(MatchingActivity.this)) {
            webView.clearCache(true);
            webView.clearHistory();
        }
        getCacheDir().getAbsolutePath();
        webView.getSettings().setAllowFileAccess(true);
        // Online, cached copies are used when present and the network otherwise. Offline, only
        // content already in the cache can be shown.
        if (StaticMethods.isNetworkAvailable(MatchingActivity.this))
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        else
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Page script reaches the @JavascriptInterface methods of WebAppBridge through this name,
        // for example Android.getApplicationLanguage().
        webView.addJavascriptInterface(new WebAppBridge(this), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MatchingWebViewClient());
        webView.loadUrl(url);
    }


    @Override
    public final void onActivityResult(int mainRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mainRequestCode, resultCode, data);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        // Codes 12 and 102 are passed unchanged to AddtoCartListener, and 9001 is the Google
        // sign-in result. Any other code is ignored.
        switch (mainRequestCode) {
            case 12:
            case 102:
                AddtoCartListener.onActivityResult(mainRequestCode, resultCode, data);
                break;
            case 9001:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                // The conversion event is logged as soon as sign-in succeeds, before the account
                // is checked for null.
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    bundle.putString("item_name", "Anonymous converted to Google Account");
                    firebaseAnalytics.logEvent("anonymous_to_google_converted", bundle);

                    if (acct != null) {
                        // The shared dialog is shown only if none is already showing, so repeated
                        // results do not stack dialogs. That same instance is handed to
                        // linkWithCredentials.
                        if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing())
                            StaticMethods.showProgressDialogGoogleLink(MatchingActivity.this);
                        // The account is linked as on the other screens; nothing on this page waits for it.
                        new GoogleSync(message -> {
                        }, this).linkWithCredentials(acct, StaticMethods.progressDialogGoogleLink);
                    }

                } else {
                    // On a failed sign-in, any linking dialog still open is closed before the
                    // failure is logged.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing())
                        StaticMethods.progressDialogGoogleLink.dismiss();
                    bundle.putString("item_name", "link with google failed");
                    firebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle);

                }
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        // Back first walks the WebView's own history and only leaves the screen once there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final class MatchingWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Only pages of the site this screen was opened on stay here with the bridge; other
            // sites open outside the app.
            Uri start = Uri.parse(MatchingActivity.this.url);
            Uri target = Uri.parse(url);
            // A link stays here only when both scheme and host match the first page, ignoring
            // case. A different path on the same host stays, but the same host over another scheme
            // opens outside. If the link has no host, equalsIgnoreCase(null) is false, so it goes
            // outside too.
            if (start.getHost() != null && start.getHost().equalsIgnoreCase(target.getHost())
                    && start.getScheme() != null && start.getScheme().equalsIgnoreCase(target.getScheme())) {
                webView.loadUrl(url);
            } else {
                // If no installed app handles the link, startActivity throws, and the catch turns
                // the tap into a no-op.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true in both branches stops the WebView loading the link by itself.
            // Same-site links are loaded by the explicit loadUrl call above.
            return true;
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The page is revealed again only when online. Offline, whatever onReceivedError set
            // stays in place, while the progress bar is hidden either way.
            if (StaticMethods.isNetworkAvailable(MatchingActivity.this)) {
                webView.setVisibility(View.VISIBLE);
                noInternetText.setVisibility(View.GONE);
            }
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public final void onReceivedError(WebView view, int errorCode, String errorResponse, String errorUrl) {

            // Only ERROR_UNKNOWN swaps the page for the no-internet message. Every other error
            // code leaves the views as they are.
            switch (errorCode) {

                case ERROR_UNKNOWN:
                    noInternetText.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final class WebAppBridge {
        public final Context context;

        public WebAppBridge(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public Boolean isInternetAvailable() {

            // When offline, this also asks StaticMethods.retry to act on the WebView before
            // reporting false to the script.
            boolean status = StaticMethods.isNetworkAvailable(context);
            if (status == true)
                return true;
            else {
                StaticMethods.retry(context, webView);
                return false;
            }
        }

        @JavascriptInterface
        public String getUserEmailAddress() {
            try {
                // If reading the email throws, the script gets the fixed fallback string below
                // instead of an exception.
                String emailIdName = StaticMethods.getEmailId(context);
                return emailIdName;
            } catch (Exception e) {
                e.printStackTrace();
                return "book";
            }
        }

        @JavascriptInterface
        public void FirebaseTracker(String event, String params) {
            // The script passes parameters as one comma-separated string. For example "a,b"
            // becomes two parts, and trailing empty parts such as those in "a,," are dropped by
            // split.
            String[] parts = params.split(",");
            tracker.track(context, event, parts);

        }

        @JavascriptInterface
        public String getActiveProfileData() throws JSONException {
            UserVarients defaultUser = StaticMethods.getDefaultUser(MatchingActivity.this);
            // A profile counts as set only when a default user exists with a non-zero id.
            // Otherwise the script gets a JSON object whose error field is the string "true" and
            // whose message reads "Profile not set".
            if (defaultUser != null && defaultUser.getUserId() != 0)
                return defaultUser.getUserPlaceJson();
            else {
                JSONObject activeProfileData = new JSONObject();
                activeProfileData.put("error", "true");
                activeProfileData.put("message", "Profile not set");
                return activeProfileData.toString();
            }
        }

        @JavascriptInterface
        public String getApplicationLanguage() throws JSONException {
            // Returns the language code held in the shared static field, as it is when the script
            // calls.
            return CurrentSelectedStaticVariables.languageCode;
        }
    }

}
