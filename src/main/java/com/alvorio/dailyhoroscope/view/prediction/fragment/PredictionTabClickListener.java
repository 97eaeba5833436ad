/*
 * One click handler shared by many controls of YourTodayFragment; the action code fixed at
 * construction picks what a click does, and every branch reads and changes state held on the
 * fragment. Codes 1 to 5 move one section's index a step back or forward, adjust the arrow states
 * when the index leaves or reaches 0 or 4, reload that section and scroll to it. Codes 6 to 10
 * load a section at a literal index and restyle its pair of tab labels. Codes 0, 11 and 12 only
 * scroll, 13 opens the profile list, 14 to 18 report purchase or subscription taps, and 19 or any
 * other code goes to the ad handler.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;

public final class PredictionTabClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Codes 0 to 19 have their own cases, and any other value falls
     * into the default branch, which behaves like 19.
     */
    public final int action;
    /**
     * Fragment whose views, index fields, prediction loaders and scroll helper every branch uses.
     */
    public final YourTodayFragment fragment;

    public PredictionTabClickListener(YourTodayFragment yourTodayFragment, int action) {
        this.action = action;
        this.fragment = yourTodayFragment;
    }

    /**
     * Each case returns at its end, so exactly one branch runs per click and none falls through
     * into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These locals are used only by the plain scroll cases 11 and 12 and by the default
        // branch.
        YourTodayFragment yourTodayFragment;
        View target;
        switch (this.action) {
            case 0:
                // Compares the empty-state label's current text with the "no muhurtha" string
                // resource. When they match, the click does nothing; otherwise the view scrolls to
                // the muhurtha layout.
                if (!this.fragment.emptyStateText.getText().toString().equals(this.fragment.getResources().getString(R.string.you_have_no_muhurtha))) {
                    ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).muhurthaLayout);
                    return;
                }
                return;
            // Steps the sun-sign section back one day. The check for 4 runs before the decrement
            // and the check for 0 after it. For example, moonSignIndex 4 first sets the forward
            // arrow on nextSunSignText to true, then becomes 3. Index 1 becomes 0, and the back
            // arrow on currentSunSignText is set to false.
            case 1: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                // Any exception while building or showing the prediction is printed and swallowed.
                // The scroll and label selection after the try block therefore still run, even if
                // the new day's content failed to load.
                try {
                    if (((YourTodayFragment) this.fragment).moonSignIndex == 4) {
                        ((YourTodayFragment) this.fragment).setForwardArrowState(((YourTodayFragment) this.fragment).nextSunSignText, true);
                    }
                    ((YourTodayFragment) this.fragment).moonSignIndex--;
                    if (((YourTodayFragment) this.fragment).moonSignIndex == 0) {
                        ((YourTodayFragment) this.fragment).setBackArrowState(((YourTodayFragment) this.fragment).currentSunSignText, false);
                    }
                    ((YourTodayFragment) this.fragment).showPredictionByDay(((YourTodayFragment) this.fragment).moonSignIndex, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).loveDivider);
                ((YourTodayFragment) this.fragment).currentSunSignText.setSelected(true);
                ((YourTodayFragment) this.fragment).nextSunSignText.setSelected(false);
                return;
            }
            // Steps ascendantIndex forward, mirroring case 1. Leaving 0 sets the back arrow on
            // labelText to true, and reaching 4 sets the forward arrow on footerText2 to false.
            // For example, index 3 becomes 4 and the forward arrow is turned off.
            // loadMoonPrediction then shows the new index from the languageOptions[2] JSON.
            case 2: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    if (((YourTodayFragment) this.fragment).ascendantIndex == 0) {
                        ((YourTodayFragment) this.fragment).setBackArrowState(((YourTodayFragment) this.fragment).labelText, true);
                    }
                    ((YourTodayFragment) this.fragment).ascendantIndex++;
                    if (((YourTodayFragment) this.fragment).ascendantIndex == 4) {
                        ((YourTodayFragment) this.fragment).setForwardArrowState(((YourTodayFragment) this.fragment).footerText2, false);
                    }
                    ((YourTodayFragment) this.fragment).loadMoonPrediction(((YourTodayFragment) this.fragment).ascendantIndex, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).careerDivider);
                ((YourTodayFragment) this.fragment).footerText2.setSelected(true);
                ((YourTodayFragment) this.fragment).labelText.setSelected(false);
                // Logs the tap to the tracker with the host activity as context. Among the
                // stepping branches, only the forward ones, 2 and 5, send an event.
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).getActivity(), "Tomorrow's MoonSign", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            }
            // Steps fifthCategoryFlag back one day, with the same edge handling as case 1. Leaving
            // 4 sets the forward arrow on dateText to true, and reaching 0 sets the back arrow on
            // colorText to false. loadMantraPrediction then renders from languageOptions[4], and
            // the view scrolls to financeDivider.
            case 3: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    if (((YourTodayFragment) this.fragment).fifthCategoryFlag == 4) {
                        ((YourTodayFragment) this.fragment).setForwardArrowState(((YourTodayFragment) this.fragment).dateText, true);
                    }
                    ((YourTodayFragment) this.fragment).fifthCategoryFlag--;
                    if (((YourTodayFragment) this.fragment).fifthCategoryFlag == 0) {
                        ((YourTodayFragment) this.fragment).setBackArrowState(((YourTodayFragment) this.fragment).colorText, false);
                    }
                    ((YourTodayFragment) this.fragment).loadMantraPrediction(((YourTodayFragment) this.fragment).fifthCategoryFlag, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).financeDivider);
                ((YourTodayFragment) this.fragment).colorText.setSelected(true);
                ((YourTodayFragment) this.fragment).dateText.setSelected(false);
                return;
            }
            // Steps careerIndex back one day. Leaving 4 sets the forward arrow on dailyTitleText
            // to true, and reaching 0 sets the back arrow on muhurthaTodayText to false.
            // showMuhurthas renders from languageOptions[5], the same slot case 9 uses.
            case 4: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    if (((YourTodayFragment) this.fragment).careerIndex == 4) {
                        ((YourTodayFragment) this.fragment).setForwardArrowState(((YourTodayFragment) this.fragment).dailyTitleText, true);
                    }
                    ((YourTodayFragment) this.fragment).careerIndex--;
                    if (((YourTodayFragment) this.fragment).careerIndex == 0) {
                        ((YourTodayFragment) this.fragment).setBackArrowState(((YourTodayFragment) this.fragment).muhurthaTodayText, false);
                    }
                    ((YourTodayFragment) this.fragment).showMuhurthas(((YourTodayFragment) this.fragment).careerIndex, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[5]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).muhurthaLayout);
                ((YourTodayFragment) this.fragment).muhurthaTodayText.setSelected(true);
                ((YourTodayFragment) this.fragment).dailyTitleText.setSelected(false);
                return;
            }
            // Steps healthIndex forward. Leaving 0 sets the back arrow on nextDayText to true, and
            // reaching 4 sets the forward arrow on placeTextView to false. showPanchangaByDay
            // renders from languageOptions[6], the same slot case 10 uses.
            case 5: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    if (((YourTodayFragment) this.fragment).healthIndex == 0) {
                        ((YourTodayFragment) this.fragment).setBackArrowState(((YourTodayFragment) this.fragment).nextDayText, true);
                    }
                    ((YourTodayFragment) this.fragment).healthIndex++;
                    if (((YourTodayFragment) this.fragment).healthIndex == 4) {
                        ((YourTodayFragment) this.fragment).setForwardArrowState(((YourTodayFragment) this.fragment).placeTextView, false);
                    }
                    ((YourTodayFragment) this.fragment).showPanchangaByDay(((YourTodayFragment) this.fragment).healthIndex, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).luckyNumberDivider);
                ((YourTodayFragment) this.fragment).placeTextView.setSelected(true);
                ((YourTodayFragment) this.fragment).nextDayText.setSelected(false);
                // Unlike case 2, this event is logged with the fragment's appContext rather than
                // its activity.
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).appContext, "Tomorrow's Panchanga", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            }
            // Loads the sun-sign section at the literal index 0 instead of reading moonSignIndex.
            // It then calls viewWeightAnimationHelper with nextSunSignText first and
            // currentSunSignText second.
            case 6: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    ((YourTodayFragment) this.fragment).showSunSignPrediction(0, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).loveDivider);
                StaticMethods.viewWeightAnimationHelper(((YourTodayFragment) this.fragment).nextSunSignText, ((YourTodayFragment) this.fragment).currentSunSignText);
                // The label being selected gets applegreen and white; the other label gets
                // btnprediction and applegreen. Cases 7 to 10 repeat this colour pattern for their
                // own label pairs.
                androidx.activity.f.l(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).currentSunSignText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.white, ((YourTodayFragment) this.fragment).currentSunSignText);
                ((YourTodayFragment) this.fragment).currentSunSignText.setSelected(true);
                androidx.activity.f.l(this.fragment, R.color.btnprediction, ((YourTodayFragment) this.fragment).nextSunSignText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).nextSunSignText);
                ((YourTodayFragment) this.fragment).nextSunSignText.setSelected(false);
                return;
            }
            // Loads the moon-sign section at the literal index 1 from languageOptions[2], without
            // changing ascendantIndex. It then swaps the label styling so footerText2 is selected
            // and labelText is not.
            case 7: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    ((YourTodayFragment) this.fragment).loadMoonsignPrediction(1, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).careerDivider);
                StaticMethods.viewWeightAnimationHelper(((YourTodayFragment) this.fragment).labelText, ((YourTodayFragment) this.fragment).footerText2);
                androidx.activity.f.l(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).footerText2);
                androidx.appcompat.app.b0.q(this.fragment, R.color.white, ((YourTodayFragment) this.fragment).footerText2);
                ((YourTodayFragment) this.fragment).footerText2.setSelected(true);
                androidx.activity.f.l(this.fragment, R.color.btnprediction, ((YourTodayFragment) this.fragment).labelText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).labelText);
                ((YourTodayFragment) this.fragment).labelText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).getActivity(), "Tomorrow's MoonSign", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            }
            // Loads numerology at the literal index 1 from languageOptions[3] and scrolls to
            // healthDivider. moodText becomes the selected label and numerologyTodayText the
            // unselected one. Among the branches shown, this is the only one that reads slot 3.
            case 8: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    ((YourTodayFragment) this.fragment).showNumerology(1, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).healthDivider);
                StaticMethods.viewWeightAnimationHelper(((YourTodayFragment) this.fragment).numerologyTodayText, ((YourTodayFragment) this.fragment).moodText);
                androidx.activity.f.l(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).moodText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.white, ((YourTodayFragment) this.fragment).moodText);
                ((YourTodayFragment) this.fragment).moodText.setSelected(true);
                androidx.activity.f.l(this.fragment, R.color.btnprediction, ((YourTodayFragment) this.fragment).numerologyTodayText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).numerologyTodayText);
                ((YourTodayFragment) this.fragment).numerologyTodayText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).getActivity(), "Tomorrow's Numerology", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            }
            // Loads the muhurtha section at the literal index 0 from languageOptions[5] and
            // scrolls to muhurthaLayout. It then makes muhurthaTodayText the selected label, which
            // also fits case 4's styling.
            case 9: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    ((YourTodayFragment) this.fragment).showMuhurthaByDay(0, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[5]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).muhurthaLayout);
                StaticMethods.viewWeightAnimationHelper(((YourTodayFragment) this.fragment).dailyTitleText, ((YourTodayFragment) this.fragment).muhurthaTodayText);
                androidx.activity.f.l(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).muhurthaTodayText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.white, ((YourTodayFragment) this.fragment).muhurthaTodayText);
                ((YourTodayFragment) this.fragment).muhurthaTodayText.setSelected(true);
                androidx.activity.f.l(this.fragment, R.color.btnprediction, ((YourTodayFragment) this.fragment).dailyTitleText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).dailyTitleText);
                ((YourTodayFragment) this.fragment).dailyTitleText.setSelected(false);
                return;
            }
            // Loads the panchanga section at the literal index 1 from languageOptions[6]. It then
            // selects placeTextView and, like case 5, logs the event with appContext.
            case 10: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                try {
                    ((YourTodayFragment) this.fragment).showPanchanga(1, ((YourTodayFragment) this.fragment).getPredictionsJson(((YourTodayFragment) this.fragment).languageOptions[6]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((YourTodayFragment) this.fragment).scrollToView(((YourTodayFragment) this.fragment).luckyNumberDivider);
                StaticMethods.viewWeightAnimationHelper(((YourTodayFragment) this.fragment).nextDayText, ((YourTodayFragment) this.fragment).placeTextView);
                androidx.activity.f.l(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).placeTextView);
                androidx.appcompat.app.b0.q(this.fragment, R.color.white, ((YourTodayFragment) this.fragment).placeTextView);
                ((YourTodayFragment) this.fragment).placeTextView.setSelected(true);
                androidx.activity.f.l(this.fragment, R.color.btnprediction, ((YourTodayFragment) this.fragment).nextDayText);
                androidx.appcompat.app.b0.q(this.fragment, R.color.applegreen, ((YourTodayFragment) this.fragment).nextDayText);
                ((YourTodayFragment) this.fragment).nextDayText.setSelected(false);
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).appContext, "Tomorrow's Panchanga", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            }
            // Cases 11 and 12 behave the same: each only scrolls to luckyNumberDivider.
            case 11:
                yourTodayFragment = this.fragment;
                target = yourTodayFragment.luckyNumberDivider;
                yourTodayFragment.scrollToView(target);
                return;
            case 12:
                yourTodayFragment = this.fragment;
                target = yourTodayFragment.luckyNumberDivider;
                yourTodayFragment.scrollToView(target);
                return;
            // Logs the profile tap and writes the profileSwitchyourToday preference as true before
            // starting UserListAll, so the flag is stored by the time that screen opens.
            case 13:
                MoEngageEventTracker.setButtonClickActions(((YourTodayFragment) this.fragment).appContext, "Select profile", "Your today", "Profile selection", "N/A");
                Intent intent = new Intent(((YourTodayFragment) this.fragment).appContext, UserListAll.class);
                SharedPreferenceMethods.setBoolean(((YourTodayFragment) this.fragment).appContext, "profileSwitchyourToday", true);
                ((YourTodayFragment) this.fragment).startActivity(intent);
                // The transition is applied through the static YourTodayFragment.activity. That
                // field must already hold the host activity when this branch runs.
                YourTodayFragment.activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                return;
            // Cases 14 to 18 only pass a section key, an event label and a kind to
            // trackButtonClick. The kind is "purchase" for 14, 15 and 18, and "subs" for 16 and
            // 17.
            case 14: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) this.fragment).trackButtonClick("numerology", "Numerology purchase", "purchase");
                return;
            }
            case 15: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) this.fragment).trackButtonClick("sun_sign_prediction", "Sunsign purchase", "purchase");
                return;
            }
            case 16: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) this.fragment).trackButtonClick("numerology", "Numerology Subscription", "subs");
                return;
            }
            case 17: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) this.fragment).trackButtonClick("sun_sign_prediction", "Sunsign Subscription", "subs");
                return;
            }
            case 18: {
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) this.fragment).trackButtonClick("muhurtha", "Muhurtha purchase", "purchase");
                return;
            }
            // Case 19 and the default branch both pass the clicked view itself to onViewAdClicked.
            case 19: {
                YourTodayFragment yourTodayFragment2 = this.fragment;
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) yourTodayFragment2).onViewAdClicked(view);
                return;
            }
            default: {
                yourTodayFragment = this.fragment;
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                ((YourTodayFragment) yourTodayFragment).onViewAdClicked(view);
                return;
            }
        }
    }
}
