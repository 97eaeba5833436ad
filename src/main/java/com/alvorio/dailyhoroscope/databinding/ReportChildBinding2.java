/*
 * Abstract data-binding base for a report card layout. It keeps direct references to the card's
 * button, three icons, title, content layout and thirteen labels. It also holds two bound
 * variables that a concrete subclass sets through the abstract setters.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

public abstract class ReportChildBinding2 extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconView;
    public final ImageView iconViewTwo;
    public final TextView labelEight;
    public final TextView labelEleven;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelNine;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelTen;
    public final TextView labelThirteen;
    public final TextView labelThree;
    public final TextView labelTwelve;
    public final TextView labelTwo;
    public final TextView titleView;
    public final ImageView iconViewThree;
    /**
     * Mutable, unlike the view fields; it stays null until setReportResponse stores a value.
     */
    public ReportResponse reportResponse;
    public final LinearLayout contentLayout;
    public ReportChildViewModel reportChildViewModel;
    public static final int DEFAULT_FLAG = 0;

    /**
     * The constructor takes the views in a different order from the field list; map by parameter
     * name, not position. The component argument is passed to super first, before rootView.
     */
    public ReportChildBinding2(Object component, View rootView, Button actionButtonView, ImageView icon1View, ImageView icon2View, TextView titleTextView, ImageView icon3View, LinearLayout contentLayout, TextView labelOneTextView, TextView labelTwoTextView, TextView labelThreeTextView, TextView labelFourTextView, TextView labelFiveTextView, TextView labelSixTextView, TextView labelSevenTextView, TextView labelEightTextView, TextView labelNineTextView, TextView labelTenTextView, TextView labelElevenTextView, TextView labelTwelveTextView, TextView labelThirteenTextView) {
        // The third argument to ViewDataBinding is the count of observed local fields; 0 means
        // this binding registers none.
        super(component, rootView, 0);
        this.actionButton = actionButtonView;
        this.iconView = icon1View;
        this.iconViewTwo = icon2View;
        this.titleView = titleTextView;
        this.iconViewThree = icon3View;
        this.contentLayout = contentLayout;
        this.labelOne = labelOneTextView;
        this.labelTwo = labelTwoTextView;
        this.labelThree = labelThreeTextView;
        this.labelFour = labelFourTextView;
        this.labelFive = labelFiveTextView;
        this.labelSix = labelSixTextView;
        this.labelSeven = labelSevenTextView;
        this.labelEight = labelEightTextView;
        this.labelNine = labelNineTextView;
        this.labelTen = labelTenTextView;
        this.labelEleven = labelElevenTextView;
        this.labelTwelve = labelTwelveTextView;
        this.labelThirteen = labelThirteenTextView;
    }

    /**
     * A concrete subclass supplies this; the field is public, so callers can read the value back
     * after setting it.
     */
    public abstract void setReportResponse(ReportResponse response);

    /**
     * Also left to the subclass; reportChildViewModel is null until this is called.
     */
    public abstract void setReportChildViewModel(ReportChildViewModel viewModel);
}
