/*
 * Dialog click handler that switches the confirm-profile screen to the profile tapped in a list.
 * It records whether the user changed, updates the selection and its view, loads that profile, and
 * closes the dialog.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.model.UserVarients;

import java.util.List;

public final class ProfileSelectionListener implements DialogInterface.OnClickListener {
    public final ConfirmProfileActivity activity;
    public final List items;

    public ProfileSelectionListener(ConfirmProfileActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // userChanged is set only when a previous user with a name exists and the names differ.
        // Picking another profile with the same name does not count as a change.
        if (activity.selectedUser != null && activity.selectedUser.getUserName() != null) {
            if (!activity.selectedUser.getUserName().equals(((UserVarients) items.get(which)).getUserName())) {
                activity.userChanged = true;
            }
        }

        // The list item at the tapped index must be a UserVarients; the index is stored as well,
        // so the two stay in step.
        activity.selectedUser = (UserVarients) items.get(which);
        activity.selectedUserIndex = which;
        activity.updateSelectedUserView();
        activity.loadUserProfile(activity.selectedUser);
        dialog.dismiss();
    }
}
