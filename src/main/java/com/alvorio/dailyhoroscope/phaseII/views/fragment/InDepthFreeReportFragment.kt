package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.CustomWebViewIndepth
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ClickDispatcher
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.ErrorResponseListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface
import com.alvorio.horoscope.bengali.R
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The free in-depth report: the report page in a web view, masked until the profile has bought it
 * (StaticMethods.getReportType). The page asks for prices and purchases through the "Android" bridge;
 * a purchase opens ProductDetails after the buy dialog is confirmed.
 */
class InDepthFreeReportFragment : InDepthReportBaseFragment() {

    /** The hosting activity; read by the dialog and Volley listeners to reach the UI thread. */
    @JvmField
    var activity: AppCompatActivity? = null
    lateinit var webView: CustomWebViewIndepth
    /** The pager around this page; the web view blocks its swipes while the page is dragged. */
    lateinit var viewPager: ViewPagerStatusInterface
    lateinit var noInternetText: AppCompatTextView
    /** The last answer of the report page request. */
    @JvmField
    var reportResponse = ""
    /** A script call (function, argument) waiting for the page to finish loading. */
    @JvmField
    var firstScriptValue = ""
    @JvmField
    var secondScriptValue = ""
    /** The page API version stored from the last load; a different version reloads without cache. */
    var lastLoadedValue = ""
    var selectedTag = ""
    var selectedTagContent = ""
    var reportHtml = ""
    var baseUrl = ""
    var languageCode = ""
    var selectedSku = "LI"
    var priceJson = ""
    var pageLoaded = false
    var userProfile: UserVarients? = null
    private val screenName = "FreeIndepthReport"
    private val tracker = FirebaseTracker()

    class ReportItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var instance: InDepthFreeReportFragment? = null
        /** Set while the page's menu is open: back then closes the menu instead of going back. */
        var disableBack = false
        /** The page's progress bar, shared with the UI tasks that show and hide it. */
        @JvmField
        var progressBar: ProgressBar? = null

