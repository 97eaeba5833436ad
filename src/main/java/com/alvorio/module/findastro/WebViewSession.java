/*
 * Holds state shared across the module in static fields: the application context and activity, the
 * WebView and related views, user profile and config objects, several strings, and a pending file
 * chooser callback. There is one copy per process, shared by every class that reads or writes
 * these fields.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.module.findastro.utilities.ConfigStore;
import com.alvorio.module.findastro.utilities.CustomWebViewFindastro;
import com.alvorio.module.findastro.utilities.UserProfile;

public final class WebViewSession {
    public static final String EMPTY = "";

    static {
        new Handler();
    }

    public static Context appContext;
    /**
     * InvoiceDownloadListener uses this activity for its permission checks and permission
     * requests.
     */
    public static AppCompatActivity activity;
    public static UserProfile userProfile;
    public static ConfigStore configStore;
    public static WebView webView;
    public static Button actionButton;
    public static CustomWebViewFindastro customWebView;
    public static ImageView logoImage;
    /**
     * These four strings start as EMPTY, while the other String fields start as null.
     */
    public static String sessionKey = EMPTY;
    public static String defaultLabel = EMPTY;
    public static String defaultTag = EMPTY;
    public static LinearLayout bottomBar;
    public static String headerText;
    public static String photoPath;
    public static String refererUrl;
    public static String extraText;
    public static String extraTitle;
    public static String lastFileName;
    public static String pendingUrl = EMPTY;
    public static ValueCallback<Uri[]> fileChooserCallback;
}
