/*
 * Click handler that scrolls the fragment's scroll view vertically to the bottom coordinate of
 * ascendantLayout, requests focus on that layout, and then closes the bottom sheet.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ScrollToFocusClickListener implements View.OnClickListener {
    public final YourTodayFragment fragment;
    public final BottomSheetDialog dialog;

    public ScrollToFocusClickListener(YourTodayFragment yourTodayFragment, BottomSheetDialog dialog) {
        this.fragment = yourTodayFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.scrollView.scrollTo(0, this.fragment.ascendantLayout.getBottom());
        this.fragment.ascendantLayout.isFocusableInTouchMode();
        this.fragment.ascendantLayout.isFocusable();
        // Focus is requested after scrolling. The dialog is dismissed last, once the fragment is
        // already positioned.
        this.fragment.ascendantLayout.requestFocus();
        this.fragment.ascendantLayout.isFocusableInTouchMode();
        this.fragment.ascendantLayout.isFocusable();
        this.dialog.dismiss();
    }
}
