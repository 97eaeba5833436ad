/*
 * Runs one of many actions on the prediction screen, chosen by the integer given at construction.
 * Most actions change state held in the shared YourTodayFragment. The stepping cases move a
 * per-category index by one and adjust the back and forward arrows at the ends. The tab cases
 * reload a category at index 0 or 1 and restyle the two tab buttons. The rest scroll, open orders,
 * log a purchase or subscription click, or pass the click to the ad handler. In every case that
 * loads a prediction, the scroll and selection steps after the try block still run if the load
 * threw.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.bengali.R;

/**
 * One instance is built per view and action code, and both fields are final, so the code alone
 * decides what a click does.
 */
public final class PredictionClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick; codes 0 to 17 have their own branches and any other value
     * falls to the default, which forwards to onViewAdClicked.
     */
    public final int action;
    /**
     * Stores the action code and the fragment whose fields and methods every branch reads or
     * changes.
     */
    public PredictionClickListener(YourTodayFragment yourTodayFragment, int i) {
        this.action = i;
        this.fragment = yourTodayFragment;
    }

    /**
     * Each branch ends with return, so no case falls through into the next. In the stepping
     * branches the arrow updates and the load share one try block: an exception from
     * getPredictionsJson or the show method is printed and the rest of the block is skipped, but
     * the scroll and selection changes after it still run.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        YourTodayFragment yourTodayFragment = this.fragment;
        switch (this.action) {
            // Steps the first category back by one. If the index sits on its last value,
            // adRequestCount - 1, the forward arrow is enabled before the decrement; if the index
            // reaches 0 the back arrow is disabled. Example: with adRequestCount 5 and index 4,
            // forward is enabled and the index becomes 3, and the back arrow is left as it was.
            case 0:
                try {
                    // Compared before the decrement, so this tests whether the user was on the
                    // last index the forward step can reach.
                    if(yourTodayFragment.firstCategoryFlag == this.fragment.adRequestCount -1){
                        this.fragment.setForwardArrowState(yourTodayFragment.footerText,true);
                    }
                    fragment.firstCategoryFlag--;
                    if(this.fragment.firstCategoryFlag == 0){
                        this.fragment.setBackArrowState(this.fragment.currentSookshmaPranaText,false);
                    }
                    // Reloads the category at the new index from the JSON for languageOptions[0],
                    // the same slot used by tab case 5 and by the forward step in
                    // PredictionTabClickListener2.
                    yourTodayFragment.showPredictionWithDate(yourTodayFragment.firstCategoryFlag, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.moodDivider);
                yourTodayFragment.currentSookshmaPranaText.setSelected(true);
                yourTodayFragment.footerText.setSelected(false);
                return;
            // Steps moonSignIndex forward within 0 to 4: leaving 0 enables the back arrow and
            // arriving at 4 disables the forward arrow. Example: index 3 becomes 4, so forward is
            // turned off; index 0 becomes 1, so back is turned on. The data comes from
            // languageOptions[1], and the click is logged to the event tracker after the selection
            // change.
            case 1:
                try {
                    if(fragment.moonSignIndex == 0){
                        this.fragment.setBackArrowState(this.fragment.currentSunSignText,true);
                    }
                    this.fragment.moonSignIndex++;
                    if(this.fragment.moonSignIndex == 4){
                        this.fragment.setForwardArrowState(this.fragment.nextSunSignText,false);
                    }
                    yourTodayFragment.showPredictionByDay(yourTodayFragment.moonSignIndex, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.loveDivider);
                yourTodayFragment.nextSunSignText.setSelected(true);
                yourTodayFragment.currentSunSignText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's SunSign","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Steps fourthCategoryFlag back within 4 to 0, the reverse of case 2 in
            // PredictionTabClickListener2: leaving 4 re-enables the forward arrow on moodText and
            // reaching 0 disables the back arrow on numerologyTodayText. Example: 1 becomes 0, so
            // back is disabled.
            case 2:
                try {
                    if(fragment.fourthCategoryFlag == 4){
                        fragment.setForwardArrowState(this.fragment.moodText,true);
                    }
                    this.fragment.fourthCategoryFlag--;
                    if(this.fragment.fourthCategoryFlag == 0){
                        this.fragment.setBackArrowState(this.fragment.numerologyTodayText,false);
                    }
                    yourTodayFragment.showNumerology2(yourTodayFragment.fourthCategoryFlag, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.healthDivider);
                yourTodayFragment.numerologyTodayText.setSelected(true);
                yourTodayFragment.moodText.setSelected(false);
                return;
            // The same forward step as case 1, applied to fifthCategoryFlag from 0 to 4, with data
            // from languageOptions[4] loaded through loadMantraPrediction; dateText ends selected.
            case 3:
                try {
                    if(fragment.fifthCategoryFlag == 0){
                        this.fragment.setBackArrowState(this.fragment.colorText,true);
                    }
                    this.fragment.fifthCategoryFlag++;
                    if(this.fragment.fifthCategoryFlag == 4){
                        this.fragment.setForwardArrowState(this.fragment.dateText,false);
                    }
                    yourTodayFragment.loadMantraPrediction(yourTodayFragment.fifthCategoryFlag, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.financeDivider);
                yourTodayFragment.dateText.setSelected(true);
                yourTodayFragment.colorText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's Deity","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Forward step on careerIndex from 0 to 4, with data from languageOptions[5] through
            // showMuhurthas; it scrolls to muhurthaLayout rather than to a divider.
            case 4:
                try {
                    if(fragment.careerIndex  == 0){
                        this.fragment.setBackArrowState(this.fragment.muhurthaTodayText,true);
                    }
                    this.fragment.careerIndex++;
                    if(this.fragment.careerIndex == 4){
                        this.fragment.setForwardArrowState(this.fragment.dailyTitleText,false);
                    }
                    yourTodayFragment.showMuhurthas(yourTodayFragment.careerIndex, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[5]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.muhurthaLayout);
                yourTodayFragment.dailyTitleText.setSelected(true);
                yourTodayFragment.muhurthaTodayText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's Muhurtha","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Tab switch for the first category to index 0. The data reloads, the page scrolls to
            // moodDivider, and the weight animation runs on the button pair. The colours swap so
            // the chosen button is white on applegreen and the other is applegreen on
            // btnprediction. Case 5 in PredictionTabClickListener2 is the mirror for index 1.
            case 5:
                try {
                    yourTodayFragment.showPrediction(0, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.moodDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.footerText, yourTodayFragment.currentSookshmaPranaText);
                yourTodayFragment.currentSookshmaPranaText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.currentSookshmaPranaText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                // The selected flag is set along with the colours because the toolbar share menu
                // reads footerText.isSelected() to pick what it shares; after this click that flag
                // is false.
                yourTodayFragment.currentSookshmaPranaText.setSelected(true);
                yourTodayFragment.footerText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.footerText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.footerText.setSelected(false);
                return;
            // Tab switch for the sun sign category to index 1, selecting nextSunSignText, whose
            // selected flag the share menu passes to shareReport; the click is logged like the
            // forward step in case 1.
            case 6:
                try {
                    yourTodayFragment.showSunSignPrediction(1, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.loveDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.currentSunSignText, yourTodayFragment.nextSunSignText);
                yourTodayFragment.nextSunSignText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.nextSunSignText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.nextSunSignText.setSelected(true);
                yourTodayFragment.currentSunSignText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.currentSunSignText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.currentSunSignText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's SunSign","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Codes 7, 11 and 12 all do the same single scroll to luckyNumberDivider.
            case 7:
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                return;
            // Shows index 0 of the languageOptions[4] data and selects colorText while clearing
            // dateText; the Manthra share reads dateText.isSelected(), so sharing after this click
            // passes false.
            case 8:
                try {
                    yourTodayFragment.showPredictionResponse(0, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.financeDivider);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.dateText, yourTodayFragment.colorText);
                yourTodayFragment.colorText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.colorText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.colorText.setSelected(true);
                yourTodayFragment.dateText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.dateText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.dateText.setSelected(false);
                return;
            // Shows index 1 of the languageOptions[5] data, selects dailyTitleText, clears
            // muhurthaTodayText, then logs the click.
            case 9:
                try {
                    yourTodayFragment.showMuhurthaPrediction(1, yourTodayFragment.getPredictionsJson(yourTodayFragment.languageOptions[5]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yourTodayFragment.scrollToView(yourTodayFragment.muhurthaLayout);
                StaticMethods.viewWeightAnimationHelper(yourTodayFragment.muhurthaTodayText, yourTodayFragment.dailyTitleText);
                yourTodayFragment.dailyTitleText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.dailyTitleText.setTextColor(yourTodayFragment.getResources().getColor(R.color.white));
                yourTodayFragment.dailyTitleText.setSelected(true);
                yourTodayFragment.muhurthaTodayText.setBackgroundColor(yourTodayFragment.getResources().getColor(R.color.btnprediction));
                yourTodayFragment.muhurthaTodayText.setTextColor(yourTodayFragment.getResources().getColor(R.color.applegreen));
                yourTodayFragment.muhurthaTodayText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(this.fragment.getActivity(),"Tomorrow's Muhurtha","Your today","Tomorrow's Prediction","Subscribe Now");
                return;
            // Opens orders through the fragment; nothing else changes.
            case 10:
                yourTodayFragment.openOrders();
                return;
            case 11:
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                return;
            case 12:
                yourTodayFragment.scrollToView(yourTodayFragment.luckyNumberDivider);
                return;
            // Codes 13 to 16 only hand a category key, a label and a kind, purchase or subs, to
            // trackButtonClick.
            case 13:
                yourTodayFragment.trackButtonClick("panchanga", "Panchanga purchase", "purchase");
                return;
            case 14:
                yourTodayFragment.trackButtonClick("moon_sign_prediction", "MoonSign Subscription", "subs");
                return;
            case 15:
                yourTodayFragment.trackButtonClick("panchanga", "Panchanga Subscription", "subs");
                return;
            case 16:
                yourTodayFragment.trackButtonClick("mantra", "Mantra purchase", "purchase");
                return;
            // Code 17 and every unlisted code pass the clicked view to onViewAdClicked.
            case 17:
                yourTodayFragment.onViewAdClicked(view);
                return;
            default:
                yourTodayFragment.onViewAdClicked(view);
                return;
        }
    }

    /**
     * Host fragment shared by all branches; its index fields are the state the stepping clicks
     * change, so listeners bound to the same fragment see each other's steps.
     */
    public final YourTodayFragment fragment;
}
