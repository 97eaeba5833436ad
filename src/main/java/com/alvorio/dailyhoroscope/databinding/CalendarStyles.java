/*
 * Two unrelated uses share eight Object fields. The Context constructor reads the material
 * calendar's day and year item styles from the current theme and builds a Paint in the range fill
 * color. The view constructor, fed by inflate, parks the compatibility screen's views in the same
 * fields, and getRoot and getProgressBar cast two of them back. Each instance holds one form or
 * the other, so the accessors suit only an instance built by inflate.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

/** Holds either the views of a layout or the item styles of the material calendar. */
public final class CalendarStyles {
    public final Object dayStyle;
    public final Object dayInvalidStyle;
    public final Object daySelectedStyle;
    public final Object dayTodayStyle;
    public final Object yearStyle;
    public final Object yearSelectedStyle;
    public final Object yearTodayStyle;
    public final Object rangePaint;

    /**
     * Each view lands in a style-named field: root in dayStyle, app bar in daySelectedStyle,
     * button in dayTodayStyle, the first spinner in yearStyle, progress bar in yearTodayStyle, the
     * second spinner in yearSelectedStyle, scroll view in dayInvalidStyle and toolbar in
     * rangePaint. The accessors below depend on this mapping.
     */
    public CalendarStyles(ConstraintLayout rootLayout, AppBarLayout appBarLayout, AppCompatButton button,
            Spinner firstSpinner, ProgressBar progressBar, Spinner secondSpinner, ScrollView scrollView,
            Toolbar toolbar) {
        this.dayStyle = rootLayout;
        this.daySelectedStyle = appBarLayout;
        this.dayTodayStyle = button;
        this.yearStyle = firstSpinner;
        this.yearTodayStyle = progressBar;
        this.yearSelectedStyle = secondSpinner;
        this.dayInvalidStyle = scrollView;
        this.rangePaint = toolbar;
    }

    /** Reads the day and year item styles and the range fill color from the calendar theme. */
    public CalendarStyles(Context context) {
        // resolveTypedValueOrThrow throws when the theme has no materialCalendarStyle. Otherwise
        // its resource data names the style whose MaterialCalendar attributes are read below.
        TypedArray calendarStyle =
                context.obtainStyledAttributes(
                        com.google.android.material.resources.MaterialAttributes.resolveTypedValueOrThrow(context,
                                com.google.android.material.R.attr.materialCalendarStyle,
                                com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName())
                                .data,
                        com.google.android.material.R.styleable.MaterialCalendar);
        // Each style id falls back to 0 when its attribute is unset. The id and the context go to
        // a_2.a, and the result is stored as a plain Object.
        dayStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayStyle,
                        0), context);
        dayInvalidStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayInvalidStyle,
                        0), context);
        daySelectedStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_daySelectedStyle,
                        0), context);
        dayTodayStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_dayTodayStyle,
                        0), context);

        ColorStateList rangeFillColor;
        // This read, like every other, has to come before recycle at the end, because a TypedArray
        // must not be read after it is recycled.
        rangeFillColor =
                com.google.android.material.resources.MaterialResources.getColorStateList(
                        context, calendarStyle, com.google.android.material.R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearStyle,
                        0), context);
        yearSelectedStyle =
                com.google.android.material.datepicker.a_2.a(
                        calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearSelectedStyle, 0), context);
        yearTodayStyle =
                com.google.android.material.datepicker.a_2.a(calendarStyle.getResourceId(com.google.android.material.R.styleable.MaterialCalendar_yearTodayStyle,
                        0), context);

        // Only the list's default color is used, so the range paint ignores any state-specific
        // colors.
        rangePaint = new Paint();
        ((Paint) rangePaint).setColor(rangeFillColor.getDefaultColor());

        // Recycling returns the array to the system, so it must stay after the last read above.
        calendarStyle.recycle();
    }

    /** The compatibility screen's root (the layout form only). */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) dayStyle;
    }

    /** The compatibility screen's progress bar (the layout form only). */
    public ProgressBar getProgressBar() {
        return (ProgressBar) yearTodayStyle;
    }

    /** Inflates the compatibility screen (activity_choose_compatability_profile) in the layout form. */
    public static CalendarStyles inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must add getRoot
        // to a view hierarchy itself.
        android.view.View root = inflater.inflate(com.alvorio.horoscope.bengali.R.layout.activity_choose_compatability_profile, null, false);
        // The id order must match the casts in the return below: 0 app bar, 1 button, 2 and 4
        // spinners, 3 progress bar, 5 scroll view, 6 toolbar.
        int[] ids = {com.alvorio.horoscope.bengali.R.id.appBarLayout, com.alvorio.horoscope.bengali.R.id.checkcompampatibilitybtn,
                com.alvorio.horoscope.bengali.R.id.chart_style_spinner, com.alvorio.horoscope.bengali.R.id.progressBar,
                com.alvorio.horoscope.bengali.R.id.language_spinner, com.alvorio.horoscope.bengali.R.id.scroll_view,
                com.alvorio.horoscope.bengali.R.id.toolbar};
        android.view.View[] views = new android.view.View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's descendants. A missing id stops here with a
            // NullPointerException naming the resource, so a null never reaches the constructor.
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        return new CalendarStyles((ConstraintLayout) root, (AppBarLayout) views[0], (AppCompatButton) views[1],
                (Spinner) views[2], (ProgressBar) views[3], (Spinner) views[4], (ScrollView) views[5], (Toolbar) views[6]);
    }
}
