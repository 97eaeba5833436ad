/*
 * Handles a press on the profile sync confirmation dialog. The dialog is always dismissed first.
 * Only when confirmed is true does it read the selected profile from the owning
 * ProfileListAdapter, then either start the sync with a progress indicator or show a no-network
 * toast.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

public final class ConfirmSyncClickListener implements DialogInterface.OnClickListener {
    public final ProfileListAdapter owner;
    /**
     * When false, onClick does nothing beyond dismissing the dialog.
     */
    public final boolean confirmed;

    public ConfirmSyncClickListener(ProfileListAdapter profileListAdapter, boolean confirmed) {
        this.owner = profileListAdapter;
        this.confirmed = confirmed;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (this.confirmed) {
            ProfileListAdapter profileListAdapter = this.owner;
            // selectedIndex is read at click time, so the adapter must hold a valid position by
            // then; an out-of-range index throws here.
            long userId = profileListAdapter.profiles.get(profileListAdapter.selectedIndex).getUserId();
            String serverUserId = StaticMethods.GetServerUserId(profileListAdapter.context);
            if (StaticMethods.isNetworkAvailable(profileListAdapter.context)) {
                // The progress indicator is shown before syncProfile is called, so it is already
                // visible when the sync begins.
                ProfileListAdapter.showProgress(profileListAdapter, profileListAdapter.context);
                ProfileListAdapter.syncProfile(profileListAdapter, serverUserId, profileListAdapter.selectedIndex, userId);
            } else {
                Context context = profileListAdapter.context;
                Toast.makeText(context, context.getResources().getString(R.string.snackbar_text), 0).show();
            }
        }
    }
}
