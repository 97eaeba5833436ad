/*
 * On click, calls ConfirmProfileActivity's static G with the activity and its field O, then H with
 * the activity, J and O, always in that order.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class ProfileSaveClickListener implements View.OnClickListener {
    public final ConfirmProfileActivity activity;

    public ProfileSaveClickListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmProfileActivity.G(activity, activity.O);
        ConfirmProfileActivity.H(activity, activity.J, activity.O);
    }
}
