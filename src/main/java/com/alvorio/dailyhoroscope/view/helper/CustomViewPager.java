/*
 * Lets the owner turn one ViewPager's swiping off and on through setPagingEnabled; while swiping
 * is off, both touch hooks return false.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (setPagingEnabled), e.g. while a page handles its
 * own horizontal gestures. Tabs and setCurrentItem still change the page.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, super is never called, so the pager never starts a drag and the
        // touch goes back to its parents.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every touch with the views on the page.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
