/*
 * A TabLayout with no behaviour of its own, built only through the two-argument constructor that
 * layout inflation uses.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The Reports tab's tab strip, declared in its layout. */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
