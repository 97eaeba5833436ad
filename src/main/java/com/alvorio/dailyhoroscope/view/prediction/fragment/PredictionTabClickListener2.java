/*
 * Companion to PredictionClickListener on the same fragment, with the step directions reversed for
 * some categories. Its action code picks one of these: a forward step for the first category or
 * fourthCategoryFlag, or a backward step for ascendantIndex or healthIndex. It can also pick a tab
 * switch that loads index 0 or 1 and restyles a button pair, a guarded scroll, opening orders or
 * the compatibility profile screen, a purchase or subscription click log, or an ad click. The
 * index fields live in YourTodayFragment, so a step here and a step in the other listener move the
 * same counter. Load failures are printed, and the scroll and selection steps after them still
 * run.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.bengali.R;

/**
 * Built once per view and action code; both fields are final.
 */
public final class PredictionTabClickListener2 implements View.OnClickListener {
    /**
     * Codes 0 to 19 have branches; 18, 19 and any unlisted code all go to onViewAdClicked.
     */
    public final int action;
    public PredictionTabClickListener2(YourTodayFragment yourTodayFragment, int i) {
        this.action = i;
        this.fragment = yourTodayFragment;
    }

    /**
     * Each branch ends with return, so cases never fall through.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        YourTodayFragment yourTodayFragment = this.fragment;
        switch (this.action) {
            // Forward step for the first category, bounded by adRequestCount - 1 rather than a
            // fixed 4. Leaving 0 enables the back arrow, and reaching the last index disables the
            // forward arrow. Example with adRequestCount 3: index 1 becomes 2, which equals 3 - 1,
            // so forward is disabled. Case 0 of PredictionClickListener walks the same index back.
            case 0:
                try {
                    if(yourTodayFragment.firstCategoryFlag == 0){
                        this.fragment.setBackArrowState(this.fragment.currentSookshmaPranaText,true);
                    }
                    fragment.firstCategoryFlag++;
                    // Checked after the increment, so it fires on arrival at the last index.
                    if(this.fragment.firstCategoryFlag == this.fragment.adRequestCount -1){
                        this.fragment.setForwardArrowState(this.fragment.footerText,false);
                    }
                    yourTodayFragment.showPredictionWithDate(yourTodayFragment.firstCategoryFlag, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.moodDivider);
                yourTodayFragment.footerText.setSelected(true);
                yourTodayFragment.currentSookshmaPranaText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Next Sookshmaparana","Your today","Prediction","Subscribe Now");
                return;
            // Backward step on ascendantIndex within 4 to 0: leaving 4 re-enables the forward
            // arrow on footerText2 and reaching 0 disables the back arrow on labelText. The data
            // comes from languageOptions[2] through loadMoonPrediction, the same slot case 6
            // reads.
            case 1:
                try {
                    if(fragment.ascendantIndex == 4){
                        this.fragment.setForwardArrowState(this.fragment.footerText2,true);
                    }
                    this.fragment.ascendantIndex--;
                    if(this.fragment.ascendantIndex == 0){
                        this.fragment.setBackArrowState(this.fragment.labelText,false);
                    }
                    yourTodayFragment.loadMoonPrediction(yourTodayFragment.ascendantIndex, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.careerDivider);
                yourTodayFragment.labelText.setSelected(true);
                yourTodayFragment.footerText2.setSelected(false);
                return;
            // Forward step on fourthCategoryFlag from 0 to 4, the reverse of case 2 in
            // PredictionClickListener. Example: 3 becomes 4 and the forward arrow on moodText is
            // disabled. moodText ends selected, and the numerology share menu reads that flag.
            case 2:
                try {
                    if(fragment.fourthCategoryFlag == 0){
                        this.fragment.setBackArrowState(this.fragment.numerologyTodayText,true);
                    }
                    this.fragment.fourthCategoryFlag++;
                    if(this.fragment.fourthCategoryFlag == 4){
                        this.fragment.setForwardArrowState(this.fragment.moodText,false);
                    }
                    yourTodayFragment.showNumerology2(yourTodayFragment.fourthCategoryFlag, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.healthDivider);
                yourTodayFragment.moodText.setSelected(true);
                yourTodayFragment.numerologyTodayText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's Numerology","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Scrolls to the muhurtha section only when emptyStateText is not showing the
            // you_have_no_muhurtha string; the test compares the displayed text with the resource
            // string, so it holds only if that text was set from the same resource.
            case 3:
                if (this.fragment.emptyStateText.getText().toString().equals(this.fragment.getResources().getString(R.string.you_have_no_muhurtha))) {
                    return;
                }
                this.fragment.scrollToView(this.fragment.muhurthaLayout);
                return;
            // Backward step on healthIndex from 4 to 0, with data from languageOptions[6] through
            // showPanchangaPrediction; nextDayText ends selected and placeTextView cleared.
            case 4:
                try {
                    if(fragment.healthIndex == 4){
                        this.fragment.setForwardArrowState(this.fragment.placeTextView,true);
                    }
                    this.fragment.healthIndex--;
                    if(this.fragment.healthIndex == 0){
                        this.fragment.setBackArrowState(this.fragment.nextDayText,false);
                    }
                    yourTodayFragment.showPanchangaPrediction(yourTodayFragment.healthIndex, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                yourTodayFragment.nextDayText.setSelected(true);
                yourTodayFragment.placeTextView.setSelected(false);
                return;
            // Tab switch for the first category to index 1. footerText becomes the
            // white-on-applegreen selected button and currentSookshmaPranaText returns to
            // applegreen on btnprediction. The Sookshma-Prana share reads footerText.isSelected().
            // This mirrors case 5 in PredictionClickListener.
            case 5:
                try {
                    yourTodayFragment.showPrediction(1, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.moodDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.currentSookshmaPranaText, yourTodayFragment.footerText);
                yourTodayFragment.footerText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.footerText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.footerText.setSelected(true);
                yourTodayFragment.currentSookshmaPranaText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.currentSookshmaPranaText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.currentSookshmaPranaText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Next Sookshmaparana","Your today","Prediction","Subscribe Now");
                return;
            // Shows index 0 of the languageOptions[2] data; labelText is selected and footerText2
            // cleared, the same selection a backward step to 0 leaves.
            case 6:
                try {
                    yourTodayFragment.showMoonPrediction(0, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.careerDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.footerText2, yourTodayFragment.labelText);
                yourTodayFragment.labelText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.labelText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.labelText.setSelected(true);
                yourTodayFragment.footerText2.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.footerText2.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.footerText2.setSelected(false);
                return;
            // Shows index 0 of the numerology data; numerologyTodayText is selected and moodText
            // cleared, so the numerology share then passes false.
            case 7:
                try {
                    yourTodayFragment.showNumerology(0, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.healthDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.moodText, yourTodayFragment.numerologyTodayText);
                yourTodayFragment.numerologyTodayText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.numerologyTodayText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.numerologyTodayText.setSelected(true);
                yourTodayFragment.moodText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.moodText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.moodText.setSelected(false);
                return;
            // Shows index 1 of the languageOptions[4] data; dateText is selected, so the Manthra
            // share then passes true, and the click is logged.
            case 8:
                try {
                    yourTodayFragment.showPredictionResponse(1, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.financeDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.colorText, yourTodayFragment.dateText);
                yourTodayFragment.dateText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.dateText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.dateText.setSelected(true);
                yourTodayFragment.colorText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.colorText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.colorText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's Deity","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Shows index 0 of the languageOptions[6] data; nextDayText is selected and
            // placeTextView cleared.
            case 9:
                try {
                    yourTodayFragment.showPanchanga(0, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.placeTextView, yourTodayFragment.nextDayText);
                yourTodayFragment.nextDayText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.nextDayText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.nextDayText.setSelected(true);
                yourTodayFragment.placeTextView.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.placeTextView.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.placeTextView.setSelected(false);
                return;
            // Same as code 10 in PredictionClickListener.
            case 10:
                yourTodayFragment.openOrders();
                return;
            case 11:
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                return;
            // Logs the compatibility click with appContext rather than getActivity(), then starts
            // ChooseCompatabilityProfileActivity from the fragment's context.
            case 12:
                MoEngageEventTracker.setButtonClickActions(yourTodayFragment.appContext, "Check horoscope compatibility", "Your today", "Horoscope compatibility", "N/A");
                this.fragment.startActivity(new Intent(this.fragment.getContext(), ChooseCompatabilityProfileActivity.class));
                return;
            // Codes 13 to 17 only pass a category key, a label and a kind to trackButtonClick.
            case 13:
                yourTodayFragment.trackButtonClick("mantra", "Mantra Subscription", "subs");
                return;
            case 14:
                yourTodayFragment.trackButtonClick("sookshma_predictions", "Sookshmaprana purchase", "purchase");
                return;
            case 15:
                yourTodayFragment.trackButtonClick("muhurtha", "Muhurtha Subscription", "subs");
                return;
            case 16:
                yourTodayFragment.trackButtonClick("sookshma_predictions", "SookshmaPrana Subscription", "subs");
                return;
            case 17:
                yourTodayFragment.trackButtonClick("moon_sign_prediction", "Moonsign purchase", "purchase");
                return;
            case 18:
                yourTodayFragment.onViewAdClicked(view);
                return;
            case 19:
                yourTodayFragment.onViewAdClicked(view);
                return;
            default:
                yourTodayFragment.onViewAdClicked(view);
                return;
        }
    }

    /**
     * Host fragment whose index fields and views this listener shares with the other prediction
     * listeners.
     */
    public final YourTodayFragment fragment;
}
