/*
 * Loads url at construction into a web view that fills the dialog, with JavaScript on. The plain
 * WebViewClient makes links the page follows load inside the dialog instead of opening a browser.
 */
package com.alvorio.dailyhoroscope.data.components

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A coupon that is only good on the web: its page ([url]) opens in a web view inside a dialog, so
 * the purchase is made there.
 */
class WebPaymentDialog(context: Context, url: String) : Dialog(context) {
    init {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.loadUrl(url)
    }
}
