/*
 * Handles the add button in the profile bottom sheet. It records in a static field whether a self
 * or partner profile is being added, works out the opposite gender of the self profile, closes the
 * sheet, and then asks the fragment to open the add-profile screen with that gender.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ProfileAddClickListener implements View.OnClickListener {
    public final ProfileListLoadTask task;
    public final BottomSheetDialog dialog;

    public ProfileAddClickListener(ProfileListLoadTask profileListLoadTask, BottomSheetDialog dialog) {
        this.task = profileListLoadTask;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // filterMode 0 (all profiles) counts as adding "Self"; modes 1 and 2 count as "Partner".
        if (this.task.filterMode == 0) {
            AppConstants.lastCouponCode = "Self";
        } else {
            AppConstants.lastCouponCode = "Partner";
        }
        UserVarients userVarients = this.task.fragment.selfProfile;
        // The gender stays empty when there is no self profile. Only the exact string "Male" maps
        // to "Female"; any other value, including "Female", maps to "Male".
        String str = "";
        if (userVarients != null) {
            str = userVarients.getUserGender().equals("Male") ? "Female" : "Male";
        }
        // The sheet is dismissed before the add-profile screen is opened.
        this.dialog.dismiss();
        this.task.fragment.openAddProfile(str);
    }
}
