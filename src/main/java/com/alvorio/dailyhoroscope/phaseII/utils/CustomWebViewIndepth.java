/*
 * Makes a WebView take part in nested scrolling, so a vertical drag is first offered to a
 * scrolling parent, then scrolled by the page, and whatever the page cannot use is handed back to
 * that parent. Each NestedScrollingChild method delegates to one helper with touch type 0. The
 * touch and overscroll handlers also switch the fragment's view pager off at each touch down and
 * on at a horizontal edge, so webViewFragment, set through either setFragment or
 * setMWebViewFragment, must be assigned before input arrives.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;

public final class CustomWebViewIndepth extends WebView implements NestedScrollingChild {
    /**
     * Y of the previous event in view coordinates, corrected for window shifts the parent applied;
     * each move is measured against it.
     */
    public int lastMotionY;
    public NestedScrollingChildHelper nestedScrollHelper;

    /**
     * Only stored and returned through setWebView and getWebView; nothing here reads it.
     */
    public CustomWebViewIndepth parentWebView;
    /**
     * Output arrays reused on every move; index 1 holds the vertical window shift and the vertical
     * distance the parent consumed.
     */
    public final int[] scrollOffset;
    public final int[] scrollConsumed;
    /**
     * Sum of window shifts since the last ACTION_DOWN, added to incoming events so the page sees
     * coordinates that stay put while the parent moves this view.
     */
    public int totalScrollOffset;
    public InDepthFreeReportFragment webViewFragment;

    public CustomWebViewIndepth(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] offsetInWindow = new int[2];
        this.scrollOffset = offsetInWindow;
        this.scrollConsumed = new int[2];
        this.nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Enabled here because the helper ignores start and dispatch calls while nested scrolling
        // is disabled.
        setNestedScrollingEnabled(true);
    }

    @Override // androidx.core.view.NestedScrollingChild
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override // androidx.core.view.NestedScrollingChild
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override // androidx.core.view.NestedScrollingChild
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override // androidx.core.view.NestedScrollingChild
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public final InDepthFreeReportFragment getMWebViewFragment() {
        return this.webViewFragment;
    }

    public final CustomWebViewIndepth getWebView() {
        return this.parentWebView;
    }

    @Override // android.view.View, androidx.core.view.NestedScrollingChild
    public final boolean hasNestedScrollingParent() {
        return this.nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override // android.view.View, androidx.core.view.NestedScrollingChild
    public final boolean isNestedScrollingEnabled() {
        return this.nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override // android.webkit.WebView, android.view.View
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A horizontal clamp means the page hit an edge, so the pager is let back in;
        // webViewFragment must be set before any touch or overscroll arrives.
        if (clampedX) {
            this.webViewFragment.viewPager.setViewPagerStatus(Boolean.TRUE);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchEvent;
        // Taken before the totalScrollOffset shift below; only the move branch uses and recycles
        // it.
        MotionEvent eventCopy = MotionEvent.obtain(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            this.totalScrollOffset = 0;
            this.webViewFragment.viewPager.setViewPagerStatus(Boolean.FALSE);
        }
        int y = (int) motionEvent.getY();
        motionEvent.offsetLocation(0.0f, this.totalScrollOffset);
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        // ACTION_POINTER_DOWN (5) and ACTION_POINTER_UP (6) go the same way as
                        // ACTION_CANCEL; any other action returns false without reaching the
                        // WebView.
                        switch (actionMasked) {
                            default:
                                return false;
                            case 5:
                            case 6:
                                break;
                        }
                    }
                    stopNestedScroll();
                    return super.onTouchEvent(motionEvent);
                }
                // Positive when the finger moves up: lastMotionY 400 and y 370 give deltaY 30, a
                // request to scroll content down by 30 px.
                int deltaY = this.lastMotionY - y;
                int[] consumed = this.scrollConsumed;
                // The parent may take part of the delta first; what it consumed is removed, and
                // its move of this view is added to the copy and to the running offset.
                if (dispatchNestedPreScroll(0, deltaY, consumed, this.scrollOffset)) {
                    deltaY -= consumed[1];
                    eventCopy.offsetLocation(0.0f, this.scrollOffset[1]);
                    this.totalScrollOffset += this.scrollOffset[1];
                }
                this.lastMotionY = y - this.scrollOffset[1];
                int scrollY = getScrollY();
                // Only the top edge is clamped: with scrollY 10 and deltaY -30, max(0, -20) - 10
                // gives -10 for the page and -20 unconsumed for the parent; with deltaY 25 all 25
                // count as consumed.
                int scrollDelta = Math.max(0, scrollY + deltaY) - scrollY;
                if (dispatchNestedScroll(0, scrollDelta, 0, deltaY - scrollDelta, this.scrollOffset)) {
                    this.lastMotionY -= this.scrollOffset[1];
                    eventCopy.offsetLocation(0.0f, this.scrollOffset[1]);
                    this.totalScrollOffset += this.scrollOffset[1];
                }
                // The WebView scrolls from the adjusted copy, which is recycled afterwards because
                // it came from MotionEvent.obtain.
                onTouchEvent = super.onTouchEvent(eventCopy);
                eventCopy.recycle();
                return onTouchEvent;
            }
            stopNestedScroll();
            onTouchEvent = super.onTouchEvent(motionEvent);
        } else {
            this.lastMotionY = y;
            // Axis value 2 is SCROLL_AXIS_VERTICAL, so only vertical scrolling is negotiated with
            // the parent.
            startNestedScroll(2);
            this.webViewFragment.viewPager.setViewPagerStatus(Boolean.FALSE);
            onTouchEvent = super.onTouchEvent(motionEvent);
        }
        return onTouchEvent;
    }

    public final void setFragment(InDepthFreeReportFragment fragment) {
        this.webViewFragment = fragment;
    }

    public final void setMWebViewFragment(InDepthFreeReportFragment fragment) {
        this.webViewFragment = fragment;
    }

    @Override // android.view.View, androidx.core.view.NestedScrollingChild
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    public final void setWebView(CustomWebViewIndepth webView) {
        this.parentWebView = webView;
    }

    @Override // android.view.View, androidx.core.view.NestedScrollingChild
    public final boolean startNestedScroll(int axes) {
        return this.nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override // android.view.View, androidx.core.view.NestedScrollingChild
    public final void stopNestedScroll() {
        this.nestedScrollHelper.stopNestedScroll(0);
    }
}
