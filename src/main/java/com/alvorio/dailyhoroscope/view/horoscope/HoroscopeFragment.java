/*
 * Shows a web-based in-depth horoscope page and links it to native screens. onViewCreated finds
 * the views and calls loadContent. loadContent configures the web view, picks the mask value and
 * language through fetchReportType, loads baseUrl with language, mask and encoded profile, and
 * sends a price request whose reply is ignored. The page calls back through JavaScriptBridge,
 * registered as "Android", to read the language and profile, fetch prices, start purchases and
 * open other screens. The static fields instance, pendingHead, pendingNavigation and
 * useTempProfile are shared with getInstance, NavigateToHeadTask and HoroscopeLoadTask.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.CustomWebView;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.prediction.activity.MatchingActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import org.json.JSONException;

public class HoroscopeFragment extends Fragment {

    /**
     * Static so HoroscopeLoadTask can set it. While it is true, getActiveProfileData gives the
     * page the temp user before the default user.
     */
    public static boolean useTempProfile;
    /**
     * Either "Masked" or "Unmasked", set by fetchReportType and sent with the product-view event
     * in onResume.
     */
    public String maskState;
    /**
     * Sent as the screen_name extra and to buy-now tracking.
     */
    public final String screenName = "IndepthTab";
    /**
     * baseUrl is filled in onViewCreated. apiVersion holds the stored version that
     * getApiVersionCode compares with the page's version.
     */
    public String baseUrl = "",apiVersion = "";
    public String languageCode;
    /**
     * Product code for price requests. The page replaces it through getPriceDetails or
     * initPurchase.
     */
    public String selectedSku = "LI";
    public UserVarients userProfile;
    public boolean menuVisible = false;
    public LauncherActivity launcherActivity;
    public AppCompatActivity activity;
    public Context context;
    public CustomWebView webView;
    public ProgressBar progressBar;
    public AppCompatTextView noInternetText;
    /**
     * Last price JSON delivered to the page. While it is empty, initPurchase must fetch a price
     * before it can purchase.
     */
    public String priceJson = "";
    /**
     * Section name stored by getInstance for NavigateToHeadTask. An empty string means no
     * navigation.
     */
    public static String pendingHead = "";
    /**
     * Set in onAttach, so getInstance returns null until a fragment attaches and then returns the
     * most recently attached one.
     */
    public static HoroscopeFragment instance;
    /**
     * Replaced on every fetchReportType call, so it holds exactly one entry, the language code
     * current at that call.
     */
    public ArrayList<String> languageHistory;
    /**
     * Used here only for buy-now tracking; the purchase intents put "LI" in their extras directly.
     */
    public final String productSku = "LI";
    /**
     * Joined by StaticMethods.toArrayRep into the SKU argument of getReportType.
     */
    public final String[] skuList = {"LI", "CCMB", "CIJC", "CMIJ"};
    public final Timer timer = new Timer(new Handler());
    public final FirebaseTracker tracker = new FirebaseTracker();
    /**
     * Raised by getInstance for a non-empty head. onPageFinished consumes it once by scheduling
     * NavigateToHeadTask and clearing it.
     */
    public static boolean pendingNavigation;
    public static boolean disableBack;
    /**
     * First element of fetchReportType's result, placed in the URL's mask parameter. In
     * loadContent, "0" also means the language comes from the report result.
     */
    public String maskFlag = "1";


    /**
     * head must not be null, since head.equals runs on it. For example, getInstance("career")
     * stores "career" and raises pendingNavigation, while getInstance("") lowers it. In both cases
     * the return value is the attached instance, which may be null.
     */
    public synchronized static HoroscopeFragment getInstance(String head) {
        pendingHead = head;
        if (!head.equals("")) {
            pendingNavigation = true;
        } else {
            pendingNavigation = false;
        }
        return instance;
    }

    /**
     * Asks StaticMethods.getReportType about the current languageCode and returns its array.
     * Element 0 is the mask value; loadContent also reads element 1 as a language. As side
     * effects, it sets useTempProfile to isLanguageChanged and sets maskState to "Unmasked" only
     * when element 0 is "0". loadContent passes source 0 and the language-change paths pass 1. The
     * response must have at least one element.
     */
    public final String[] fetchReportType(int source, boolean isLanguageChanged) {
        useTempProfile = isLanguageChanged;
        String skuString = StaticMethods.toArrayRep(skuList);
        String[] response = StaticMethods.getReportType(activity, skuString, languageCode, source, isLanguageChanged);
        maskState = "Masked";
        languageHistory = new ArrayList<>();
        languageHistory.add(languageCode);
        if (response[0].equals("0")) {
            maskState = "Unmasked";
        }
        return response;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation throws, null is returned, so the fragment has no view and onViewCreated is
        // not called.
        View targetView = null;
        try {
            targetView = inflater.inflate(R.layout.indepth_content, container, false);
        } catch (Exception e) {

        }
        return targetView;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // activity stays null for hosts that are not AppCompatActivity, and later calls such as
        // fetchReportType and startPurchase pass that null on.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
        instance = this;
    }

    /**
     * When online, it requests the price of selectedSku and, on success, PurchasePriceListener
     * calls startPurchase with the flag built here. When offline, it shows an indefinite snackbar
     * instead.
     */
    public final void retryPriceLoad(){
        if (StaticMethods.isNetworkAvailable(context)){
            String description = "Flat0";
            String discount = "Flat0";
            // Purchase flag for the price request and startPurchase. It becomes "false" only when
            // the FirebaseAuth condition below holds.
            String CIviewReport = "true";
            if (FirebaseAuth.getInstance().f!= null && FirebaseAuth.getInstance().f.E0()){
                CIviewReport = "false";
            }
            PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PurchasePriceListener(this,CIviewReport));
            priceApiResponseListener.getProductPriceResponse(activity, selectedSku, description,discount,CIviewReport);
        }else {
            // This local shadows the static instance field. The snackbar is anchored on the
            // launcher activity's root view, so LauncherActivity.HOLDER must hold an instance.
            LauncherActivity instance = LauncherActivity.HOLDER.getInstance();
            Snackbar snackbar = Snackbar.make(instance.rootView,getResources().getString(R.string.snackbar_text),Snackbar.LENGTH_INDEFINITE);
            // Retry re-enters retryPriceLoad, so connectivity is checked again on each tap.
            snackbar.setAction("Retry", new RetryClickListener2(this));
            snackbar.show();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields must all be set before loadContent, which reads webView, languageCode,
        // baseUrl and userProfile.
        baseUrl = StaticMethods.getIndepthBaseurl();
        webView = view.findViewById(R.id.web_view);
        noInternetText = view.findViewById(R.id.iv_no_internet);
        progressBar = view.findViewById(R.id.progress_web);
        languageCode = StaticMethods.getLanguageCode(context);
        webView.setFragment(this);
        // Assumes the host is a LauncherActivity; any other host throws ClassCastException here.
        launcherActivity = (LauncherActivity) getActivity();
        userProfile = StaticMethods.getDefaultUser(activity);

        try {
            loadContent(savedInstanceState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called again before each cache-clearing reload, so the cache mode follows the network state
     * at that moment. Online, cached content is used when present and the network otherwise.
     * Offline, only the cache is used, so a page that is not cached fails to load.
     */
    public final void configureWebView() {
        context.getApplicationContext().getCacheDir().getAbsolutePath();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webView.setScrollContainer(false);
        webSettings.setSupportZoom(true);
        // Page scripts reach JavaScriptBridge as window.Android. The platform exposes the object
        // from the next page load onward, which is why this runs before loadUrl.
        webView.addJavascriptInterface(new JavaScriptBridge(context), "Android");
        webView.setWebViewClient(new HoroscopeWebViewClient());
        boolean isConnected = StaticMethods.isNetworkAvailable(context);
        if (isConnected) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    /**
     * Keeps links on the base origin inside this view, hands other links to apps, and switches
     * between the progress bar, the page and the no-internet text.
     */
    public final class HoroscopeWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // The flag is cleared after one scheduling, so one getInstance request leads to at
            // most one navigation from here. onResume schedules its own navigation separately.
            if(pendingNavigation){
                Handler handler = new Handler();
                handler.postDelayed(new NavigateToHeadTask(HoroscopeFragment.this),200);
                pendingNavigation = false;
            }
            boolean status = StaticMethods.isNetworkAvailable(context);
            // Only when online does a finished load reveal the page and hide the no-internet text.
            // Offline, the visibility is left as it was.
            if (status) {
                webView.setVisibility(View.VISIBLE);
                noInternetText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never follows a link by itself. Same-origin
            // links are loaded here, and others go to an ACTION_VIEW intent. If no app can open a
            // link, the exception is printed and the link is dropped.
            if (isBaseOrigin(url)) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(externalIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only ERROR_UNKNOWN switches to the no-internet text; other error codes leave the
            // views unchanged.
            if (errorCode == ERROR_UNKNOWN) {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noInternetText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares only the scheme and the encoded authority (user info, host and port), both ignoring
     * case; path, query and fragment don't matter. A target that differs in path or in host letter
     * case matches, while a different scheme or an added port does not. A null url or baseUrl, a
     * relative url without a scheme, or a baseUrl without a scheme all give false.
     */
    private boolean isBaseOrigin(String url) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        String baseScheme = base.getScheme();
        if (baseScheme == null || !baseScheme.equalsIgnoreCase(target.getScheme())) {
            return false;
        }
        String baseAuthority = base.getEncodedAuthority();
        String targetAuthority = target.getEncodedAuthority();
        return baseAuthority == null ? targetAuthority == null : baseAuthority.equalsIgnoreCase(targetAuthority);
    }

    /**
     * Stores the default user as the temp user, then opens ProductDetails for "LI" with the
     * current language and screen name, and logs the click to both trackers. Any exception is
     * printed and skips the remaining steps; for example, if startActivity fails, nothing is
     * tracked.
     */
    public final void startPurchase(String purchaseJsonString, String CIviewReport){
        try {
            final String screen = screenName;

            HoroscopeDatabaseHelper databaseHelper = HoroscopeDatabaseHelper.getInstance(activity);
            databaseHelper.clearTempUser();
            UserVarients defaultUser = StaticMethods.getDefaultUser(activity);
            databaseHelper.saveTempUser(defaultUser);
            Intent intent = new Intent(context, ProductDetails.class);
            intent.putExtra("source","free_report_buy");
            intent.putExtra("LANGUAGE", languageCode);
            intent.putExtra("screen_name",screen);
            intent.putExtra("sku", "LI");
            startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);

            String firebaseTrack = "none";
            String firebaseTrack2 = "purchase";
            String[] trackParameters = { firebaseTrack,firebaseTrack2};

            tracker.track(context,FirebaseTracker.MCA_FREE_REPORT_PURCHASE_CLICK,trackParameters);
            MoEngageEventTracker.setBuyNowActions(context, productSku, screenName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Methods exposed to the page's JavaScript under the name "Android".
    public final class JavaScriptBridge {
        /**
         * Shadows the fragment's context field, so the bridge methods use the context passed in by
         * configureWebView.
         */
        public final Context context;

        public JavaScriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void isHamMenuVisible(boolean status) {

        }

        @JavascriptInterface
        public String getApplicationLanguage() {
            // Returns the shared static language code, which need not equal this fragment's
            // languageCode.
            String ISOString = CurrentSelectedStaticVariables.languageCode;
            return ISOString;
        }

        /**
         * Bridge methods run on a WebView background thread, so view work is posted to the UI
         * thread. The language is upper-cased, for example "hi" becomes "HI". Unlike loadContent,
         * this keeps the page's language even when the mask value is "0".
         */
        @JavascriptInterface
        public void languageChanged(String language) {
            useTempProfile = false;
            String newLanguage = language.toUpperCase();
            languageCode = newLanguage;
            int source = 1;
            String[] reportType = fetchReportType(source,false);
            maskFlag = reportType[0];
            String url = baseUrl + "?v=2.0.4.5-Ben&lang=" + languageCode + "&appLang=BEN" + "&mask=" + maskFlag + "&profile=" + Uri.encode(userProfile.getUserPlaceJson());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The cache is cleared because the cache mode prefers cached content, which
                    // would otherwise serve the old page.
                    webView.clearCache(true);
                    configureWebView();
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                }
            });
        }

        /**
         * Compares the page's version with the stored "indepthApiVersion". When a version is
         * stored and differs, it clears the cache and reloads so that resources are fetched again.
         * An empty stored value skips the check.
         */
        @JavascriptInterface
        public void getApiVersionCode(String versionCode) {
            apiVersion = SharedPreferenceMethods.getFromSharedPreference(activity,"indepthApiVersion");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!apiVersion.equals("")){
                        if (!apiVersion.equals(versionCode)){
                            webView.clearCache(true);
                            configureWebView();
                            webView.reload();
                        }
                    }
                }
            });
        }

        /**
         * Fallback order: while useTempProfile is set, the temp user, then userProfile, then the
         * no-profile error; otherwise the default user, then userProfile, then the error. A user
         * with id 0 counts as absent. The default user is read on every call, so a profile changed
         * after the URL was built is still picked up.
         */
        @JavascriptInterface
        public String getActiveProfileData() throws JSONException {
            String profileData = "";
            if (useTempProfile) {
                UserVarients tempUser = StaticMethods.getTempUser(context);
                if (tempUser != null && tempUser.getUserId() != 0) {
                    profileData = tempUser.getUserPlaceJson();
                    return profileData;
                } else {
                    if (userProfile != null) {
                        profileData = userProfile.getUserPlaceJson();
                        return profileData;
                    } else {
                        profileData = StaticMethods.getNoProfileError();
                        return profileData;
                    }
                }
            } else {
                UserVarients defaultUser = StaticMethods.getDefaultUser(context);
                if (defaultUser != null && defaultUser.getUserId() != 0) {
                    profileData = defaultUser.getUserPlaceJson();
                    return profileData;
                } else {
                    if (userProfile != null) {
                        profileData = userProfile.getUserPlaceJson();
                        return profileData;
                    } else {
                        profileData = StaticMethods.getNoProfileError();
                        return profileData;
                    }
                }
            }
        }

        @JavascriptInterface
        public void FirebaseTracker(String Fire, String EventTrack) {
            // Parameters are split on commas: "a,b,c" gives three values and "" gives one empty
            // value. A null EventTrack throws.
            String[] stringList = EventTrack.split(",");
            tracker.track(context, Fire, stringList);
        }

        @JavascriptInterface
        public void showFeatures(String b) {
            boolean isConnected = StaticMethods.isNetworkAvailable(context);
            if (isConnected) {
                Intent commonPageIntent = new Intent(context, ProductDetails.class);
                commonPageIntent.putExtra("source","free_report_buy");
                commonPageIntent.putExtra("LANGUAGE", languageCode);
                commonPageIntent.putExtra("screen_name",screenName);
                commonPageIntent.putExtra("sku", "LI");
                context.startActivity(commonPageIntent);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }

        @JavascriptInterface
        public void openURL(String url) {
            // Online, the page URL goes to MatchingActivity as the "loadUrl" extra. Offline, the
            // retry prompt is shown instead.
            boolean isConnected = StaticMethods.isNetworkAvailable(context);
            if (isConnected) {
                Intent rashifalIntent = new Intent(context, MatchingActivity.class);
                rashifalIntent.putExtra("loadUrl", url);
                startActivity(rashifalIntent);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }

        @JavascriptInterface
        public void getPriceDetails(String productInfo1) throws JSONException {
            boolean networkAvailable = StaticMethods.isNetworkAvailable(context);
            if (networkAvailable) {
                String description = "Flat0";
                String discount = "Flat0";
                String CIviewReport = "true";
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                if (firebaseAuth.f!=null && firebaseAuth.f.E0()) {
                    CIviewReport = "false";
                }
                // The page's product code replaces selectedSku, which later retryPriceLoad calls
                // reuse.
                selectedSku = productInfo1;
                PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                    @Override
                    public void onSuccess(String priceJson) {
                        // Cached so that a later initPurchase goes directly to startPurchase
                        // without another request.
                        HoroscopeFragment.this.priceJson = priceJson;
                        // Posting ensures loadUrl runs on the view's thread, whichever thread
                        // delivers the price.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The JSON text is inserted as it is, so the page gets an object
                                // literal. For example, {"p":1} becomes
                                // javascript:nextItemPurchaseListener({"p":1}).
                                webView.loadUrl("javascript:nextItemPurchaseListener(" + priceJson + ")");
                            }
                        });
                    }
                });
                priceApiResponseListener.getProductPriceResponse(activity, selectedSku, description,discount,CIviewReport);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }


        /**
         * Always logs the attempt with the install source, "scr_horoscope" and the product code. A
         * cached priceJson starts the purchase at once. Otherwise, when online, the price for
         * skuString1 is fetched first; when offline, only the retry prompt appears.
         */
        @JavascriptInterface
        public void initPurchase(String skuString1) throws JSONException {
            final String type = "scr_horoscope";
            final String description1 = "Flat0";
            final String promoCodeString1 = "Flat0";

            String firebaseTrack = tracker.getInstallSource(activity);
            String firebaseTrack2 = type;
            String firebaseTrack3 = skuString1;
            String []trackParameters = { firebaseTrack,firebaseTrack2,firebaseTrack3};
            tracker.track(activity,FirebaseTracker.MCA_PURCHASE_ATTEMPT,trackParameters);

            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            // Same rule as the other price paths: "false" only when the FirebaseAuth condition
            // holds, otherwise "true".
            final String CIviewReport = firebaseAuth.f != null && firebaseAuth.f.E0() ? "false" : "true";

            if (!priceJson.equals("")) {
                startPurchase(priceJson,CIviewReport);
            } else {
                boolean isConnected = StaticMethods.isNetworkAvailable(context);
                if (isConnected) {
                    selectedSku = skuString1;
                    PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                        @Override
                        public void onSuccess(String priceJson) {
                            startPurchase(priceJson,CIviewReport);
                        }
                    });
                    priceApiResponseListener.getProductPriceResponse(activity, selectedSku, description1,promoCodeString1,CIviewReport);
                } else {
                    StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
                }
            }
        }

        @JavascriptInterface
        public Boolean isInternetAvailable() {
            boolean isConnected = StaticMethods.isNetworkAvailable(context);
            if (isConnected)
                return true;
            else StaticMethods.retry(context,webView);
            return false;
        }

        @JavascriptInterface
        public void AddorEditProfile(String newLanguage) {
            Intent currentPlaceIntent = new Intent(context, UserListAll.class);
            // This preference makes the next onResume clear the cache and reload, so the page
            // reflects the profile chosen in UserListAll.
            SharedPreferenceMethods.setBoolean(context, "profileSwitchHoroscope", true);
            startActivity(currentPlaceIntent);
            activity.overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
            String[] Edit_profile = {"edit_profile","tab_horoscope",""};
            tracker.track(context,FirebaseTracker.MCA_CLICK,Edit_profile);
        }

        @JavascriptInterface
        public String bootstrap() throws JSONException {
            boolean isConnected = StaticMethods.isNetworkAvailable(context);
            if (isConnected) {
                 StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
            }
            else {
                LauncherActivity instance = LauncherActivity.HOLDER.getInstance();
                Snackbar snackbar = Snackbar.make(instance.rootView,getResources().getString(R.string.snackbar_text),Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                snackbar.show();
            }
            return StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
        }
    }

    /**
     * restoreState runs before configureWebView, and the URL is then loaded in every case.
     * Example: a report result of {"0","EN"} sets maskFlag to "0" and the language to "EN"; a
     * first element other than "0" keeps the stored language.
     */
    public final void loadContent(Bundle savedInstanceState) throws JSONException {
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        configureWebView();
        int source = 0;
        String[] reportType = fetchReportType(source,false);
        maskFlag = reportType[0];
        if (maskFlag.equals("0")) {
            languageCode = reportType[1];
        }
        // Uri.encode percent-encodes everything except letters, digits and _-!.~'()*, so the
        // braces, quotes and commas of the profile JSON are escaped. userProfile must be non-null
        // here.
        String url = baseUrl +
                "?v=2.0.4.5-Ben&lang=" + languageCode
                + "&appLang=BEN&mask=" + maskFlag + "&profile=" + Uri.encode(userProfile.getUserPlaceJson());
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        final String description = "Flat0";
        final String discount = "Flat0";
        String CIviewReport = "true";
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.f!=null && firebaseAuth.f.E0()) {
            CIviewReport = "false";
        }
        // The price reply goes to EmptyApiCallback and is dropped; priceJson is not filled by this
        // request.
        ApiDataProcess dataProcess = new ApiDataProcess(new EmptyApiCallback());
        dataProcess.getProductPriceDetails(getActivity(),selectedSku,description,discount,CIviewReport);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A product view is logged only while setMenuVisibility last reported this tab as visible.
        if (menuVisible) {
            ProductEntry productEntry = new ProductEntry("Indepth Horoscope", "Indepth Tab", "N/A", "N/A", "N/A", "LI", "N/A", "N/A", activity, languageHistory);
            MoEngageEventTracker.setProductViewActions(context, productEntry, maskState);
        }
        // Both flags are removed even when offline, where no reload happens. In that case the
        // pending refresh is dropped, apart from the cache clear.
        if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchHoroscope") || SharedPreferenceMethods.getBoolean(activity, "shouldRefreshHoroscope")) {
            webView.clearCache(true);
            configureWebView();
            boolean status = StaticMethods.isNetworkAvailable(context);
            if (status)
                webView.reload();
            SharedPreferenceMethods.removeBoolean(activity, "profileSwitchHoroscope");
            SharedPreferenceMethods.removeBoolean(activity, "shouldRefreshHoroscope");
        }
        // Scheduled on every resume and does nothing while pendingHead is empty. Only getInstance
        // changes pendingHead, so the last requested section is sent again on each resume until
        // getInstance("") is called.
        Handler handler = new Handler();
        handler.postDelayed(new NavigateToHeadTask(HoroscopeFragment.this),200);
        timer.startTime();
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;
    }
}
