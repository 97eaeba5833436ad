/*
 * Shows a couples horoscope web page in a WebView and connects it to the app's price and cart
 * flow. onCreate stores this screen and its WebView in companion fields, reads the profiles and
 * language from the intent, builds the page address with a mask flag taken from the local couple
 * table, and loads it. The page then calls back through the JavaScript bridge to read profile
 * data, fetch prices and start a purchase. That purchase runs through handlePriceResponse,
 * startPurchase and startCartPurchase into a cart entry request. Because the companion keeps the
 * screen and WebView, prepareLaunch can reload the page from elsewhere once onCreate has run.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CoupleHoroscopeModel
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess
import com.alvorio.horoscope.bengali.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CouplesReportActivity : CartMenuActivity() {

    /**
     * Product key used for the price request in onCreate, for getPriceDetails and for the cart
     * entry.
     */
    val productKey = "CU"
    lateinit var self: CouplesReportActivity
    /**
     * Price fields from the price request started in onCreate, keyed by names such as BASE_PRICE.
     * It stays null until that answer arrives, and it is never requested when the intent supplied
     * a productId.
     */
    var priceDetails: HashMap<String, String>? = null
    lateinit var progressBar : ProgressBar
    lateinit var swipeRefreshLayout : SwipeRefreshLayout
    lateinit var noInternetText : AppCompatTextView
    var partnerIndex : String? = ""
    /**
     * Raw price JSON cached by getPriceDetails so a later initPurchase can skip a second request;
     * an empty string means nothing has been fetched yet.
     */
    var productPriceJson = ""
    /**
     * Parsed COUPLESDATA preference; it keeps its last good value when a later read fails to
     * parse.
     */
    var coupleUser: JSONObject? = null


    /**
     * Kept in the companion so the static reload helpers can reach the latest screen: w is
     * assigned this activity, z its WebView, y the last built page address, x the LANGUAGE extra
     * and v the PROFILEDATA extra.
     */
    companion object {
        var v: UserVarients? = null
        lateinit var w: CouplesReportActivity
        var x: String? = ""
        var y: String? = ""
        lateinit var z: WebView

        /**
         * Does nothing until onCreate has assigned z. The address is rebuilt rather than reused
         * because the mask can change once a pair is stored. The load is posted so it runs on the
         * WebView's thread whichever thread calls this.
         */
        fun loadCoupleHoroscopeUrl() {
            if (::z.isInitialized) {
                y = buildCoupleHoroscopeUrl()
                z.post {
                    z.loadUrl(y)
                }
            }
        }

        /**
         * Needs w set by onCreate, since the database helper and preferences are reached through
         * it. Every row of userCoupleHoroscope is read, with columns 1 and 2 as the two horoscope
         * profiles and column 3 as status; only the two profile columns decide the mask.
         */
        fun buildCoupleHoroscopeUrl(): String {
            val db = HoroscopeDatabaseHelper.getInstance(w)
            db!!
            val arrayList = ArrayList<CoupleHoroscopeModel>()
            val rawQuery = db.writableDatabase.rawQuery("SELECT  * FROM userCoupleHoroscope", null)
            // A null cursor or an empty table leaves the list empty, so the mask stays "1".
            if (rawQuery != null && rawQuery.count > 0) {
                if (rawQuery.moveToFirst()) {
                    do {
                        val coupleModel = CoupleHoroscopeModel()
                        coupleModel.profileHoroscope = rawQuery.getString(1)
                        coupleModel.partnerHoroscope = rawQuery.getString(2)
                        coupleModel.status = rawQuery.getString(3)
                        arrayList.add(coupleModel)
                    } while (rawQuery.moveToNext())
                }
            }
            rawQuery?.close()

            val value1 = SharedPreferenceMethods.getFromSharedPreference(w, "couplesProfiles")
            val value2 = SharedPreferenceMethods.getFromSharedPreference(w, "couplesPartnerProfiles")

            // The mask is lifted ("0") when the selected pair is already stored, in either order
            var showMask = "1"
            // Example: a stored row with profile "P" and partner "Q" matches preferences "P","Q"
            // and also "Q","P", giving mask "0" in both cases.
            if (!arrayList.isEmpty()) {
                for (i in arrayList.indices) {
                    if ((value1 == arrayList[i].profileHoroscope && value2 == arrayList[i].partnerHoroscope) || (value1 == arrayList[i].partnerHoroscope && value2 == arrayList[i].profileHoroscope)) {
                        showMask = "0"
                        break
                    }
                }
            }

            // The page receives the LANGUAGE extra x, the app's current language code and the mask
            // flag as query parameters.
            return "https://apps.horoscope-app.example/horo/app/couple-horoscope.php?v=2.0.4.5-Ben&lang=$x&appLang=${CurrentSelectedStaticVariables.languageCode}&mask=$showMask"
        }

        /** Called before the screen is opened again after a purchase: the page is reloaded, so a bought pair shows unmasked. */
        fun prepareLaunch() = loadCoupleHoroscopeUrl()
    }

    var basePrice = "0"
    var defaultDiscount = "0"
    var appSpecialDiscount = "0"
    var subscriptionDiscount = "0"
    var couponDiscount = "0"
    val extraData = ""
    var profileIndex: String? = "null"
    var productId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.couples_report)

        // w and z must be assigned before initWebView, because building the address goes through w
        // and all WebView setup goes through z.
        w = this
        self = this
        // Initialize UI components
        z = findViewById(R.id.web_view)
        noInternetText = findViewById(R.id.iv_no_internet)
        progressBar = findViewById(R.id.progress_web)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) supportActionBar!!.title = getString(R.string.couples_report)
        toolbar.setNavigationIcon(R.drawable.backarrow)
        toolbar.setNavigationOnClickListener(FinishClickListener(this))
        val extras = intent
        // Extras are read only when the intent carries a bundle; otherwise x stays empty,
        // profileIndex stays "null" and productId stays "".
        if (extras != null && extras.extras != null) {
            v = extras.getSerializableExtra("PROFILEDATA") as UserVarients?
            val partnerData = extras.getSerializableExtra("PARTNERDATA") as UserVarients?
            partnerIndex = extras.getStringExtra("partnerIndex")
            profileIndex = extras.getStringExtra("profileIndex")
            x = extras.getStringExtra("LANGUAGE")
            // A missing key yields the literal "null", which triggers the price request below just
            // as null and "" do.
            productId = if (extras.extras!!.containsKey("productId")) {
                extras.extras!!.getString("productId")
            } else {
                "null"
            }
        }
        // An empty preference leaves coupleUser null; malformed JSON is printed and ignored.
        try {
            if (SharedPreferenceMethods.getFromSharedPreference(w, "COUPLESDATA") !=
                    "") coupleUser = JSONObject(SharedPreferenceMethods.getFromSharedPreference(w,
                    "COUPLESDATA").toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A failure during WebView setup is printed, and the screen stays open without the page.
        try {
            initWebView()
        } catch (e:Exception) {
            e.printStackTrace()
        }
        // priceDetails is filled asynchronously by the listener; when the intent gave a productId
        // it stays null.
        if (productId == null || productId == "null" || productId == "") {

            PriceApiResponseListener(PriceApiResponseListener.PriceListListener { priceDetails = it }).getPaymentResponse(this, productKey)

        }
    }

    /**
     * Enables JavaScript and DOM storage for the page, allows gesture zoom without on-screen
     * controls, fits a wide viewport to the screen and hides scrollbars. It then registers the
     * bridge, loads the first address and wires up swipe-to-refresh.
     */
    fun initWebView() {
        val settings: WebSettings = z.settings
        settings.javaScriptEnabled = true
        configureWebCache()
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        z.isScrollContainer = false
        z.isVerticalScrollBarEnabled = false
        z.isHorizontalScrollBarEnabled = false
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // Page scripts reach the bridge under the name "Android".
        z.addJavascriptInterface(JavaScriptInterface(w), "Android")
        z.webChromeClient = WebChromeClient()
        z.webViewClient = CustomWebViewClient()
        y = buildCoupleHoroscopeUrl()
        z.loadUrl(y!!)
        // A pull reapplies the cache settings every time but reloads only when online. The spinner
        // is cleared at once instead of waiting for onPageFinished.
        swipeRefreshLayout.setOnRefreshListener {
            configureWebCache()
            if (StaticMethods.isNetworkAvailable(w)) z.reload()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    inner class CustomWebViewClient : WebViewClient() {
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            return super.onRenderProcessGone(view, detail)
        }
        /**
         * The scroll to the top runs 200 ms later, once the page has laid out. The page is shown
         * and the no-internet text hidden only when a network is present, so an offline cached
         * load keeps whatever the error handler set.
         */
        override fun onPageFinished(view: WebView, url: String) {
            Handler().postDelayed({z.scrollTo(0, 0)
            swipeRefreshLayout.scrollTo(0, 0)}, 200)
            if (StaticMethods.isNetworkAvailable(w)) {
                z.visibility = View.VISIBLE
                noInternetText.visibility = View.GONE
            }
            progressBar.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        }

        /**
         * Only ERROR_UNKNOWN swaps the page for the no-internet text; other error codes leave both
         * views as they are.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            if (errorCode == WebViewClient.ERROR_UNKNOWN) {
                noInternetText.visibility = View.VISIBLE
                z.visibility = View.GONE
            }
        }

        /**
         * Links with the same host and scheme as the current address y stay in the WebView.
         * Anything else, such as another host or a link with no host, goes to an outside app via
         * ACTION_VIEW, and a missing handler is printed. Returning true means the WebView never
         * follows a link on its own.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val target = Uri.parse(url)
            val home = Uri.parse(y ?: "")
            if (target.host != null && target.host.equals(home.host, ignoreCase = true) &&
                    target.scheme != null && target.scheme.equals(home.scheme, ignoreCase = true)) {
                view.loadUrl(url)
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, target))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }

        /**
         * Each page start shows the spinner, and onPageFinished hides it.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }
    }

    inner class JavaScriptInterface(private val context: Context) {

        @Suppress("DEPRECATION")
        @get:JavascriptInterface
        val applicationLanguage: String
            get() = CurrentSelectedStaticVariables.languageCode

        @Suppress("DEPRECATION")
        @JavascriptInterface
        fun isInternetAvailable(): Boolean? {
            // When offline, this also shows the retry prompt against the WebView before reporting
            // false to the page.
            return if (StaticMethods.isNetworkAvailable(context)) {
                true
            } else {
                StaticMethods.retry(context, z)
                false
            }
        }

        /**
         * The page reports whether its menu is visible; swipe-to-refresh is turned off while it
         * is, so pulling inside the menu does not reload the page.
         */
        @JavascriptInterface
        fun isHamMenuVisible(visible: Boolean) {
            if (visible) swipeRefreshLayout.isEnabled = false else swipeRefreshLayout.isEnabled = true
        }

        /**
         * Re-reads COUPLESDATA on every call so the page sees the latest pair; when no pair was
         * ever parsed, the page receives the no-profile error text.
         */
        @Suppress("DEPRECATION")
        @get:JavascriptInterface
        @get:Throws(JSONException::class)
        val activeProfileData: String
            get() {
                try {
                    if (SharedPreferenceMethods.getFromSharedPreference(context, "COUPLESDATA") !=
                            "") coupleUser = JSONObject(SharedPreferenceMethods.getFromSharedPreference(context,
                            "COUPLESDATA").toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return if (coupleUser != null) coupleUser.toString() else StaticMethods.getNoProfileError()
            }

        /**
         * Starts the cart flow for productKey when online. When offline, the retry prompt is
         * attached to the launcher's toolbar title, so a launcher instance must exist.
         */
        @Suppress("DEPRECATION")
        @JavascriptInterface
        fun continueToPayment(uid: String, cc: String) {
            if (StaticMethods.isNetworkAvailable(context)) {
                System.currentTimeMillis()
                StaticMethods.GetServerUserId(context)
                StaticMethods.getLanguageCode(context)
                startCartPurchase(productKey)
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
            }
        }

        /**
         * When online, requests the price for productKey with two "Flat0" arguments. The answer is
         * stored in productPriceJson and passed, as a JSON literal, to the page's
         * nextItemPurchaseListener function through a posted javascript: load.
         */
        @Suppress("DEPRECATION")
        @JavascriptInterface
        @Throws(JSONException::class)
        fun getPriceDetails(prodID: String) {
            if (StaticMethods.isNetworkAvailable(context)) {
                val guestSignIn: String
                // guestSignIn is "false" only for a signed-in anonymous user and "true" otherwise,
                // including when nobody is signed in.
                guestSignIn = if (FirebaseAuth.getInstance().currentUser != null &&
                        (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous)) {
                    "false"
                } else {
                    "true"
                }
                val apiDataProcess = ApiDataProcess(object : ApiDataProcess.PriceResponseListener {
                    override fun onPriceResponse(guestPriceResponse: String) {
                        productPriceJson = guestPriceResponse
                        z.post { z.loadUrl("javascript:nextItemPurchaseListener($guestPriceResponse)") }
                    }
                })
                apiDataProcess.getProductPriceDetails(self, productKey, "Flat0", "Flat0", guestSignIn)
            } else {
                StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
            }
        }

        /**
         * Reuses the price cached by getPriceDetails when there is one; otherwise it fetches the
         * price for prodID and hands the answer to handlePriceResponse.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun initPurchase(prodID: String) {
            val guestSignIn = if (FirebaseAuth.getInstance().currentUser != null &&
                    (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous)) {
                "false"
            } else {
                "true"
            }
            if (productPriceJson != "") {
                handlePriceResponse(productPriceJson, guestSignIn)
            } else {
                if (StaticMethods.isNetworkAvailable(context)) {
                    progressBar.visibility = View.VISIBLE
                    val apiDataProcess = ApiDataProcess(object : ApiDataProcess.PriceResponseListener {
                        override fun onPriceResponse(guestPriceResponse: String) {
                            progressBar.visibility = View.GONE
                            handlePriceResponse(guestPriceResponse, guestSignIn)
                        }
                    })
                    apiDataProcess.getProductPriceDetails(self, prodID, "Flat0", "Flat0", guestSignIn)
                } else {
                    StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
                }
                if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
            }

        }
    }


    /**
     * Requires "pricing" and "sku" keys; if either is missing or the text is not JSON, the
     * exception is printed and nothing starts. Only guestSignIn "true" proceeds, so a signed-in
     * anonymous user never reaches startPurchase from here.
     */
    fun handlePriceResponse(priceJson: String?, guestSignIn: String?) {
        try {
            val priceObj = JSONObject(priceJson)
            if (guestSignIn == "true") startPurchase(priceObj.getString("pricing"),priceObj.getString("sku"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    override fun onPause() {
        super.onPause()
        // The timer starts on each resume and is stopped here, with the elapsed time reported
        // under the screen name, so each visible stretch is counted separately.
        MoEngageEventTracker.setScreenViewActions(w,"CouplesHoroscopeResult",screenTimer.stopTime(),"Couples Horoscope")
    }

    override fun onResume() {
        super.onResume()
        screenTimer.startTime()
    }

    /**
     * Performs the same online check and cart start as continueToPayment, but any exception,
     * including one from a missing launcher instance when offline, is printed instead of
     * propagating.
     */
    fun startPurchase(pricing: String, sku: String) {
        try {
            if (StaticMethods.isNetworkAvailable(w)) {
                System.currentTimeMillis()
                StaticMethods.GetServerUserId(w)
                StaticMethods.getLanguageCode(w)
                startCartPurchase(productKey)
            } else {
                StaticMethods.retry(w, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Created with the activity, using a Handler bound to the creating thread.
     */
    val screenTimer = Timer(Handler())
    val priceApiResponseCallback = { priceapiResponse: String, guestSignIn: String ->
        handlePriceResponse(priceapiResponse, guestSignIn)
    }
    /**
     * Can be reached from the bridge thread, so spinner changes go through runOnUiThread. Stored
     * consultancy purchase markers are removed before the new cart entry is built.
     */
    @Suppress("DEPRECATION")
    fun startCartPurchase(productSku: String) {
        runOnUiThread { progressBar.visibility = View.VISIBLE }
        StaticMethods.pickCountryCode(w)
        MoEngageEventTracker.setBuyNowActions(w,productSku,"Couples Report")

        SharedPreferenceMethods.removeBoolean(w, "consultancyPurchase")
        SharedPreferenceMethods.removeSharedPreference(w, "consultancyPurchaseData")
        val profileData = SharedPreferenceMethods.getFromSharedPreference(this,
                "COUPLESDATA")
        // Timestamp sent with the cart entry; the English locale keeps its digits unlocalized.
        val datef = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.ENGLISH)
        val optionDateTime = datef.format(Date())
        val productId = StaticMethods.getSkuProducts(this, productSku)
        // The cart language is the first three letters of the language extra in upper case; for
        // example, "bengali" becomes "BEN".
        val languageCode = x!!.substring(0, 3).uppercase(Locale.ENGLISH)
        // When the cart already holds a single product, no entry is made; the spinner is hidden
        // and a snackbar is shown instead.
        if (!StaticMethods.isSingleProductInCart(this)) {
            // priceDetails is set by the price request in onCreate; this line throws if a purchase
            // starts before that answer has come.
            if(priceDetails!!.size > 0){
                // Each price field is copied only when its key is present and non-null, so a
                // missing field keeps its previous value, which starts as "0".
                priceDetails!!.let {
                    if (it.containsKey("BASE_PRICE") && it["BASE_PRICE"] != null)
                        basePrice = it["BASE_PRICE"]!!
                    if (it.containsKey("DEFAULT_DISCOUNT") && it["DEFAULT_DISCOUNT"] != null)
                        defaultDiscount = it["DEFAULT_DISCOUNT"]!!
                    if (it.containsKey("APP_SPECIAL_DISCOUNT") && it["APP_SPECIAL_DISCOUNT"] != null)
                        appSpecialDiscount = it["APP_SPECIAL_DISCOUNT"]!!
                    if (it.containsKey("SUBSCRIPTION_DISCOUNT") && it["SUBSCRIPTION_DISCOUNT"] != null)
                        subscriptionDiscount = it["SUBSCRIPTION_DISCOUNT"]!!
                    if (it.containsKey("COUPON_DISCOUNT") && it["COUPON_DISCOUNT"] != null)
                        couponDiscount = it["COUPON_DISCOUNT"]!!
                }
            }
            val cartEntryListener = CartEntryListener(object : CartEntryListener.CartEntryCallback {
                // The spinner is hidden for every result. "success" opens a cart screen, "dismiss"
                // or "compatabilityChangeUser" closes this screen, and any other result leaves it
                // open.
                override fun onSuccess(result: String) {
                    progressBar.visibility = View.GONE
                    if (result == "success") {
                        // Remote config value 1 selects the product cart screen
                        var paymentInfo = "1"
                        try {
                            paymentInfo = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                        } catch (e: Exception) {
                        }
                        // An empty remote value, or a failed read, counts as 1 and opens
                        // ProductCartActivity; a value such as "2" opens CartActivity.
                        if ((if (paymentInfo != "") paymentInfo else "1").toInt() == 1)
                            startActivity(Intent(this@CouplesReportActivity, ProductCartActivity::class.java))
                        else
                            startActivity(Intent(this@CouplesReportActivity, CartActivity::class.java))
                        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
                    } else if (result == "dismiss" || result == "compatabilityChangeUser") {
                        finish()
                    }
                }
            })
            // v must have been set from the PROFILEDATA extra, since its userPlaceJson is passed.
            // Both profile indexes, the price fields and the "buy_now" source are sent with the
            // entry.
            cartEntryListener.enterCartDetails(this, productId, productSku, StaticMethods.getProductPrice(productSku),
                    v!!.userPlaceJson, profileData, languageCode, basePrice, defaultDiscount, appSpecialDiscount,
                    subscriptionDiscount, couponDiscount, extraData, optionDateTime, profileIndex,
                    partnerIndex, "", StaticMethods.mProgressDialog, null, "buy_now")
        } else {
            runOnUiThread { if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE }
            StaticMethods.showSnackBar(this, z, false)
        }
    }
    /**
     * When online, the cache and history are cleared and cache mode prefers the cache, falling
     * back to the network. When offline, the cache is kept and LOAD_CACHE_ONLY lets a previously
     * loaded page show without a network. This runs before the first load and on every
     * pull-to-refresh.
     */
    @Suppress("DEPRECATION")
    fun configureWebCache() {
        if (StaticMethods.isNetworkAvailable(w)) {
            z.clearCache(true)
            z.clearHistory()
        }
        applicationContext.cacheDir.absolutePath
        z.settings.allowFileAccess = true
        if (StaticMethods.isNetworkAvailable(w)) z.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK else z.settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
    }

}
