/*
 * Renders the report HTML passed in the intent and wires the back and buy buttons, then asks the
 * price API for the prices of productSku. The @JvmField properties compile to plain public fields,
 * so Java code such as a click listener or cart callback can read and set them directly. The price
 * request is answered later, so until it returns priceDetails is the empty map created with the
 * activity.
 */
package com.alvorio.dailyhoroscope.view.compatibility

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.horoscope.bengali.R

/**
 * The matching (porutham) report for a pair of profiles: shows the report page the server sent
 * ("data"), and its buy button puts the full matching report ("SM") in the cart with the prices
 * loaded for it. The page is shown as sent: nothing here lifts the report's mask.
 */
class CompatibilityWebView : AppCompatActivity() {
    /**
     * Null until onCreate finds the view.
     */
    @JvmField var webView: WebView? = null
    /**
     * The SKU sent with the price request at the end of onCreate.
     */
    @JvmField var productSku = "SM"
    /**
     * The price parts start empty and no code in this class assigns them.
     */
    @JvmField var basePrice = ""
    @JvmField var defaultDiscount = ""
    @JvmField var appSpecialDiscount = ""
    @JvmField var subscriptionDiscount = ""
    @JvmField var couponDiscount = ""
    @JvmField var finalPrice = ""
    @JvmField var userVarients: UserVarients? = null
    // The cart entry's profile index slot and its add/buy status ("cart_product_status").
    @JvmField var cartSource = ""
    @JvmField var cartCallback = "buy_now"
    private var priceDetails = HashMap<String, String>()

    /**
     * Returns the live map; an answer with prices replaces it whole rather than merging into it.
     */
    fun getPriceDetails(): HashMap<String, String> = priceDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compatibility_web_view)
        // With no extras at all, every lookup below falls back to its default.
        val extras = intent.extras ?: Bundle()
        val input = extras.getString("input", "")
        // The nullable cast makes a missing extra null; an extra of another type throws
        // ClassCastException.
        userVarients = extras.getSerializable("PROFILEDATA") as UserVarients?
        cartSource = extras.getString("profileIndex", "")
        cartCallback = extras.getString("cart_product_status", "buy_now")
        val progressBar = findViewById<ProgressBar>(R.id.compatibilityProgress)
        webView = findViewById(R.id.compatibilityWebView)
        // With a null base URL the HTML loads as a page with no origin; a missing "data" extra
        // shows a blank page.
        webView!!.loadDataWithBaseURL(null, extras.getString("data", ""), "text/html", "utf-8", null)
        findViewById<View>(R.id.compatibilityBack).setOnClickListener(DispatchingClickListener(this, 5))
        findViewById<View>(R.id.compatibilityBuy).setOnClickListener(
            CompatibilityPurchaseListener(this, input, progressBar, extras.getString("rptLang", ""),
                extras.getString("partnerIndex", "")))
        // An empty answer leaves the earlier prices in place; with none the buy button does nothing.
        PriceApiResponseListener(PriceApiResponseListener.PriceListListener { prices ->
            if (prices.size > 0) priceDetails = prices
        }).getPaymentResponse(this, productSku)
    }
}
