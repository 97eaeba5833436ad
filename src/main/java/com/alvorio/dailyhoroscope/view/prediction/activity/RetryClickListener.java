/*
 * Click handler for the retry button on the confirm-profile screen; it asks the activity to retry
 * loading.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ConfirmProfileActivity activity;

    public RetryClickListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.retryLoading();
    }
}
