/*
 * Hosts a WebView-based portal screen and connects it to the Android side: sign-in, back
 * navigation, popups, phone dialing, image uploads, store links, sharing and profile analytics.
 * The fragment, its nested classes and JsBridge all read and write session-wide variables imported
 * from WebViewSession, such as customWebView, pendingUrl, userProfile, refererUrl and activity.
 * onAttach must run first to set activity and appContext, and onViewCreated must run next to bind
 * customWebView and fill the preference-derived fields before any client, listener or bridge uses
 * them. Back presses go from BackKeyListener through NavigationHandler. File chooser and
 * permission results come back through onActivityResult and onRequestPermissionsResult.
 */
package com.alvorio.module.findastro

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityClickListener
import com.alvorio.module.findastro.WebViewSession.*
import com.alvorio.module.findastro.utilities.AnalyticsLogger
import com.alvorio.module.findastro.utilities.CustomWebViewFindastro
import com.alvorio.module.findastro.utilities.NetworkUtils
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.moengage.core.internal.g0
import com.moengage.core.internal.model.u

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Its view lookups and WebView wiring run in onViewCreated, so members that dereference
 * customWebView, logoImage or bottomBar with !! need that method to have run.
 */
class FindAstroFragment : Fragment() {

    /**
     * Swaps the WebView for the no-connection layout, with the bundled animated image loaded into
     * logoImage and the error bar with the refresh button shown.
     */
    fun showNoInternet() {
        // Glide.with throws when given a destroyed activity, so the whole swap is skipped once the
        // host activity is gone.
        if (!requireActivity().isDestroyed) {
            customWebView!!.visibility = View.GONE
            Glide.with(requireActivity())
                .load(R.drawable.nointernetgif)
                .into(logoImage!!)
            bottomBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the context for JsBridge, and stores the host as the shared activity that the WebView
     * clients, onResume and NavigationHandler reach through WebViewSession.activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // If the host is not an AppCompatActivity, WebViewSession.activity stays unchanged, and
        // the later WebViewSession.activity!! uses depend on an earlier assignment.
        if (context is AppCompatActivity) WebViewSession.activity = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.webview_findastro_layout, container, false)

    /**
     * Handles request code 1, which is the code FindAstroWebClient uses when it asks for
     * READ_PHONE_STATE before opening a tel: link.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Nothing happens for other codes, for an empty result array (a cancelled request), or
        // when the permission is still not granted, where 0 is PackageManager.PERMISSION_GRANTED.
        if (requestCode != 1 || grantResults.isEmpty()) {
        } else if (grantResults[0] != 0 || ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.READ_PHONE_STATE"
            ) != 0
        ) {
        } else {
            // Opens the dialer with the URI held in lastFileName rather than calling directly, and
            // FLAG_ACTIVITY_NEW_TASK lets the start work from any context.
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(lastFileName))
            dialIntent.flags = FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(dialIntent)
        }
    }

    // Request 1 is the page's file chooser: a picked file comes back as data, a camera shot at photoPath.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && fileChooserCallback != null) {
            // A cancelled result gives null. On RESULT_OK a gallery pick is used as data.data, and
            // if there is none, the camera file, e.g. photoPath "file:/…/JPEG_x.jpg", is parsed
            // into a file Uri.
            val picked = if (resultCode != Activity.RESULT_OK) null else data?.data ?: photoPath?.let { Uri.parse(it) }
            fileChooserCallback!!.onReceiveValue(picked?.let { arrayOf(it) })
            // The WebView expects each chooser callback to be answered once, so it is cleared
            // after use and onShowFileChooser can tell whether a request is still pending.
            fileChooserCallback = null
        }
    }


    /**
     * Logs a screen visit under the name "scr_findastro_webview" with the install source of the
     * shared activity, then reloads the current page.
     */
    override fun onResume() {
        super.onResume()
        com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().track(
            WebViewSession.activity!!, com.alvorio.dailyhoroscope.view.helper.FirebaseTracker.MCA_VISIT,
            com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().getInstallSource(WebViewSession.activity!!),
            "scr_findastro_webview",
            "null"
        )
        // onStart also reloads, so a normal start reloads the page in both callbacks.
        customWebView!!.reload()
    }

    /**
     * Writes the WebView's back/forward history into outState before the superclass saves the
     * fragment state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        customWebView!!.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        customWebView!!.reload()
    }


    /**
     * Binds the views, loads identity and tracking values from preferences and arguments, records
     * them back into preferences, configures the WebView and its clients, then loads the start
     * page and the login URL in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customWebView = view.findViewById(R.id.webviewfindastro)
        logoImage = view.findViewById(R.id.nointernetimg)
        bottomBar = view.findViewById(R.id.nointerneterrorlayout)
        actionButton = view.findViewById(R.id.refreshinternet)
        customWebView!!.setFragment(this)
        // extraTitle is read from the "FindAstroModule" preferences and is then used as the
        // preference name for the values written below.
        extraTitle = PreferenceHelper.getString(
            activity,
            "FindAstroModule", "parentAppPref"
        )
        userProfile = PreferenceHelper.getUserProfile(activity)
        sessionKey = PreferenceHelper.getString(activity, "FindAstroModule", "utm_source")
        extraText = PreferenceHelper.getString(activity, "FindAstroModule", "app_version")
        refererUrl = PreferenceHelper.getString(activity, "FindAstroModule", "utm_client")
        val args = arguments
        if (args != null && args.containsKey("deepLinkUrl")) {
            val depLinkUrl = args.getString("deepLinkUrl")
            // An empty deepLinkUrl leaves pendingUrl as it was, so only a non-empty link replaces
            // the start page.
            if (depLinkUrl != "") {
                pendingUrl = "$depLinkUrl"
            }
        }
        // The string template turns a missing argument into text: with no arguments or no "token"
        // key, defaultTag becomes "null" and is sent as such in the login URL.
        defaultTag = "${args?.getString("token")}"
        defaultLabel = "${args?.getString("email")}"
        // These writes record that the web view was loaded, save the email and token, and mark
        // that the first launch is over, all under the preference name in extraTitle.
        PreferenceHelper.putBoolean(
            activity,
            extraTitle,
            "loadwebview", true
        )
        PreferenceHelper.putString(
            activity,
            extraTitle,
            "email", defaultLabel
        )
        PreferenceHelper.putString(
            activity,
            extraTitle,
            "token", defaultTag
        )
        PreferenceHelper.putBoolean(
            activity,
            extraTitle,
            "isfirstlaunch", false
        )
        // NavigationHandler runs on the main thread's looper because the fragment creates it
        // there, so the WebView calls it makes in response to back presses happen on the UI
        // thread.
        val navigationHandler = NavigationHandler(this)
        val webSettings: WebSettings = customWebView!!.getSettings()
        val appCacheDir: String = requireActivity().applicationContext.cacheDir
            .absolutePath
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(true)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        val defaultUserAgent = ("Mozilla/5.0 "
                + "(Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) "
                + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1")
        // The user agent gets a suffix, e.g. with app_version "5.2" it ends in "Mobile
        // Safari/533.1 [fa-wv/5.2]", which lets pages recognise the in-app view.
        webSettings.userAgentString = String.format(
            "%s [%s/%s]", defaultUserAgent, "fa-wv",
            extraText
        )
        // Multiple-window support, together with letting JavaScript open windows, makes
        // window.open and target=_blank reach onCreateWindow below instead of loading in place.
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        customWebView!!.setWebChromeClient(object : WebChromeClient() {
            /*Create window for popup*/
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // The popup gets its own WebView with JavaScript, the same user agent suffix and
                // FindAstroWebClient, so its links follow the store, tel: and load rules of that
                // client.
                webView = WebView(requireContext())
                webView = WebView(requireContext())
                webView!!.setWebChromeClient(WebChromeClient())
                webView!!.settings!!.javaScriptEnabled = true
                webView!!.settings!!.savePassword = true
                webView!!.settings!!.saveFormData = true

                val defaultUserAgent = ("Mozilla/5.0 "
                        + "(Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) "
                        + "AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1")
                val ua = String.format(
                    "%s [%s/%s]", defaultUserAgent, "fa-wv",
                    extraText
                )
                webView!!.settings!!.userAgentString = ua
                webView!!.isVerticalScrollBarEnabled = false
                webView!!.isHorizontalScrollBarEnabled = false
                webView!!.setWebViewClient(FindAstroWebClient(this@FindAstroFragment))
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                // Third-party cookies are enabled for the popup so sign-in pages inside it can
                // keep their session cookies.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                // Passing the new view through WebViewTransport and sending the message is what
                // attaches it as the popup, and returning true tells the WebView that a window was
                // created.
                val transport =
                    resultMsg.obj as WebView.WebViewTransport
                transport.webView = webView
                resultMsg.sendToTarget()
                return true
            }

