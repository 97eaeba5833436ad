/*
 * Handles the toolbar menu for one of two prediction cards, chosen by the action code: 0 is the
 * sun sign card and any other value is the mantra card. A share item calls shareReport with the
 * card's JSON and the selected state of the tab button that its index 1 view selects. A help item
 * reads the card's description from the remote config list prediction_categories and shows it as a
 * tooltip anchored to the toolbar. Every path returns false.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class PredictionShareMenuListener implements Toolbar.OnMenuItemClickListener {
    /**
     * 0 selects the sun sign branch; every other value, not only 1, selects the mantra branch.
     */
    public final int action;
    public PredictionShareMenuListener(YourTodayFragment yourTodayFragment, Toolbar toolbar, int i) {
        this.action = i;
        this.fragment = yourTodayFragment;
        this.toolbar = toolbar;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.action != 0) {
            YourTodayFragment yourTodayFragment = this.fragment;
            int itemId = menuItem.getItemId();
            if (itemId != R.id.help) {
                if (itemId == R.id.share) {
                    try {
                        yourTodayFragment.shareReport("Manthra", yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[4]), yourTodayFragment.getResources().getString(R.string.Manthra), yourTodayFragment.dateText.isSelected());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
                try {
                    // Entry 6 of prediction_categories holds the mantra help text; a missing
                    // array, entry or key raises JSONException, which is printed and leaves the
                    // tooltip unshown.
                    String description = appRemoteConfig.getJSONArray("prediction_categories").getJSONObject(6).getString("description");
                    YourTodayFragment.showTooltip(yourTodayFragment.getContext(), this.toolbar, description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        YourTodayFragment yourTodayFragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId != R.id.help) {
            if (itemId == R.id.share) {
                try {
                    yourTodayFragment.shareReport("Sunsign prediction", yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[1]), yourTodayFragment.getResources().getString(R.string.Sunsign_prediction), yourTodayFragment.nextSunSignText.isSelected());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
            try {
                // Entry 3 holds the sun sign help text.
                String description = appRemoteConfig.getJSONArray("prediction_categories").getJSONObject(3).getString("description");
                YourTodayFragment.showTooltip(yourTodayFragment.getContext(), this.toolbar, description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final YourTodayFragment fragment;

    /**
     * View the help tooltip is anchored to.
     */
    public final Toolbar toolbar;
}
