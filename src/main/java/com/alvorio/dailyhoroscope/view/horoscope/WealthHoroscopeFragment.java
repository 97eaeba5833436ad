/*
 * Shows the wealth report page in a WebView and exposes a JavaScript bridge named "Android" so the
 * page can call back into the app. onAttach records the context, the activity and the static
 * instance. onViewCreated then reads the base URL, language and default user, and setupWebView
 * configures the WebView, installs the bridge and client, and loads a URL built from the
 * report-type lookup. Bridge calls from the page change the language, fetch prices, open the
 * purchase or profile screens and force cache reloads. Fields such as languageCode, maskMode,
 * priceResponse and productCode are shared between lifecycle methods and bridge methods; the
 * bridge runs off the UI thread, so view work is posted back to it.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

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
import com.alvorio.dailyhoroscope.view.helper.CustomWebViewWealth;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.prediction.activity.MatchingActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import org.json.JSONException;

public class WealthHoroscopeFragment extends Fragment {

    /**
     * Set in onAttach to the most recently attached fragment and never cleared here; getInstance
     * returns it.
     */
    public static WealthHoroscopeFragment instance;
    /**
     * Written by fetchReportType and languageChanged. getActiveProfileData reads it to choose
     * between the temp user and the default user.
     */
    public static boolean useTempProfile;
    public static boolean disableBack;
    public final String screenName = "wealthTab";

    public CustomWebViewWealth webView;
    public ProgressBar progressBar;
    public String languageCode, productCode;
    public Context context;
    public AppCompatActivity activity;
    public UserVarients defaultUser;
    /**
     * Becomes "Unmasked" when the report-type lookup returns "0" in its first slot, otherwise
     * "Masked". It is sent with the product-view event in onResume.
     */
    public String maskState;
    public final String sku = "WL";
    public AppCompatTextView noInternetText;
    /**
     * Empty until getPriceDetails succeeds. A non-empty value lets initPurchase skip the price
     * request.
     */
    public String priceResponse = "";
    /**
     * First element of the report-type result, sent to the page as the mask query parameter.
     */
    public String maskMode = "1";
    public ArrayList<String> languageList;
    public String apiVersion = "";
    public String baseUrl = "";

    /**
     * Joined by toArrayRep into the content string passed to getReportType.
     */
    public final String [] reportTypes = {"WL", "CMWD", "CWCN"};
    public LauncherActivity launcherActivity;
    public final Timer timer = new Timer(new Handler());
    /**
     * Mirrors setMenuVisibility so onResume tracks a product view only while this tab is the one
     * shown.
     */
    public boolean isVisibleToUser = false;
    public final FirebaseTracker tracker = new FirebaseTracker();

    public static synchronized WealthHoroscopeFragment getInstance() {
        return instance;
    }

    /**
     * Stores isTempProfile statically, then looks up the report type for the current language.
     * result[0] decides maskState: for example {"0", x} gives "Unmasked" and {"1", x} gives
     * "Masked". languageList is rebuilt with the languageCode held at call time. In setupWebView,
     * that is the code before it is replaced by result[1]. The result must have at least one
     * element and activity must be set.
     */
    public String[] fetchReportType(int fetchDefault, boolean isTempProfile) {
        useTempProfile = isTempProfile;
        String[] result;
        String apiContent = StaticMethods.toArrayRep(reportTypes);
        result = StaticMethods.getReportType(activity, apiContent, languageCode, fetchDefault, isTempProfile);
        maskState = "Masked";
        languageList = new ArrayList<>();
        languageList.add(languageCode);
        if(result[0].equals("0")){
            maskState = "Unmasked";
        }

        return result;
    }

    public void requestProductPrice(){
        if (StaticMethods.isNetworkAvailable(context)) {
            // The user counts as anonymous unless f is non-null and its E0 check returns true; a
            // null f therefore yields "true".
            boolean isAnonymousUser = !((FirebaseAuth.getInstance().f) != null && FirebaseAuth.getInstance().f.E0());
            PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new FallbackPriceListener(WealthHoroscopeFragment.this, String.valueOf(isAnonymousUser)));
            priceApiResponseListener.getProductPriceResponse(activity, productCode, "Flat0", "Flat0", String.valueOf(isAnonymousUser));
        } else {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until Retry is tapped or it is
            // dismissed. It is anchored to the launcher's root layout, so the LauncherActivity
            // holder must hold an instance.
            Snackbar snackbar = Snackbar.make(LauncherActivity.HOLDER.getInstance().rootLayout, getResources().getString(R.string.snackbar_text), -2);
            snackbar.setAction("Retry", new FallbackRetryListener(WealthHoroscopeFragment.this));
            snackbar.show();
        }
    }

    /**
     * Launches ProductDetails with the source, language, screen name and sku extras. Any
     * exception, including a database failure, is printed and swallowed, so the purchase screen
     * simply does not open.
     */
    public void openPurchase(String priceResponseCallback, String isAnonymousUser){
        try {
            HoroscopeDatabaseHelper horoscopeDatabaseHelper = HoroscopeDatabaseHelper.getInstance(activity);
            // The temp user slot is emptied and then refilled with the current default user, so
            // the purchase flow starts from the default profile.
            horoscopeDatabaseHelper.clearTempUser();
            horoscopeDatabaseHelper.saveTempUser(StaticMethods.getDefaultUser(activity));
            String source = "free_report_buy";
            Intent intent = new Intent(context, ProductDetails.class);
            intent.putExtra("source", source);
            intent.putExtra("LANGUAGE", languageCode);
            intent.putExtra("screen_name", screenName);
            intent.putExtra("sku", sku);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            // The buy-now event is recorded only after startActivity returns without throwing.
            MoEngageEventTracker.setBuyNowActions(context, sku, screenName);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // activity stays null when the host is not an AppCompatActivity, and most methods here
        // dereference it.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        instance = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If inflation throws, null is returned, onViewCreated is not called, and webView stays
        // null.
        View fragmentView = null;
        try {
            fragmentView = inflater.inflate(R.layout.wealth_content, container, false);
        } catch (Exception e) {
            return null;
        }
        return fragmentView;
    }

    /**
     * Call this after every clearCache, because it picks the cache mode from connectivity at that
     * moment. Online, cached copies are preferred and the network is used otherwise; offline, only
     * the cache is used, so a previously loaded page can still show.
     */
    public void configureCache(){
        context.getApplicationContext().getCacheDir().getAbsolutePath();

        // enable file access
        webView.getSettings().setAllowFileAccess(true);

        if (StaticMethods.isNetworkAvailable(context)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    /**
     * Order matters: the bridge and client are installed before loadUrl, so the first page load
     * can already call Android methods and its links go through WealthWebViewClient.
     */
    public void setupWebView() throws JSONException {

        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        configureCache();

        // Enable DOM storage
        webSettings.setDomStorageEnabled(true);

        // Enable database for web storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The page reaches these methods as window.Android.*, so renaming the interface breaks
        // every call from the page.
        webView.addJavascriptInterface(new WealthJsBridge(context), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WealthWebViewClient());

        String loadUrl;
        String[] setReportType = fetchReportType(0, false);
        maskMode = setReportType[0];

        // Only when the first slot is "0" does the lookup's second slot replace the language used
        // in the URL.
        if(setReportType[0].equals("0"))
            languageCode = setReportType[1];

        loadUrl = baseUrl + "?v=2.0.4.5-Ben&lang="+languageCode+"&appLang="+"BEN"
                +"&mask="+maskMode+"&profile="+Uri.encode(defaultUser != null ? defaultUser.getUserPlaceJson() : StaticMethods.getNoProfileError());

        // The bar stays visible until onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(loadUrl);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // baseUrl must be set before setupWebView builds the URL and before isBaseHost compares
        // hosts.
        baseUrl = StaticMethods.getWealthBaseurl();

        webView = view.findViewById(R.id.web_view);
        noInternetText = view.findViewById(R.id.iv_no_internet);
        progressBar = view.findViewById(R.id.progress_web);
        languageCode = StaticMethods.getLanguageCode(context);

        webView.setFragment(this);

        // Assumes the host activity is a LauncherActivity; the cast throws otherwise.
        launcherActivity = (LauncherActivity) getActivity();

        defaultUser = StaticMethods.getDefaultUser(activity);

        // A JSONException is only printed, leaving the WebView configured but with no page loaded.
        try {
            setupWebView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisibleToUser) {
            ProductEntry entry = new ProductEntry("Wealth Horoscope", "Wealth Tab","N/A","N/A","N/A", "WL","N/A", "N/A", activity, languageList);
            MoEngageEventTracker.setProductViewActions(context, entry, maskState);

        }
        // AddorEditProfile sets "profileSwitchWealth" before opening the profile list, so
        // returning here forces a fresh load. Either flag clears the cache and resets the cache
        // mode. The reload happens only online, but both flags are removed either way, so an
        // offline resume does not retry on a later resume.
        if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchWealth") || SharedPreferenceMethods.getBoolean(activity, "shouldRefreshWealth")) {
            webView.clearCache(true);
            configureCache();
            if (StaticMethods.isNetworkAvailable(context)) {
                webView.reload();
            }
            SharedPreferenceMethods.removeBoolean(activity, "profileSwitchWealth");
            SharedPreferenceMethods.removeBoolean(activity, "shouldRefreshWealth");
        }
        // The timer restarts on every resume, including returns from screens opened by the bridge.
        timer.startTime();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The hosting pager calls this to mark the tab as shown or hidden; onResume reads the
        // stored value.
        isVisibleToUser = menuVisible;
    }

    /**
     * Its methods are invoked by page script on a WebView background thread, so anything touching
     * views is posted to the UI thread.
     */
    public class WealthJsBridge {

        public final Context context;

        public WealthJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void languageChanged(String languageCode) {
            // A language change always returns to the default profile rather than the temp one.
            useTempProfile = false;
            String[] result;
            // The parameter shadows the field. The upper-cased value, for example "ben" becoming
            // "BEN", is copied to the fragment so that fetchReportType and later URL builds use
            // it.
            languageCode = languageCode.toUpperCase();
            WealthHoroscopeFragment.this.languageCode = languageCode;
            // Unlike setupWebView, the lookup passes fetchDefault 1, and its second slot is not
            // used: the page's own language goes into the URL.
            result = fetchReportType(1, false);
            maskMode = result[0];
            String loadUrl = baseUrl + "?v=2.0.4.5-Ben&lang="+languageCode+"&appLang="+"BEN"
                    +"&mask="+maskMode+"&profile="+Uri.encode(defaultUser.getUserPlaceJson());
            // loadUrl must run on the UI thread, so the cache reset and load are posted to the
            // WebView.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                    configureCache();
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(loadUrl);
                }
            });
        }

        @JavascriptInterface
        public String getApplicationLanguage() {
            return CurrentSelectedStaticVariables.languageCode;
        }

        @JavascriptInterface
        public void AddorEditProfile(String from) {
            Intent intent = new Intent(context, UserListAll.class);
            // The flag is set before leaving so that onResume reloads the page for the chosen
            // profile.
            SharedPreferenceMethods.setBoolean(context, "profileSwitchWealth", true);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

            String[] data = {"edit_profile", "tab_wealth", ""};
            tracker.track(context, FirebaseTracker.MCA_CLICK, data);
        }

        @JavascriptInterface
        public void isHamMenuVisible(boolean isHamMenuVisible) {

        }

        @JavascriptInterface
        public void initPurchase(String productId) throws JSONException {
            String[] data = {tracker.getInstallSource(activity), "scr_wealth", productId};
            tracker.track(activity, FirebaseTracker.MCA_PURCHASE_ATTEMPT, data);
            boolean isAnonymousUser = !((FirebaseAuth.getInstance().f) != null && FirebaseAuth.getInstance().f.E0());

            if(!priceResponse.equals("")){
                openPurchase(priceResponse, String.valueOf(isAnonymousUser));
            } else {
                if (StaticMethods.isNetworkAvailable(context)) {
                    WealthHoroscopeFragment.this.productCode = productId;
                    PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                        @Override
                        public void onSuccess(String priceResponseCallback) {
                            openPurchase(priceResponseCallback, String.valueOf(isAnonymousUser));
                        }
                    });
                    priceApiResponseListener.getProductPriceResponse(activity, productCode, "Flat0", "Flat0", String.valueOf(isAnonymousUser));
                } else {
                    StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootLayout);
                }
            }
        }

        @JavascriptInterface
        public void getPriceDetails(String productId) throws JSONException {
            if (StaticMethods.isNetworkAvailable(context)) {
                boolean isAnonymousUser = !((FirebaseAuth.getInstance().f) != null && FirebaseAuth.getInstance().f.E0());
                WealthHoroscopeFragment.this.productCode = productId;
                PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                    @Override
                    public void onSuccess(String priceResponseCallback) {
                        priceResponse = priceResponseCallback;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder javaScript = new StringBuilder();
                                javaScript.append("javascript:");
                                javaScript.append("nextItemPurchaseListener(");
                                javaScript.append(priceResponseCallback);
                                javaScript.append(")");
                                webView.loadUrl(javaScript.toString());
                            }
                        });

                    }
                });
                priceApiResponseListener.getProductPriceResponse(activity, productCode, "Flat0", "Flat0", String.valueOf(isAnonymousUser));
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootLayout);
            }
        }

        @JavascriptInterface
        public void getApiVersionCode(String versionCode) {
            // The stored "wealthApiVersion" is compared with the version the page reports. For
            // example, stored "3" and page "4" clears the cache and reloads, while an empty stored
            // value never triggers a reload. This method does not write the stored value.
            apiVersion = SharedPreferenceMethods.getFromSharedPreference(activity, "wealthApiVersion");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!apiVersion.equals("")) {
                        if (!apiVersion.equals(versionCode)) {
                            webView.clearCache(true);
                            configureCache();
                            webView.reload();
                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public String getActiveProfileData() throws JSONException {
            // A user with id 0 is treated as absent. The fallback is the defaultUser captured at
            // view creation, then the no-profile error JSON.
            UserVarients user = useTempProfile ? StaticMethods.getTempUser(context) : StaticMethods.getDefaultUser(context);

            if(user != null && user.getUserId() != 0L){
                return user.getUserPlaceJson();
            }

            if(defaultUser != null){
                return defaultUser.getUserPlaceJson();
            }
            return StaticMethods.getNoProfileError();
        }

        @JavascriptInterface
        public Boolean isInternetAvailable() {
            if (StaticMethods.isNetworkAvailable(context)) {
                return true;
            }
            // When offline, a retry prompt is shown on the WebView itself before false is
            // returned.
            StaticMethods.retry(context, webView);
            return false;
        }

        @JavascriptInterface
        public String bootstrap() throws JSONException {
            if (StaticMethods.isNetworkAvailable(context)) {
                StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                getInstance();
            } else {
                Snackbar snackbar = Snackbar.make(LauncherActivity.HOLDER.getInstance().rootLayout, WealthHoroscopeFragment.this.getResources().getString(R.string.snackbar_text), -2);
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                            getInstance();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                snackbar.show();
            }
            return StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
        }

        @JavascriptInterface
        public void showFeatures(String from) {
            if (StaticMethods.isNetworkAvailable(context)) {
                String source = "free_report_buy";
                Intent intent = new Intent(context, ProductDetails.class);
                intent.putExtra("source", source);
                intent.putExtra("screen_name", screenName);
                intent.putExtra("LANGUAGE", languageCode);
                intent.putExtra("sku", sku);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootLayout);
            }
        }

        @JavascriptInterface
        public void openURL(String url) {
            Context fragmentContext = WealthHoroscopeFragment.this.context;
            if (StaticMethods.isNetworkAvailable(fragmentContext)) {
                Intent intent = new Intent(fragmentContext, MatchingActivity.class);
                intent.putExtra("loadUrl", url);
                startActivity(intent);
            } else {
                StaticMethods.retry(fragmentContext, LauncherActivity.HOLDER.getInstance().rootLayout);
            }

        }

        @JavascriptInterface
        public void FirebaseTracker(String eventName, String tracks) {
            // Values are split on commas, so "a,b" becomes ["a","b"] and a single value that
            // itself contains a comma cannot be sent.
            String[] trackList = tracks.split(",");
            tracker.track(context, eventName, trackList);
        }
    }

    public class WealthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isBaseHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * The comparison ignores case, so hosts "Example.org" and "example.org" match. A null host
         * on either side gives false.
         */
        private boolean isBaseHost(String url) {
            if (url == null || baseUrl == null) {
                return false;
            }
            String baseHost = Uri.parse(baseUrl).getHost();
            String host = Uri.parse(url).getHost();
            return baseHost != null && baseHost.equalsIgnoreCase(host);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // The 200 ms delay lets the page lay out before scrolling back to the top.
            final Handler handler = new Handler();
            final int delay = 200; //milliseconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.scrollTo(0, 0);
                }
            }, delay);

            // The page replaces the no-internet text only when online; offline, a cache-only load
            // leaves the current visibility unchanged.
            if (StaticMethods.isNetworkAvailable(context)) {
                webView.setVisibility(View.VISIBLE);
                WealthHoroscopeFragment.this.noInternetText.setVisibility(View.GONE);
            }

            // The null check covers a page finishing before the progress bar field is assigned.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only ERROR_UNKNOWN swaps the page for the no-internet text; other error codes leave
            // the WebView shown.
            if (errorCode == WebViewClient.ERROR_UNKNOWN) {
                noInternetText.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }
    }
}
