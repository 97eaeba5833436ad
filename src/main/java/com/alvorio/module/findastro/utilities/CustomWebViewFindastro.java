/*
 * WebView subclass that can be inflated from layout XML and that keeps a reference to the fragment
 * showing it.
 */
package com.alvorio.module.findastro.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** The module's web view (webview_findastro_layout); it knows the fragment that shows it. */
public class CustomWebViewFindastro extends WebView {
    /**
     * Null until setFragment is called.
     */
    private Fragment fragment;

    /**
     * This is the only constructor, so the view is created through XML inflation, not from a
     * Context alone.
     */
    public CustomWebViewFindastro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
