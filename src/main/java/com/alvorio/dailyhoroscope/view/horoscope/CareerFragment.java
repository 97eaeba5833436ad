/*
 * Shows a web-based career horoscope tab in a WebView and bridges that page to native screens.
 * onAttach stores the context and the static currentInstance. onViewCreated then finds the views,
 * language and default user, and calls setupWebView, which configures the WebView, registers
 * CareerJsInterface as "Android" and loads baseUrl with language, mask and URL-encoded profile
 * parameters. The page calls back through that interface to read config and profiles, fetch
 * prices, start purchases, switch language or edit profiles. Fields such as languageCode,
 * maskValue, productPrice and the static useTempProfile are shared between these callbacks,
 * onResume and helper classes like CareerUrlLoader.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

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
import com.alvorio.dailyhoroscope.view.helper.CustomWebViewCareer;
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

public class CareerFragment extends Fragment {
    public final String screenName = "careerTab";
    /**
     * This SKU is always the one sent to ProductDetails, whatever sku the page passed in.
     */
    public final String productCode = "CP";
    /**
     * Set in onAttach and never cleared in this class, so getInstance returns the most recently
     * attached fragment, or null before any attach.
     */
    public static CareerFragment currentInstance;
    public AppCompatActivity activity;
    public CustomWebViewCareer webView;
    public UserVarients user;
    public ProgressBar progressBar;
    public LauncherActivity launcherActivity;
    public AppCompatTextView noInternetView;
    public boolean menuVisible = false;
    public Context context;
    /**
     * An empty productPrice means no price has been fetched yet, and initPurchase then fetches one
     * before opening details. maskStatus is written by fetchReportTypes.
     */
    public String productPrice = "", maskStatus, languageCode, maskValue = "1", apiVersion = "";
    /**
     * Static, so it is shared across instances and helpers. It picks the temporary user over the
     * default one in getActiveProfileData.
     */
    public static boolean useTempProfile;
    public static boolean disableBack;
    /**
     * selectedSku holds the last sku sent to a price request, and buyProduct reuses it. It stays
     * null until the page asks for a price or a purchase.
     */
    public String baseUrl="",selectedSku;

    /**
     * These codes are joined by StaticMethods.toArrayRep and passed to getReportType to decide the
     * mask.
     */
    public final String reportTypes[] = {"CP", "CCYM", "CIJC", "CWCN", "CMGC"};

    public ArrayList<String> languageHistory;
    /**
     * Restarted on every onResume.
     */
    public final Timer timer = new Timer(new Handler());
    public final FirebaseTracker tracker = new FirebaseTracker();

    public static synchronized CareerFragment getInstance() {
        return CareerFragment.currentInstance;
    }

    // Methods exposed to the career web page as the "Android" JavaScript object.
    public final class CareerJsInterface {
        /**
         * Context captured when setupWebView registers the interface.
         */
        public final Context context;

        public CareerJsInterface(Context context){
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public String bootstrap() throws JSONException {

            if (StaticMethods.isNetworkAvailable(context)) {
                 StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();

            } else {
                // The snackbar is anchored on LauncherActivity.HOLDER's rootView, so this assumes
                // the tab is hosted by LauncherActivity.
                Snackbar snackbar = Snackbar
                        .make(LauncherActivity.HOLDER.getInstance().rootView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                snackbar.show();
            }
            String categories =  StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();

            return categories;
        }

        @android.webkit.JavascriptInterface
        public void isHamMenuVisible(boolean visible) {
        }

        @android.webkit.JavascriptInterface
        public void openURL(String referralLink) {
            if (StaticMethods.isNetworkAvailable(CareerFragment.this.context)) {
                Intent intent = new Intent(CareerFragment.this.context, MatchingActivity.class);
                intent.putExtra("loadUrl", referralLink);
                startActivity(intent);
            } else {
                StaticMethods.retry(CareerFragment.this.context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }
        @android.webkit.JavascriptInterface
        public void getPriceDetails(String sku) throws JSONException {
            if (StaticMethods.isNetworkAvailable(context)) {
                String guestFlag;
                if (FirebaseAuth.getInstance().f != null) {
                    guestFlag = FirebaseAuth.getInstance().f.E0() ? "false" : "true";
                } else guestFlag = "true";
                selectedSku = sku;
                new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                    @Override
                    public void onSuccess(String price) {
                        productPrice = price;
                        // JavaScript interface methods are called off the main thread, and WebView
                        // calls such as loadUrl must run on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The price is inserted unquoted, so the page receives it as a
                                // JavaScript expression. For example, "99" becomes
                                // javascript:nextItemPurchaseListener(99).
                                webView.loadUrl("javascript:nextItemPurchaseListener(" + price + ")");
                            }
                        });
                    }
                }).getProductPriceResponse(activity, selectedSku, "Flat0", "Flat0", guestFlag);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }
        @android.webkit.JavascriptInterface
        public String getApplicationLanguage() {
            return CurrentSelectedStaticVariables.languageCode;
        }

        @android.webkit.JavascriptInterface
        public void languageChanged(String lang) {
            useTempProfile = false;
            final String langeuaeCode = lang.toUpperCase();
            languageCode = langeuaeCode;
            maskValue = fetchReportTypes(1, false)[0];
            String webviewUrl = baseUrl + "?v=2.0.4.5-Ben&lang=" + languageCode + "&appLang=BEN&mask=" + maskValue + "&profile=" +
                    Uri.encode(user.getUserPlaceJson());
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                    // Cache mode is reapplied for current connectivity before the fresh load.
                    configureCache();
                    progressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(webviewUrl);
                }
            });
        }
        @android.webkit.JavascriptInterface
        public void showFeatures(String feature) {
            if (StaticMethods.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, ProductDetails.class);
                intent.putExtra("source","free_report_buy");
                intent.putExtra("LANGUAGE",languageCode);
                intent.putExtra("screen_name",screenName);
                intent.putExtra("sku",productCode);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
            }
        }
        @android.webkit.JavascriptInterface
        public void initPurchase(String item_sku) throws JSONException {

            tracker. track(activity,FirebaseTracker.MCA_PURCHASE_ATTEMPT,tracker.getInstallSource(activity),"scr_career",item_sku);
            String guestFlag;
            if (FirebaseAuth.getInstance().f != null) {
                guestFlag = FirebaseAuth.getInstance().f.E0() ? "false" : "true";
            } else guestFlag = "true";
            if(productPrice.equals("")){
                if (StaticMethods.isNetworkAvailable(context)) {
                    selectedSku = item_sku;
                    new PriceApiResponseListener(new PriceApiResponseListener.PriceSuccessListener() {
                        @Override
                        public void onSuccess(String price) {
                            openProductDetails(price,guestFlag);

                        }
                    }).getProductPriceResponse(activity, selectedSku, "Flat0", "Flat0", guestFlag);
                } else {
                    StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance().rootView);
                }

            }
            else openProductDetails(productPrice,guestFlag);
        }
        @android.webkit.JavascriptInterface
        public Boolean isInternetAvailable() {
            if (StaticMethods.isNetworkAvailable(context)) return true;
            else StaticMethods.retry(context, (webView));
            return false;
        }

        @android.webkit.JavascriptInterface
        public String getActiveProfileData() throws JSONException {
            UserVarients tempUser;
            if (useTempProfile) {
                tempUser = StaticMethods.getTempUser(context);
            } else {
                tempUser = StaticMethods.getDefaultUser(context);
            }
            if (tempUser != null && tempUser.getUserId() != 0) {
                return tempUser.getUserPlaceJson();

            } else {
                if (user != null)
                    return user.getUserPlaceJson();
            }
            return StaticMethods.getNoProfileError();

        }

        @android.webkit.JavascriptInterface
        public void getApiVersionCode(final String version) {

            apiVersion = SharedPreferenceMethods.getFromSharedPreference(activity, "careerApiVersion");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!apiVersion.equals("") && !apiVersion.equals(version)) {
                        webView.clearCache(true);
                        configureCache();
                        webView.reload();
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void AddorEditProfile(String value) {
            Intent intent = new Intent(context, UserListAll.class);
            // The flag is set before launching UserListAll, so onResume reloads the page with the
            // switched profile when the user returns.
            SharedPreferenceMethods.setBoolean(context, "profileSwitchCareer", true);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            tracker. track(context,FirebaseTracker.MCA_CLICK,"edit_profile","tab_career","");

        }
        @android.webkit.JavascriptInterface
        public void FirebaseTracker(String eventName, String value) {
            String[] tempArray = value.split(",");
            tracker. track(context,eventName,tempArray);
        }


    }

    /**
     * Beyond returning the mask array, this sets useTempProfile to profileType and resets
     * languageHistory to the current language only. It sets maskStatus to "Unmasked" when the
     * first element is "0" and to "Masked" otherwise. setupWebView also reads element 1.
     */
    public final String[] fetchReportTypes(final int urlType, boolean profileType) {
        useTempProfile = profileType;
        String ReportType = StaticMethods.toArrayRep(reportTypes);
        String[] masktype = StaticMethods.getReportType(activity, ReportType, languageCode, urlType, profileType);
        maskStatus = "Masked";
        languageHistory = new ArrayList<>();
        languageHistory.add(languageCode);
        if (masktype[0].equals("0")) {
            maskStatus = "Unmasked";
        }
        return masktype;
    }



    /**
     * Fetches the price for selectedSku, and CareerPriceListener then opens product details. When
     * offline, the snackbar's Retry calls this method again through RetryClickListener, so each
     * tap either proceeds or shows a new snackbar.
     */
    public final void buyProduct() {
        if (StaticMethods.isNetworkAvailable(context)) {
            String guestFlag;
            if (FirebaseAuth.getInstance().f != null) {
                guestFlag = FirebaseAuth.getInstance().f.E0() ? "false" : "true";
            } else guestFlag = "true";
            new PriceApiResponseListener(new CareerPriceListener(this, guestFlag))
                    .getProductPriceResponse(activity,
                            selectedSku, "Flat0", "Flat0", guestFlag);
        } else {
            Snackbar snackbar = Snackbar
                    .make(LauncherActivity.HOLDER.getInstance().rootView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Retry", new RetryClickListener(this));
            snackbar.show();
        }
    }

    /**
     * Replaces the stored temporary user with the default user before opening ProductDetails. Any
     * exception is printed and swallowed, which also skips the MoEngageEventTracker call.
     */
    public final void openProductDetails(String price,String guestFlag) {
        String source = "free_report_buy";
        String screen_name = screenName;
        try {
            HoroscopeDatabaseHelper dbHelper = HoroscopeDatabaseHelper.getInstance(activity);
            dbHelper.clearTempUser();
            dbHelper.saveTempUser(StaticMethods.getDefaultUser(activity));
            Intent intent = new Intent(context, ProductDetails.class);
            intent.putExtra("source", source);
            intent.putExtra("LANGUAGE", languageCode);
            intent.putExtra("screen_name", screen_name);
            intent.putExtra("sku", productCode);
            startActivity(intent);

            String orgLinkClick = productCode;
            //For moengage tracking
            MoEngageEventTracker.setBuyNowActions(context, orgLinkClick, screen_name);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, cached pages are used when present and the network otherwise. Offline, only the
     * cache is used, so a page loaded earlier can still appear without a connection.
     */
    public final void configureCache() {
         context.getApplicationContext().getCacheDir().getAbsolutePath();
         webView.getSettings().setAllowFileAccess(true);

         if (StaticMethods.isNetworkAvailable(context)) {
             webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

         } else {
             webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
         }
     }

    /**
     * The settings, the "Android" interface and the WebViewClient are all set before loadUrl, so
     * the page can call back on its first load. This reads baseUrl, languageCode and user, which
     * onViewCreated sets beforehand.
     */
    public final void setupWebView() throws JSONException {
        webView.getSettings().setJavaScriptEnabled(true);
        configureCache();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.addJavascriptInterface(new CareerJsInterface(context), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CareerFragment.CareerWebViewClient());


        String url;
        String[] maskType = fetchReportTypes(0, false);
        maskValue = maskType[0];

        // A mask of "0" also supplies the language. For example, ["0","EN"] loads lang=EN with
        // mask=0.
        if (maskValue.equals("0")) languageCode = maskType[1];

        // The profile JSON is URL-encoded so its quotes and braces survive as a single query
        // value.
        url = baseUrl + "?v=2.0.4.5-Ben&lang=" + languageCode + "&appLang=BEN&mask=" + maskValue + "&profile=" +
                Uri.encode(user.getUserPlaceJson());
        progressBar.setVisibility(View.VISIBLE);
        Log.d("webviewUrl", url);
        webView.loadUrl(url);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof AppCompatActivity)
            activity = (AppCompatActivity) context;
        CareerFragment.currentInstance = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.career_content, container, false);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(menuVisible){
            ProductEntry entry = new ProductEntry("Career Horoscope","Career Tab","N/A","N/A","N/A",productCode,"N/A","N/A", activity, languageHistory);
            MoEngageEventTracker.setProductViewActions(context,entry, maskStatus);
        }


        if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchCareer") ||
                SharedPreferenceMethods.getBoolean(activity, "shouldRefreshCareer")){
            webView.clearCache(true);
            configureCache();
            if (StaticMethods.isNetworkAvailable(context)) {
                webView.reload();
            }
            SharedPreferenceMethods.removeBoolean(activity,"profileSwitchCareer");
            SharedPreferenceMethods.removeBoolean(activity,"shouldRefreshCareer");

        }
        timer.startTime();

    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseUrl = StaticMethods.getCareerBaseurl();
        webView = view.findViewById(R.id.web_view);
        noInternetView =  view.findViewById(R.id.iv_no_internet);

        progressBar =  view.findViewById(R.id.progress_web);
        languageCode = StaticMethods.getLanguageCode(context);

        webView.setFragment(this);

        launcherActivity = (LauncherActivity) getActivity();
        user = StaticMethods.getDefaultUser(activity);
        try {
            setupWebView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps same-origin pages inside the WebView, hands other links to external apps, and toggles
     * between the page, the progress bar and the no-internet view.
     */
    public final class CareerWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, final String url) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.scrollTo(0, 0);
                }
            }, 200);

            if(StaticMethods.isNetworkAvailable(context)){
                webView.setVisibility(View.VISIBLE);
                noInternetView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view,String url,Bitmap favicon){
            super.onPageStarted(view,url,favicon);

        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isCareerPage(url)) {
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
         * Compares host and scheme case-insensitively and ignores the path. A link that differs
         * only by http versus https counts as external. Returns false when baseUrl has no host.
         */
        private boolean isCareerPage(String url) {
            Uri base = Uri.parse(baseUrl);
            Uri target = Uri.parse(url);
            return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (errorCode == -1) {
                noInternetView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }


}
