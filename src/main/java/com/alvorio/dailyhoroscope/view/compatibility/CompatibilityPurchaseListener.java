/*
 * Handles a click that starts a purchase from the compatibility web view screen. It first saves
 * the profile data to shared preferences. If StaticMethods.isSingleProductInCart returns true, it
 * shows a snack bar. Otherwise, when the screen's price map is non-empty, it copies the known
 * price entries onto the screen and passes them, with the profile, request data, report type and a
 * timestamp, to CartEntryListener.enterCartDetails, then clears two consultancy keys and records a
 * buy-now event. All shared state lives on the CompatibilityWebView passed in.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;


import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CompatibilityPurchaseListener implements View.OnClickListener {
    public final CompatibilityWebView webView;
    public final String profileData;
    public final ProgressBar progressBar;
    public final String requestData;
    public final String reportType;

    /**
     * Profile, request and report values are fixed when the listener is built, while the SKU,
     * prices, user variants and cart callback are read from the web view at click time.
     */
    public CompatibilityPurchaseListener(CompatibilityWebView webView, String profileData, ProgressBar progressBar, String requestData, String reportType) {
        this.webView = webView;
        this.profileData = profileData;
        this.progressBar = progressBar;
        this.requestData = requestData;
        this.reportType = reportType;
    }

    @Override
    public final void onClick(View view) {
        String profileData = this.profileData;
        ProgressBar progressBar = this.progressBar;
        String requestData = this.requestData;
        String reportType = this.reportType;
        CompatibilityWebView compatibilityWebView = this.webView;
        String productSku = compatibilityWebView.productSku;
        String userPlaceJson = null;
        try {
            // Saved before any other check, so the profile is stored even when the click ends in
            // the snack bar or at an empty price map.
            SharedPreferenceMethods.setToSharedPreference(compatibilityWebView, "poruthamProfiles", profileData);
            // Locale.ENGLISH fixes the formatting symbols so the timestamp text does not change
            // with the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.ENGLISH);
            Date date = new Date();
            String skuProducts = StaticMethods.getSkuProducts(compatibilityWebView, productSku);
            if (!StaticMethods.isSingleProductInCart(compatibilityWebView)) {
                // With an empty price map nothing further happens: no progress bar, no cart entry
                // and no feedback.
                if (compatibilityWebView.getPriceDetails().size() > 0) {
                    // Each price field is overwritten only when its key exists with a non-null
                    // value, otherwise the value already on the web view is kept; String.valueOf
                    // turns a stored 499 into "499".
                    if (compatibilityWebView.getPriceDetails().containsKey("BASE_PRICE") && compatibilityWebView.getPriceDetails().get("BASE_PRICE") != null) {
                        compatibilityWebView.basePrice = String.valueOf(compatibilityWebView.getPriceDetails().get("BASE_PRICE"));
                    }
                    if (compatibilityWebView.getPriceDetails().containsKey("DEFAULT_DISCOUNT") && compatibilityWebView.getPriceDetails().get("DEFAULT_DISCOUNT") != null) {
                        compatibilityWebView.defaultDiscount = String.valueOf(compatibilityWebView.getPriceDetails().get("DEFAULT_DISCOUNT"));
                    }
                    if (compatibilityWebView.getPriceDetails().containsKey("APP_SPECIAL_DISCOUNT") && compatibilityWebView.getPriceDetails().get("APP_SPECIAL_DISCOUNT") != null) {
                        compatibilityWebView.appSpecialDiscount = String.valueOf(compatibilityWebView.getPriceDetails().get("APP_SPECIAL_DISCOUNT"));
                    }
                    if (compatibilityWebView.getPriceDetails().containsKey("SUBSCRIPTION_DISCOUNT") && compatibilityWebView.getPriceDetails().get("SUBSCRIPTION_DISCOUNT") != null) {
                        compatibilityWebView.subscriptionDiscount = String.valueOf(compatibilityWebView.getPriceDetails().get("SUBSCRIPTION_DISCOUNT"));
                    }
                    if (compatibilityWebView.getPriceDetails().containsKey("COUPON_DISCOUNT") && compatibilityWebView.getPriceDetails().get("COUPON_DISCOUNT") != null) {
                        compatibilityWebView.couponDiscount = String.valueOf(compatibilityWebView.getPriceDetails().get("COUPON_DISCOUNT"));
                    }
                    // Shown before the cart request and never hidden in this method; the bar is
                    // handed on to both the callback and enterCartDetails.
                    progressBar.setVisibility(0);
                    CartEntryListener cartEntryListener = new CartEntryListener(new CompatibilityCartCallback(progressBar, compatibilityWebView));
                    String sku = compatibilityWebView.productSku;
                    String productPrice = StaticMethods.getProductPrice(sku);
                    // userPlaceJson stays null when the web view has no user variants.
                    UserVarients userVarients = compatibilityWebView.userVarients;
                    if (userVarients != null) {
                        userPlaceJson = userVarients.getUserPlaceJson();
                    }

                    // Arguments are positional, so their order must match enterCartDetails; the
                    // price strings are the ones just refreshed above, and the last four are an
                    // empty string, null, the progress bar and the web view's own cart callback.
                    cartEntryListener.enterCartDetails(
                            compatibilityWebView,
                            skuProducts,
                            sku,
                            productPrice,
                            userPlaceJson,
                            profileData,
                            requestData,
                            compatibilityWebView.basePrice,
                            compatibilityWebView.defaultDiscount,
                            compatibilityWebView.appSpecialDiscount,
                            compatibilityWebView.subscriptionDiscount,
                            compatibilityWebView.couponDiscount,
                            compatibilityWebView.finalPrice,
                            simpleDateFormat.format(date),
                            compatibilityWebView.cartSource,
                            reportType,
                            "", null, progressBar, compatibilityWebView.cartCallback);
                    // Runs as soon as enterCartDetails returns, without looking at its outcome.
                    SharedPreferenceMethods.removeBoolean(compatibilityWebView, "consultancyPurchase");
                    SharedPreferenceMethods.removeSharedPreference(compatibilityWebView, "consultancyPurchaseData");
                    MoEngageEventTracker.setBuyNowActions(compatibilityWebView, productSku, "Get My Full Matching Report");
                }
            } else {
                WebView webView = compatibilityWebView.webView;
                if (webView == null) {
                    webView = null;
                }
                // Shown instead of a cart entry; the profile saved at the start is left in place.
                StaticMethods.showSnackBar(compatibilityWebView, webView, Boolean.TRUE);
            }
        } catch (Exception e) {
            // Any exception in the steps above is printed and swallowed, so the click gives no
            // further reaction.
            e.printStackTrace();
        }
    }
}
