/*
 * A ViewPager whose swiping follows one static flag; both touch hooks return false while the flag
 * is off.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The consultancy tab's pager. Its swiping is switched for every such pager at once (the
 * launcher turns it off while a page handles its own horizontal gestures).
 */
public class CustomViewPagerConsultancy extends ViewPager {
    /**
     * Static, so one change reaches every instance and lasts until it is set back; each touch
     * event reads it afresh.
     */
    public static boolean pagingEnabled = true;

    public CustomViewPagerConsultancy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, super is skipped and no drag starts.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