        @JvmStatic
        fun getInstance(): InDepthFreeReportFragment = instance!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) activity = context
        viewPager = (parentFragment as? ViewPagerStatusInterface) ?: (context as ViewPagerStatusInterface)
        instance = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_indepth_free_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.web_view)
        progressBar = view.findViewById(R.id.progress_web)
        noInternetText = view.findViewById(R.id.iv_no_internet)
        webView.setFragment(this)
        baseUrl = StaticMethods.getIndepthBaseurl()
        languageCode = StaticMethods.getLanguageCode(activity)
        userProfile = StaticMethods.getDefaultUser(activity)
        prepareReload()
        val reportType = StaticMethods.getReportType(activity, StaticMethods.toArrayRep(arrayOf(selectedSku)), languageCode, 0, false)
        if (reportType[0] == "0") languageCode = reportType[1]
        requestReport(true, reportType[0])
    }

    /** Fetches the report page; with loadAfterResponse the answer is shown once it arrives. */
    fun requestReport(loadAfterResponse: Boolean, mask: String) {
        if (!StaticMethods.isNetworkAvailable(activity)) {
            noInternetText.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            return
        }
        val profile = userProfile?.userPlaceJson ?: StaticMethods.getNoProfileError()
        val url = "$baseUrl?v=2.0.4.5-Ben&lang=$languageCode&appLang=BEN&mask=$mask&profile=${Uri.encode(profile)}"
        VolleyClientHelper.queue(activity).add(StringRequest(Request.Method.GET, url,
            ReportResponseListener(this, loadAfterResponse, url, languageCode, mask, profile, selectedSku), ErrorResponseListener()))
    }

    /** Shows the fetched report page (reportResponse) at its address. */
    fun loadReport(url: String, language: String, mask: String, profile: String, sku: String) {
        reportHtml = reportResponse
        pageLoaded = false
        progressBar?.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.loadDataWithBaseURL(url, reportHtml, "text/html", "UTF-8", null)
    }

    /** Settings and clients of the web view; run again before each reload. */
    fun prepareReload() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.cacheMode = if (StaticMethods.isNetworkAvailable(activity)) WebSettings.LOAD_CACHE_ELSE_NETWORK else WebSettings.LOAD_CACHE_ONLY
        webView.webChromeClient = WebChromeClient()
        webView.addJavascriptInterface(ReportBridge(), "Android")
        webView.webViewClient = object : WebViewClient() {
            // Only pages of the report's site stay here with the bridge; other sites open outside the app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val home = Uri.parse(baseUrl)
                val target = Uri.parse(url)
                if (home.host != null && home.host.equals(target.host, true) && home.scheme.equals(target.scheme, true)) return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, target))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
                progressBar?.visibility = View.GONE
                // A script asked for while the page loaded runs now, once.
                if (firstScriptValue != "") {
                    webView.evaluateJavascript("$firstScriptValue($secondScriptValue)", ValueResetCallback(this@InDepthFreeReportFragment))
                }
                Handler(Looper.getMainLooper()).postDelayed(JavascriptNavigationRunnable(this@InDepthFreeReportFragment, 0), 200)
            }
        }
    }

    /** The price answer for a sku: handed to the page, or kept until the page has loaded. */
    fun onPriceLoaded(price: String, sku: String, description: String, discount: String, ciViewReport: String) {
        priceJson = price
        if (pageLoaded) {
            webView.post(ReportWebRunnable(this, price, 1))
        } else {
            firstScriptValue = "nextItemPurchaseListener"
            secondScriptValue = price
        }
    }

    /** Asks the buyer to confirm the purchase of sku. */
    fun showPurchaseDialog(sku: String, description: String, discount: String) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_indepth_purchase)
        dialog.findViewById<TextView>(R.id.purchaseTitle).text = getString(R.string.buy_now)
        dialog.findViewById<View>(R.id.purchaseBuy).setOnClickListener(DialogClickListener(dialog, this, sku, description, discount, sku))
        dialog.findViewById<View>(R.id.purchaseMore).setOnClickListener(ClickDispatcher(2, dialog, this, sku))
        dialog.findViewById<View>(R.id.purchaseClose).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** The buyer confirmed: the report's product page opens for sku. */
    fun onDialogConfirmed(sku: String, description: String, discount: String) {
        val defaultUser = StaticMethods.getDefaultUser(activity)
        val intent = Intent(activity, ProductDetails::class.java)
        intent.putExtra("source", "free_report_buy")
        intent.putExtra("LANGUAGE", languageCode)
        intent.putExtra("screen_name", screenName)
        intent.putExtra("sku", sku)
        intent.putExtra("profile", defaultUser.userPlaceJson)
        startActivity(intent)
    }

    /** "View details" in the buy dialog: the product page of sku, without buying yet. */
    fun onDialogResult(sku: String) {
        val intent = Intent(activity, ProductDetails::class.java)
        intent.putExtra("source", "free_report_details")
        intent.putExtra("screen_name", screenName)
        intent.putExtra("sku", sku)
        startActivity(intent)
    }

    /** A revealed section is remembered for the profile until the user leaves the tabs. */
    fun onRewardProcessed() {
        if (CurrentSelectedStaticVariables.userRewarded == null) CurrentSelectedStaticVariables.userRewarded = HashMap()
        CurrentSelectedStaticVariables.userRewarded!![userProfile?.userId ?: 0L] = selectedTag
    }

    /** Tracks the purchase click off the main thread (launched by DialogClickListener). */
    class PurchaseClickTracking(
        private val fragment: InDepthFreeReportFragment,
        private val sku: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            val context = fragment.activity ?: return Unit
            fragment.tracker.track(context, FirebaseTracker.MCA_FREE_REPORT_PURCHASE_CLICK, "none", "purchase", sku)
            MoEngageEventTracker.setBuyNowActions(context, sku, fragment.screenName)
            return Unit
        }
    }

    /** Methods the report page calls under the name "Android". */
    inner class ReportBridge {
        @JavascriptInterface
        fun isHamMenuVisible(status: Boolean) {
            disableBack = status
        }

        @JavascriptInterface
        fun getApplicationLanguage(): String = CurrentSelectedStaticVariables.languageCode

        @JavascriptInterface
        fun getActiveProfileData(): String = userProfile?.userPlaceJson ?: StaticMethods.getNoProfileError()

        @JavascriptInterface
        fun getApiVersionCode(versionCode: String) {
            lastLoadedValue = SharedPreferenceMethods.getFromSharedPreference(activity, "indepthApiVersion") ?: ""
            activity?.runOnUiThread(ReportWebRunnable(this@InDepthFreeReportFragment, versionCode, 0))
        }

        @JavascriptInterface
        fun getPriceDetails(sku: String) {
            if (!StaticMethods.isNetworkAvailable(activity)) return
            selectedSku = sku
            val ciViewReport = if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.E0()) "false" else "true"
            PriceApiResponseListener(RemoteConfigContinuation(this@InDepthFreeReportFragment, sku, "Flat0", "Flat0", ciViewReport))
                .getProductPriceResponse(activity, sku, "Flat0", "Flat0", ciViewReport)
        }

        @JavascriptInterface
        fun initPurchase(sku: String) {
            selectedSku = sku
            activity?.runOnUiThread { showPurchaseDialog(sku, "Flat0", "Flat0") }
        }
    }
}
