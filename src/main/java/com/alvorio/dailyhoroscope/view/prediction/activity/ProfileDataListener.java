/*
 * Callback for the profile data network request. On failure it tells the confirm-profile screen
 * about the error, and on success it passes the response on for background parsing.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;

public final class ProfileDataListener implements VolleyDataListener {
    public final ConfirmProfileActivity activity;

    public ProfileDataListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        activity.onProfileDataError();
    }

    @Override
    public void OnServerDataCompleted(String output) {
        // A new ProfileDataTask, an inner class of the activity, gets the user selected at the
        // moment the response arrives, together with the raw response string.
        activity.new ProfileDataTask().execute(activity.selectedUser, output);
    }
}
