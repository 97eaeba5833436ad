/*
 * Routes a WebView's navigation. Link requests are checked for connectivity and then either loaded
 * in the same view or handed to outside apps as intents: the dialer, an email app, a store page or
 * WhatsApp. Page callbacks keep the shared headerText in step with the current URL and, on the
 * logout page, reset stored login flags and switch to a login fragment. Every method reads or
 * writes state brought in from WebViewSession, such as activity, customWebView, logoImage,
 * bottomBar, headerText and pendingUrl. Each connectivity check that fails ends by hiding the
 * WebView and showing an animated image and a bottom bar.
 */
package com.alvorio.module.findastro

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.alvorio.module.findastro.WebViewSession.*
import com.alvorio.module.findastro.utilities.NetworkUtils
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.moengage.core.d
import com.moengage.core.internal.g0
import com.moengage.core.internal.t
import java.net.URLEncoder

class FindastroWebViewClient(hostActivity: FragmentActivity) : WebViewClient() {

    /**
     * Stored as Activity. onPageFinished casts it back to FragmentActivity to swap fragments, and
     * that cast holds because the constructor accepts only a FragmentActivity.
     */
    val hostActivity: Activity = hostActivity

    // This method updates the visited history of the WebView.
    override fun doUpdateVisitedHistory(webView: WebView, url: String, isReload: Boolean) {
        //region : Check internet connectivity
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //region : Check if the URL contains the support email address
            if (!url.contains("mailto:support@starapp.example")) {
                // Any URL containing the support mailto address skips both the base history update
                // and the headerText write. Every other URL does both.
                super.doUpdateVisitedHistory(webView, url, isReload)
                headerText = url
            }
            //endregion
        } else {
            showNoInternetView()
        }
        //endregion
    }

    // This method is called when the page finishes loading.
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Reads view.url rather than the url parameter. A null view.url becomes the text "null"
        // through toString, which matches no case below.
        headerText = view.url.toString()

        // Only an exact match of the logout URL triggers the reset. A trailing slash or query
        // string skips it.
        when (headerText) {
            "https://www.starapp.example/app/logout" -> {
                // All flags go to the preference file named by extraTitle. loadwebview is written
                // true and then false, so false is what remains, and the token is overwritten with
                // the text "null".
                PreferenceHelper.putBoolean(hostActivity, extraTitle, "isRegistered", true)
                PreferenceHelper.putBoolean(hostActivity, extraTitle, "loadwebview", true)
                PreferenceHelper.putString(hostActivity, extraTitle, "token", "null")
                PreferenceHelper.putBoolean(hostActivity, extraTitle, "loadwebview", false)

                // Replaces whatever fragment is in frameLayoutfindastro with a new LoginFragment.
                // commit schedules the swap rather than running it immediately.
                val fragmentManager = (hostActivity as FragmentActivity).supportFragmentManager
                fragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutfindastro, LoginFragment(), null)
                    .commit()
            }
        }

        //region : Check if the URL contains the support phone number
        if (url.contains("tel:+910000000000")) {
            // A finished URL containing the support phone number is handled here as well. Without
            // READ_PHONE_STATE, the view is sent to the login page and the permission is
            // requested. With it, the dialer opens.
            if (ContextCompat.checkSelfPermission(
                    hostActivity,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The session values go in as is, without URL encoding: defaultLabel as phone,
                // defaultTag as token, sessionKey as utm_source and refererUrl as utm_client.
                customWebView.loadUrl("https://www.starapp.example/app/login?phone=$defaultLabel&token=$defaultTag&utm_source=$sessionKey&utm_medium=App_launch&utm_campaign=Android_app&utm_client=$refererUrl&utm_platform=android")
                // Both branches make the same request with request code 1. The result therefore
                // reaches the host activity the same way whichever way the rationale check goes.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        hostActivity,
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        hostActivity,
                        arrayOf(Manifest.permission.READ_PHONE_STATE), 1
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        hostActivity,
                        arrayOf(Manifest.permission.READ_PHONE_STATE), 1
                    )
                }
            } else {
                // ACTION_DIAL only fills the number into the dialer and places no call by itself.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                hostActivity.startActivity(callIntent)
            }
        }
        //endregion
        //region : Check internet connectivity
        if (NetworkUtils.isNetworkAvailable(activity)) {
            //region : Check if the URL contains the support email address
            if (!url.contains("mailto:support@starapp.example")) {
                // When online, the base callback and the headerText update run a second time for
                // URLs without the support mailto address. When offline, the no-internet view
                // replaces the page even though it has just finished loading.
                super.onPageFinished(view, url)
                headerText = view.url.toString()
            }
            //endregion
        } else {
            showNoInternetView()
        }
        //endregion
    }

    // This method is called when there's an error loading a new URL.
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        //region : Track error using MoEngage
        val properties = d().apply {
            // The error is passed in its toString form, prefixed with a space, together with the
            // text "error code".
            a(" $error", "error code")
        }
        val optInstance = g0.c
        // When g0.c is null, nothing is reported. The base onReceivedError is not called in either
        // case.
        if (optInstance != null) {
            t.e(optInstance).d(hostActivity, "WebView Error", properties)
        }
        //endregion
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Defers to the base class, which returns false. That leaves the outcome of a lost
        // renderer to the system; no WebView cleanup happens here.
        return super.onRenderProcessGone(view, detail)
    }

    // This method is called before each new URL is loaded.
    override fun shouldOverrideUrlLoading(view: WebView, urlToLoad: String): Boolean {
        //region : Check internet connectivity before overriding URL loading
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Only an exact match is skipped. Because this method always returns true, the WebView
            // never loads the URL itself, so a skipped URL leaves the current page in place.
            if (urlToLoad != "mailto:support@starapp.example") {
                view.loadUrl(urlToLoad) // Override URL loading behavior
            }
        }else {
            // Performs the same steps as showNoInternetView, but without its isDestroyed check.
            customWebView.visibility = View.GONE
            activity.run {
                Glide.with(this).load(R.drawable.nointernetgif)
                    .into(logoImage)
            }
            bottomBar.visibility = View.VISIBLE
        }
        //endregion
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        webViewRequest: WebResourceRequest?
    ): Boolean {
        // With a null request, the URL becomes the text "null", which matches no branch and falls
        // through to else. Every path returns true, so all loading happens through explicit
        // loadUrl calls.
        val url = webViewRequest?.url.toString()
        //region : Check internet connectivity before overriding URL loading
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            //region : Handle different types of URLs
            when{
                //region : Check if URL is a Google Play Store URL
                url == "https://play.google.com/store/apps/details?id=com.example.starapp&referrer=utm_source%3DStarapp_web%26utm_medium%3Dapplink" -> {
                    // The store URL with referrer parameters is matched exactly and opened as the
                    // plain store page. If no app handles that link, the market scheme is tried
                    // instead.
                    try {
                        // Open the app's store page
                        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                            data =
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.starapp")
                            addFlags(FLAG_ACTIVITY_NEW_TASK)
                        }
                        // FLAG_ACTIVITY_NEW_TASK lets this launch succeed even when appContext is
                        // not an Activity.
                        appContext.startActivity(marketIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Fall back to the market:// scheme
                        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                            data =
                                Uri.parse("market://details?id=com.example.starapp")
                            addFlags(FLAG_ACTIVITY_NEW_TASK)
                        }
                        appContext.startActivity(marketIntent)
                    }
                }
                //endregion
                //region : Check if URL is a phone number URL
                url.startsWith("tel:") -> {
                    // Check if the phone state permission is granted
                    if (ContextCompat.checkSelfPermission(
                            hostActivity,
                            Manifest.permission.READ_PHONE_STATE
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // When a rationale is due, NetworkUtils.showPermissionRationale takes over
                        // and no request is made here. Otherwise request code 1 is used, as in
                        // onPageFinished. Either way, the tel link is dialed only on a later tap
                        // after the permission is granted.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                hostActivity,
                                Manifest.permission.READ_PHONE_STATE
                            )
                        ) {
                            NetworkUtils.showPermissionRationale(hostActivity)
                        } else {
                            ActivityCompat.requestPermissions(
                                hostActivity,
                                arrayOf(Manifest.permission.READ_PHONE_STATE),
                                1
                            )
                        }
                    } else {
                        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url)).apply {
                            flags = FLAG_ACTIVITY_NEW_TASK
                        }
                        hostActivity.startActivity(callIntent) // Open the dialer with the provided phone number
                    }
                }
                //endregion
                //region : Check if URL is an email URL
                url == "mailto:support@starapp.example" -> {
                    // ACTION_SENDTO with a bare mailto URI limits the choice to email apps. The
                    // recipient goes in EXTRA_EMAIL as a one-element array and the subject is
                    // empty. Afterwards the WebView loads the site's home page.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        flags = FLAG_ACTIVITY_NEW_TASK
                        putExtra(
                            EXTRA_EMAIL,
                            arrayOf("support@starapp.example")
                        )
                        putExtra(EXTRA_SUBJECT, "")
                    }
                    appContext.startActivity(intent)
                    customWebView.loadUrl("https://www.starapp.example/")
                }
                //endregion
                //region : Check if URL is for WhatsApp
                url.startsWith("whatsapp://send/?text=") || url.startsWith("https://api.whatsapp.com/send") -> {
                    // Whatever link the page requested, the message sent is a fixed invite
                    // containing the store link. The page's own text is ignored.
                    try {
                        val pm = appContext.packageManager
                        val sendIntent = Intent(Intent.ACTION_VIEW)
                        val appLink =
                            "https://play.google.com/store/apps/details?id=com.example.starapp"
                        val shareText =
                            "Hey checkout this app , $appLink"
                        // Form encoding turns spaces into + and the comma into %2C, so "Hey
                        // checkout this app , ..." becomes "Hey+checkout+this+app+%2C+...". The
                        // phone parameter stays empty.
                        val WhiteText = URLEncoder.encode(shareText, "UTF-8")
                        val toNumber = ""
                        val processedText =
                            "https://api.whatsapp.com/send?phone=$toNumber&text=$WhiteText"
                        sendIntent.setPackage("com.whatsapp")
                        sendIntent.data = Uri.parse(processedText)
                        sendIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        // resolveActivity returns null when no activity in the com.whatsapp
                        // package can handle the intent. In that case nothing is launched, but the
                        // WebView still returns to the home page.
                        val componentName = sendIntent.resolveActivity(pm)
                        if (componentName != null) appContext.startActivity(sendIntent)
                        customWebView.loadUrl("https://www.starapp.example/")
                    } catch (e: Exception) {
                        // Failures are only logged. If the exception came before the home-page
                        // load, that load is skipped.
                        Log.e("ERROR WHATSAPP", e.toString())
                    }
                }
                //endregion
                //region : Load the URL in the WebView
                else -> {
                    // A pending redirect takes priority over the requested URL. Any value other
                    // than null, "", "NULL" or "null" is loaded, written to headerText and then
                    // cleared to "", so it is used once. For example, pendingUrl "null" loads url,
                    // while a stored page address loads that page and the tapped URL is dropped.
                    val mRedirectUrl = pendingUrl
                    if (mRedirectUrl != null && mRedirectUrl != "NULL" && mRedirectUrl != "" && mRedirectUrl != "null") {
                        view?.loadUrl(mRedirectUrl)
                        headerText = mRedirectUrl
                        pendingUrl = ""
                    } else {
                        view?.loadUrl(url)
                    }
                }
                //endregion
            }
            //endregion
            // Store the last requested URL
            lastFileName = url
        }else{
            // lastFileName is not updated while offline.
            showNoInternetView()
        }
        //endregion
        return true
    }

    /**
     * Lives in the companion so it can be called without a client instance. It touches only the
     * shared activity and its views.
     */
    companion object {

        // This function is called when there's no internet connection.
        fun showNoInternetView() {
            activity.run {
                // Skips the work on a destroyed activity, since Glide.with throws for one.
                if (!isDestroyed){
                    customWebView.visibility = View.GONE
                    Glide.with(this).load(R.drawable.nointernetgif)
                        .into(logoImage)
                    bottomBar.visibility = View.VISIBLE
                }
            }
        }
    }

}
