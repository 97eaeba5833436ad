/*
 * Shows the owning activity's progress bar while a page loads by setting its visibility to VISIBLE
 * (0) when a page starts and GONE (8) when it finishes, and keeps every followed link inside the
 * same WebView.
 */
package com.alvorio.dailyhoroscope.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewLoadingClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewLoadingClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        View view2 = this.activity.progressBar;
        if (view2 == null) {
             view2 = null;
        }
        view2.setVisibility(8);
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        View view2 = this.activity.progressBar;
        if (view2 == null) {
             view2 = null;
        }
        view2.setVisibility(0);
    }

    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    /**
     * Loads the URL in this same view and returns true so the link is not handed to another app;
     * the new load then triggers onPageStarted again.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
