/*
 * Starts the invoice download once the user accepts the confirmation dialog. It builds a
 * DownloadManager request for the URL with the WebView's cookies and user agent, saves into the
 * public Downloads folder under the given file name, and enqueues it through the fragment's
 * activity.
 */
package com.alvorio.module.findastro;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

public final class InvoiceDownloadConfirmListener implements DialogInterface.OnClickListener {
    public final FindAstroFragment fragment;
    public final String fileName;
    public final String url;
    public final String userAgent;

    public InvoiceDownloadConfirmListener(String url, String userAgent, FindAstroFragment fragment, String fileName) {
        this.url = url;
        this.userAgent = userAgent;
        this.fragment = fragment;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noMessage = FindAstroFragment.Companion.getNoMessage();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
        // Copies the WebView cookie for this URL so the download manager, which runs outside the
        // WebView, sends the same session.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(this.url));
        request.addRequestHeader("User-Agent", this.userAgent);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(1);
        Context context = this.fragment.getActivity();
        ((DownloadManager) (context != null ? context.getSystemService("download") : null)).enqueue(request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName));
    }
}
