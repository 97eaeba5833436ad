/*
 * Shows a web page passed in by intent inside a WebView with a progress bar. When the page history
 * runs out, back navigation sends the user to either the launcher or the user-add screen. onCreate
 * binds the views and passes the "URL" extra to setupWebView, which restores any saved history,
 * configures the settings and loads the page through WebViewLoadingClient. onResume starts
 * viewTimer and onPause reports the elapsed time as a screen-view event.
 */
package com.alvorio.dailyhoroscope.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity
import com.alvorio.horoscope.bengali.R

import org.json.JSONException

class WebViewActivity : CartMenuActivity() {
    lateinit var progressBar: ProgressBar
     lateinit var webView: WebView

     /**
      * onResume starts this timer and onPause stops it, so each reported duration covers one span
      * of the screen being in front.
      */
     val viewTimer = Timer(Handler ())

    @SuppressLint("SetJavaScriptEnabled")
    @Throws(JSONException::class)
    fun setupWebView(savedInstanceState: Bundle?, url: String) {
        // On recreation the saved back-forward list is restored first, and the URL is still loaded
        // afterwards.
        savedInstanceState?.let {
            webView.restoreState(it)
        }
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        // File URLs can be opened because of allowFileAccess, but scripts in them cannot reach
        // other file or web origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        webView.webChromeClient = WebChromeClient()
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.isScrollContainer = false
        settings.setSupportZoom(true)
        webView.webViewClient = WebViewLoadingClient(this)
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)

    }

    override fun onBackPressed() {
        // Back first walks the page history and leaves the activity only when there is no earlier
        // page.
        if(webView.canGoBack()) webView.goBack()
        else {
            progressBar.visibility = View.VISIBLE
            val selectedUser = StaticMethods.getDefaultUser(this)
            // The launcher is chosen only when the server user id is non-empty and a default user
            // exists with a nonzero userId and a valid profile. Any failed check, such as userId
            // 0, opens UserAddActivity with from=start.
            val intent = if (StaticMethods.GetServerUserId(this@WebViewActivity) != "" && selectedUser != null && selectedUser.userId != 0L && StaticMethods.isProfileValid(selectedUser)) Intent(this, LauncherActivity::class.java) else Intent(this, UserAddActivity::class.java).apply { putExtra("from", "start") }
            startActivity(intent)
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
            finish()
            // This runs after finish and hides the bar 100 ms later.
            Handler().postDelayed({progressBar.visibility = View.GONE}, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.url)
        val urlExtra = intent.getStringExtra("URL")

         webView = findViewById(R.id.url)
         progressBar = findViewById(R.id.progress_web)
        progressBar.visibility = View.VISIBLE

        // Without a "URL" extra, setupWebView never runs and the progress bar stays visible.
        urlExtra?.let {
            try {
                setupWebView(savedInstanceState, it)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends the time measured since the last onResume.
        MoEngageEventTracker.setScreenViewActions(this, "webViewDeepLink", viewTimer.stopTime(), "CustomWebView Screen")
    }

    override fun onResume() {
        super.onResume()
        viewTimer.startTime()
    }
}
