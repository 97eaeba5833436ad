/*
 * Drives an OptionsFragment's section visibility and option backgrounds from LiveData, with
 * observerType choosing the branch. Types 0 and 1 show or hide the first and second sections, and
 * any value other than 0 to 5 does the same for the third. Types 2 to 5 set the background
 * resource of the first to fourth option views from an Integer id. Visibility branches need a
 * Boolean value and background branches an Integer, and a missing view turns the change into a
 * no-op.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class VisibilityObserver implements Observer {
    // Selects which LiveData change this observer handles
    public final int observerType;
    /**
     * View fields are read when each change arrives, not when the observer is built, so views
     * created after the observer is attached are still found.
     */
    public final OptionsFragment optionsFragment;

    public VisibilityObserver(OptionsFragment optionsFragment, int observerType) {
        this.observerType = observerType;
        this.optionsFragment = optionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                Boolean isVisible = (Boolean) obj;
                // True maps to 0 (VISIBLE) and false to 8 (GONE), so a hidden section takes no
                // space.
                if (isVisible.booleanValue()) {
                    View view = this.optionsFragment.firstSectionView;
                    if (view == null) {
                        return;
                    }
                    view.setVisibility(0);
                    return;
                }
                View view2 = this.optionsFragment.firstSectionView;
                if (view2 == null) {
                    return;
                }
                view2.setVisibility(8);
                return;
            case 1:
                Boolean isVisible2 = (Boolean) obj;
                if (isVisible2.booleanValue()) {
                    View view3 = this.optionsFragment.secondSectionView;
                    if (view3 == null) {
                        return;
                    }
                    view3.setVisibility(0);
                    return;
                }
                View view4 = this.optionsFragment.secondSectionView;
                if (view4 == null) {
                    return;
                }
                view4.setVisibility(8);
                return;
            case 2:
                Integer backgroundResId = (Integer) obj;
                View view5 = this.optionsFragment.firstOptionView;
                if (view5 == null) {
                    return;
                }
                // The Integer is passed as a resource id, which may name a drawable or a color; an
                // id of 0 removes the background.
                view5.setBackgroundResource(backgroundResId.intValue());
                return;
            case 3:
                Integer backgroundResId2 = (Integer) obj;
                View view6 = this.optionsFragment.secondOptionView;
                if (view6 == null) {
                    return;
                }
                view6.setBackgroundResource(backgroundResId2.intValue());
                return;
            case 4:
                Integer backgroundResId3 = (Integer) obj;
                View view7 = this.optionsFragment.thirdOptionView;
                if (view7 == null) {
                    return;
                }
                view7.setBackgroundResource(backgroundResId3.intValue());
                return;
            case 5:
                Integer backgroundResId4 = (Integer) obj;
                View view8 = this.optionsFragment.fourthOptionView;
                if (view8 == null) {
                    return;
                }
                view8.setBackgroundResource(backgroundResId4.intValue());
                return;
            // Every observerType outside 0 to 5, negatives included, lands here and controls the
            // third section.
            default:
                Boolean isVisible3 = (Boolean) obj;
                if (isVisible3.booleanValue()) {
                    View view9 = this.optionsFragment.thirdSectionView;
                    if (view9 == null) {
                        return;
                    }
                    view9.setVisibility(0);
                    return;
                }
                View view10 = this.optionsFragment.thirdSectionView;
                if (view10 == null) {
                    return;
                }
                view10.setVisibility(8);
                return;
        }
    }
}
