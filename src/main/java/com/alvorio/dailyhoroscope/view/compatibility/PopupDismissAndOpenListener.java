/*
 * Closes a popup and then starts ChooseCompatabilityProfileActivity from the given activity with
 * custom open and close animations; PopUpClass attaches it to its close button.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.horoscope.bengali.R;

public final class PopupDismissAndOpenListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final Activity activity;

    public PopupDismissAndOpenListener(PopupWindow popupWindow, Activity activity) {
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity, ChooseCompatabilityProfileActivity.class));
        // Called right after startActivity so the two animations apply to that transition instead
        // of the default one.
        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