            override fun onShowFileChooser(
                mWebView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A callback still pending from an earlier chooser gets null, which releases it
                // before it is replaced.
                if (fileChooserCallback != null) {
                    fileChooserCallback!!.onReceiveValue(null)
                }
                fileChooserCallback = filePathCallback
                var takePictureIntent: Intent? =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // A camera option is offered only when some app handles ACTION_IMAGE_CAPTURE and
                // the temp image file could be created; otherwise only the gallery picker is
                // shown.
                if (takePictureIntent!!.resolveActivity(requireActivity().packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", photoPath)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        Log.e("TAG", "Unable to create Image File", ex)
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The "file:" prefix makes Uri.parse in onActivityResult rebuild a file
                        // Uri that points at the same photo that the camera wrote to through
                        // EXTRA_OUTPUT.
                        photoPath = "file:" + photoFile.absolutePath
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile)
                        )
                    } else {
                        takePictureIntent = null
                    }
                }
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"
                val intentArray: Array<Intent>
                if (takePictureIntent != null) {
                    intentArray = arrayOf(takePictureIntent)
                } else {
                    intentArray = arrayOf()
                }
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                // Request code 1 is matched in onActivityResult, which answers fileChooserCallback
                // with the result.
                startActivityForResult(chooserIntent, 1)
                return true
            }
        })

        // Back key events on the WebView go through BackKeyListener so page history is walked
        // before the activity handles back.
        customWebView!!.setOnKeyListener(BackKeyListener(navigationHandler))
        // Page scripts reach JsBridge as window.AndroidBridge.call(action, json).
        customWebView!!.addJavascriptInterface(JsBridge(appContext!!), "AndroidBridge")
        webSettings.setDefaultTextEncodingName("utf-8")
        // The main WebView uses FindastroWebViewClient, while popup windows use
        // FindAstroWebClient.
        customWebView!!.webViewClient = FindastroWebViewClient(requireActivity())
        customWebView!!.setDownloadListener(InvoiceDownloadListener(this))
        // Without a network connection, no start page is loaded here and the no-connection layout
        // is shown instead.
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            customWebView!!.visibility = View.VISIBLE
            bottomBar!!.visibility = View.GONE
            // A non-empty deep link from the arguments opens in place of the portal home page.
            if (pendingUrl != "") {
                customWebView!!.loadUrl(pendingUrl!!)
            } else {
                customWebView!!.loadUrl("https://www.horoscope-portal.example/")
            }
        } else showNoInternet()


        // The refresh button of the no-connection layout is handled by ActivityClickListener with
        // code 11.
        actionButton!!.setOnClickListener(ActivityClickListener(this, 11))
        // The login URL carries defaultLabel (from the "email" argument) as phone, the token, and
        // the preference values as utm_source and utm_client. It is loaded last, whether or not
        // the network check above passed.
        val loginUrl = "https://www.horoscope-portal.example/" + "app/login?phone=" + defaultLabel + "&token=" +
                defaultTag + "&utm_source=" + sessionKey + "&utm_medium=" +
                "App_launch&utm_campaign=Android_app" + "&utm_client=" + refererUrl +
                "&utm_platform=android"
        customWebView!!.loadUrl(loginUrl)
    }

    /**
     * Carries out the back navigation that BackKeyListener requests with message 1.
     */
    internal class NavigationHandler(private val fragment: FindAstroFragment) :
        Handler() {
        override fun handleMessage(msg: Message) {
            // Goes back one page, then reads the current URL: the portal home makes the activity
            // handle back, while the deep link or any other portal page loads the home page.
            if (msg.what == 1) {
                if (customWebView!!.canGoBack()) {
                    customWebView!!.goBack()
                }
                if (customWebView!!.url == "https://www.horoscope-portal.example/") {
                    fragment.activity?.onBackPressed()
                } else if (customWebView!!.url == pendingUrl || customWebView!!.url!!.startsWith(
                        "https://www.horoscope-portal.example/"
                    )
                ) {

                    // For example, from a portal article page, back steps through history and then
                    // lands on the home page, and a further back from home leaves through the
                    // activity.
                    customWebView!!.loadUrl("https://www.horoscope-portal.example/")
                }
            }
        }
    }

    /**
     * WebViewClient for popup windows that intercepts every navigation: store links open the
     * store, tel: links dial after a permission check, and all other URLs load in the shared
     * customWebView.
     */
    class FindAstroWebClient(private val fragment: FindAstroFragment) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * The URL must match exactly, including the referrer query, for it to be treated as the
         * store link. The listing then opens without the referrer.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            val url1 =
                "https://play.google.com/store/apps/details?id=com.alvorio.findastro" + "&referrer=" +
                        "utm_source%3DFindastro_web%26utm_medium%3Dapplink"
            if ((url == url1)) {
                // Store link of the app
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.alvorio.findastro")
                    // FLAG_ACTIVITY_NEW_TASK is added before starting from the shared activity,
                    // and if no app handles the web listing, the catch retries with the market:
                    // scheme.
                    fragment.let {
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        WebViewSession.activity!!.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // fall back to the market scheme
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("market://details?id=com.alvorio.findastro")
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    WebViewSession.activity!!.startActivity(intent)
                }
            } else if (url.startsWith("tel:")) {
                // Without READ_PHONE_STATE, the link is not dialed; the user sees a rationale if
                // Android asks for one, or else the permission is requested with code 1.
                if (ContextCompat.checkSelfPermission(
                        WebViewSession.activity!!,
                        "android.permission.READ_PHONE_STATE"
                    ) != 0
                ) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            WebViewSession.activity!!,  "android.permission.READ_PHONE_STATE"
                        )
                    ) NetworkUtils.showPermissionRationale(
                        fragment.activity
                    ) else ActivityCompat.requestPermissions(
                        WebViewSession.activity!!,
                        arrayOf("android.permission.READ_PHONE_STATE"),
                        1
                    )
                } else {
                    val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    dialIntent.flags = FLAG_ACTIVITY_NEW_TASK
                    WebViewSession.activity!!.startActivity(dialIntent)
                }
            } else if (true) {
                // Every other URL, even one clicked inside a popup, is loaded into the main
                // customWebView rather than the view passed in.
                customWebView!!.loadUrl(url)
            }
            // Returning true in every branch means the WebView never loads the URL on its own.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {}
    }

    /**
     * Consumes a back key release only when the WebView has history, then hands the navigation to
     * NavigationHandler as message 1.
     */
    internal class BackKeyListener(val handler: NavigationHandler) : View.OnKeyListener {
        override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
            // Only ACTION_UP is checked, so the matching key-down passes through while the release
            // triggers the navigation.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (customWebView!!.canGoBack()) {
                    handler.sendEmptyMessage(1)
                    return true
                }
            }
            // Returning false for a back press with no history, or for any other key, lets the
            // activity handle it as usual.
            return false
        }

    }

    /**
     * JavaScript bridge exposed as "AndroidBridge". Its methods run on the WebView's background
     * bridge thread, and every action returns an empty string.
     */
    class JsBridge(val context: Context) {

        /**
         * The one-argument form passes an empty payload to the two-argument call.
         */
        @JavascriptInterface
        fun call(action: String): String {
            return call(action, "")
        }

        @JavascriptInterface
        fun call(action: String?, jsonString: String): String {
            // The payload string becomes a "USER_ATTRIBUTE_UNIQUE_ID" attribute whose type comes
            // from AttributeType.of. It is queued as a "SET_UNIQUE_ID" task only when g0.c is not
            // null, and any Throwable goes to the controller's handler with the value 1.
            if (action == "pushUserPhone") {
                val instance: u? = g0.c
                if (instance != null) {
                    val controller = com.moengage.core.internal.t.e(instance)
                    val attribute =
                        com.moengage.core.internal.model.a_2(
                            "USER_ATTRIBUTE_UNIQUE_ID", jsonString,
                            com.moengage.core.internal.model.AttributeType.of(jsonString)
                        )
                    try {
                        val dataHandler = controller.b
                        dataHandler.a.e.b(
                            com.moengage.core.internal.executor.d(
                                "SET_UNIQUE_ID", false,
                                androidx.emoji2.text.g(11, dataHandler, context, attribute)
                            )
                        )
                    } catch (e: Throwable) {
                        controller.a.d.a(
                            1,
                            e,
                            com.moengage.core.internal.l(controller)
                        )
                    }
                }
            } else if (action == "pushUserProfileDetails") {
                // Birth dates must use day/month/year with English locale parsing, e.g.
                // "05/11/1990".
                val df: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

                try {
                    val obj = JSONObject(jsonString)
                    // Backslashes from escaped JSON are removed first, so "05\/11\/1990" parses. A
                    // bad date throws ParseException before trackUserProfile runs, so no profile
                    // is sent.
                    val parsedDate =
                        df.parse(
                            obj["dateOfBirth"].toString().replace("\\", "")
                                .trim())
                    // A missing "dateOfBirth" or "email" key raises JSONException, which is
                    // caught. Null userProfile or refererUrl fails with !! and is not caught here.
                    AnalyticsLogger.trackUserProfile(
                        context,
                        userProfile!!,
                        obj["email"].toString(),
                        refererUrl!!
                    )
                } catch (e: ParseException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (action == "getAppVersion") {
                val appVersion = ""
                return appVersion
            } else if (action == "pushShareDetails") {
                // FLAG_ACTIVITY_NEW_TASK is needed because the share sheet starts from the stored
                // context, which need not be an activity.
                val share = Intent(Intent.ACTION_SEND)
                share.flags = FLAG_ACTIVITY_NEW_TASK
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, "StarGuide")
                share.putExtra(Intent.EXTRA_TEXT, "Hey, checkout this astrologer $headerText")
                context.startActivity(share)
            }
            return ""
        }
    }

    val writeStoragePermissions =
        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    val mediaPermissions = arrayOf("android.permission.READ_MEDIA_IMAGES")

    companion object {
        val noMessage = 0
        // Creates an empty JPEG in the public Pictures directory, named JPEG_yyyyMMdd_HHmmss_ plus
        // the random part added by createTempFile. It throws IOException when the file cannot be
        // made, which onShowFileChooser catches to drop the camera option.
        @Throws(IOException::class)
        fun createImageFile() = File.createTempFile(
            "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(
                Date()
            ) + "_",  ".jpg", Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

        )
    }
}
