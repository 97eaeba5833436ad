/*
 * ProfileAdapter builds one listener per row, fixing the row's position. On a tap it records the
 * side being filled in AppConstants.lastCouponCode and hands the profile at that position to
 * CouplesMatchingFragment through the adapter's listener. It then dismisses the adapter's bottom
 * sheet.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;

import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment;

/**
 * A row of the couples-matching profile sheet: the tapped profile fills the side being chosen and
 * the sheet closes.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final int position;

    public ProfileClickListener(ProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The sheet's mode (ProfileListLoadTask's filterMode) names the side: 0 lists all profiles for
        // the user's own side, 1 and 2 the partner's.
        AppConstants.lastCouponCode = adapter.columns == 0 ? "Self" : "Partner";
        // position was fixed at bind time, so it must still index adapter.profiles when the row is
        // tapped.
        CouplesMatchingFragment.applySelectedProfile(adapter.listener, adapter.profiles.get(position));
        adapter.bottomSheet.dismiss();
    }
}
