/*
 * A CustomWebView under its own class name that adds only the inflation constructor, so it behaves
 * the same in every way.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;

/** The career tab's web view, which holds the pager still as {@link CustomWebView} does. */
public class CustomWebViewCareer extends CustomWebView {
    public CustomWebViewCareer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
