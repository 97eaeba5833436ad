/*
 * One method switches the host's pager swiping: true lets it swipe, false holds it still.
 */
package com.alvorio.dailyhoroscope.view.helper;

/** A screen whose pager can be held still while a child view (a web page) takes the swipes. */
public interface ViewPagerStatusInterface {
    void setViewPagerStatus(Boolean isEnabled);
}
