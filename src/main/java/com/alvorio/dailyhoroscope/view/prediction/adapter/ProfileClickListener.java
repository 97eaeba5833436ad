package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;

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
        CouplesMatchingFragment.applySelectedProfile(adapter.listener, adapter.profiles.get(position));
        adapter.bottomSheet.dismiss();
    }
}
