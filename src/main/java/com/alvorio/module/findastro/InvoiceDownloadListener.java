/*
 * Handles a download started by the WebView. It first checks the read permission that fits the SDK
 * level against WebViewSession.activity; if that permission is missing, it requests permissions
 * and stops. Only when the permission is already granted does it guess a file name and show a
 * Yes/No dialog, whose Yes button hands the URL, user agent, fragment and file name to
 * InvoiceDownloadConfirmListener. A download that triggered a permission request is therefore not
 * resumed and has to be started again after the user grants access.
 */
package com.alvorio.module.findastro;

import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alvorio.dailyhoroscope.phaseII.views.activity.DialogActionListener;
import com.alvorio.module.findastro.utilities.PermissionRequestHelper;

public final class InvoiceDownloadListener implements DownloadListener {
    public final FindAstroFragment fragment;

    public InvoiceDownloadListener(FindAstroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        int permissionResult;
        int noMessage = FindAstroFragment.Companion.getNoMessage();
        FindAstroFragment findAstroFragment = this.fragment;
        if (Build.VERSION.SDK_INT >= 33) {
            AppCompatActivity activity = WebViewSession.activity;
            permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(activity == null ? null : activity, "android.permission.READ_MEDIA_IMAGES");
        } else {
            AppCompatActivity activity = WebViewSession.activity;
            permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(activity == null ? null : activity, "android.permission.READ_EXTERNAL_STORAGE");
        }
        // checkSelfPermission returns PERMISSION_GRANTED (0) when access is granted, so any other
        // result takes the request path and returns without downloading.
        if (permissionResult != 0) {
            if (Build.VERSION.SDK_INT >= 33) {
                AppCompatActivity activity = WebViewSession.activity;
                // Request code 2 is passed when the system says a rationale should be shown, and
                // code 1 otherwise. The inner SDK check always resolves to getMediaPermissions()
                // in this branch, and to getWriteStoragePermissions() in the branch below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity == null ? null : activity, "android.permission.READ_MEDIA_IMAGES")) {
                    PermissionRequestHelper.requestPermissions(2, WebViewSession.activity, Build.VERSION.SDK_INT >= 33 ? findAstroFragment.getMediaPermissions() : findAstroFragment.getWriteStoragePermissions());
                    return;
                } else {
                    PermissionRequestHelper.requestPermissions(1, WebViewSession.activity, Build.VERSION.SDK_INT >= 33 ? findAstroFragment.getMediaPermissions() : findAstroFragment.getWriteStoragePermissions());
                    return;
                }
            } else {
                AppCompatActivity activity = WebViewSession.activity;
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity == null ? null : activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    PermissionRequestHelper.requestPermissions(2, WebViewSession.activity, Build.VERSION.SDK_INT >= 33 ? findAstroFragment.getMediaPermissions() : findAstroFragment.getWriteStoragePermissions());
                    return;
                } else {
                    PermissionRequestHelper.requestPermissions(1, WebViewSession.activity, Build.VERSION.SDK_INT >= 33 ? findAstroFragment.getMediaPermissions() : findAstroFragment.getWriteStoragePermissions());
                    return;
                }
            }
        }
        // Built from the URL, the Content-Disposition header and the MIME type; the same name
        // later becomes the file name in the Downloads folder.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(findAstroFragment.requireActivity());
        builder.setTitle("Invoice Download");
        builder.setMessage("Do you want to download your invoice?");
        builder.setPositiveButton("Yes", new InvoiceDownloadConfirmListener(url, userAgent, findAstroFragment, fileName));
        builder.setNegativeButton("No", new DialogActionListener(4));
        builder.show();
    }
}
