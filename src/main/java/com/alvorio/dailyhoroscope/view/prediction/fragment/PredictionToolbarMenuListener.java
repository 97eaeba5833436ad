/*
 * Handles the toolbar menu of three prediction cards, chosen by the action code: 0 is the
 * Sookshma-Prana card, 1 the numerology card, and any other value the Panchanga card. Each branch
 * does the same two things with its own values. Share passes shareReport a title, the card's JSON
 * from languageOptions, a localized title string and the selected state of one of the card's tab
 * buttons. Help reads the card's description from prediction_categories in the remote config and
 * shows it as a tooltip on the toolbar. Other item ids do nothing, and false is returned in every
 * case.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class PredictionToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    /**
     * 0 and 1 name two cards; every other value falls to the Panchanga branch.
     */
    public final int action;
    public PredictionToolbarMenuListener(YourTodayFragment yourTodayFragment, Toolbar toolbar, int i) {
        this.action = i;
        this.fragment = yourTodayFragment;
        this.toolbar = toolbar;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.action;
        if (i == 0) {
            YourTodayFragment yourTodayFragment = this.fragment;
            int itemId = menuItem.getItemId();
            if (itemId != R.id.help) {
                if (itemId == R.id.share) {
                    try {
                        // footerText is the button the index 1 tab switch and the forward step
                        // select, so its flag tells shareReport which of the two views was last
                        // chosen.
                        yourTodayFragment.shareReport("Sookshma-Prana prediction", yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[0]), yourTodayFragment.getResources().getString(R.string.Sookshma_Prana_prediction), yourTodayFragment.footerText.isSelected());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
                try {
                    // Entry 2 of prediction_categories holds this card's help text; a
                    // JSONException is printed and no tooltip appears.
                    String description = appRemoteConfig.getJSONArray("prediction_categories").getJSONObject(2).getString("description");
                    YourTodayFragment.showTooltip(yourTodayFragment.getContext(), this.toolbar, description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else if (this.action != 1) {
            YourTodayFragment yourTodayFragment = this.fragment;
            int itemId = menuItem.getItemId();
            if (itemId != R.id.help) {
                if (itemId == R.id.share) {
                    try {
                        // placeTextView is the button cleared by showPanchanga(0, …) and by the
                        // backward healthIndex step.
                        yourTodayFragment.shareReport("Panchanga", yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[6]), yourTodayFragment.getResources().getString(R.string.Panchanga), yourTodayFragment.placeTextView.isSelected());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
                try {
                    // Entry 8 holds the Panchanga help text; across the two menu listeners the
                    // entries read are 2, 3, 5, 6 and 8, so the remote list must keep that order.
                    String description = appRemoteConfig.getJSONArray("prediction_categories").getJSONObject(8).getString("description");
                    YourTodayFragment.showTooltip(yourTodayFragment.getContext(), this.toolbar, description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else {
            YourTodayFragment yourTodayFragment = this.fragment;
            int itemId = menuItem.getItemId();
            if (itemId != R.id.help) {
                if (itemId == R.id.share) {
                    try {
                        // moodText is selected by the forward fourthCategoryFlag step and cleared
                        // by the index 0 numerology tab.
                        yourTodayFragment.shareReport("Numerology prediction", yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[3]), yourTodayFragment.getResources().getString(R.string.Numerology_prediction), yourTodayFragment.moodText.isSelected());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                JSONObject appRemoteConfig = StaticMethods.getAppRemoteConfig();
                try {
                    // Entry 5 holds the numerology help text.
                    String description = appRemoteConfig.getJSONArray("prediction_categories").getJSONObject(5).getString("description");
                    YourTodayFragment.showTooltip(yourTodayFragment.getContext(), this.toolbar, description);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    public final YourTodayFragment fragment;

    /**
     * View the help tooltip is anchored to.
     */
    public final Toolbar toolbar;
}
