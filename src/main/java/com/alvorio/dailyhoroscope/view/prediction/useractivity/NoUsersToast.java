/*
 * Runnable that the user-list loading task posts to the UI thread to show a long no-user toast,
 * with the task's activity as context.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.widget.Toast;

import com.alvorio.horoscope.bengali.R;

public final class NoUsersToast implements Runnable {
    public final UserListAll.UserListLoadTask task;

    public NoUsersToast(UserListAll.UserListLoadTask userListLoadTask) {
        this.task = userListLoadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.getActivity(), R.string.no_user, Toast.LENGTH_LONG).show();
    }
}
