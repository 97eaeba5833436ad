/*
 * Completion listener for Play Services tasks whose type, set at construction, decides what target
 * is and what happens. Type 0 stores a successful string result as fcm_token through the
 * SplashViewModel's context. Type 1, on success, hides the progress view and starts Google sign-in
 * from ChangeLanguageActivity. Type 2 cancels the ScheduledFuture whatever the outcome, and any
 * other type passes the Context and task to com.moengage.firebase.internal.n.a.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import android.content.Context;
import android.view.View;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.RecyclerLayoutBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.GoogleSignInHelper;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class TaskDispatchListener implements OnCompleteListener {

    public final int type;
    public final Object target;

    public TaskDispatchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                SplashViewModel splashViewModel = (SplashViewModel) target;
                // A failed task leaves any earlier fcm_token value in place.
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    SharedPreferenceMethods.setToSharedPreference(splashViewModel.context, "fcm_token", token);
                }
                break;
            case 1:
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) target;
                int defaultState = ChangeLanguageActivity.DEFAULT_STATE;
                if (task.isSuccessful()) {
                    RecyclerLayoutBinding binding = changeLanguageActivity.binding;
                    binding.progressChange.setVisibility(View.GONE);
                    GoogleSignInHelper.startGoogleSignIn(changeLanguageActivity);
                }
                return;
            case 2:
                ((ScheduledFuture) target).cancel(false);
                break;
            default:
                Context context = (Context) target;
                try {
                    com.moengage.firebase.internal.n.a(context, task);
                } catch (Throwable t) {
                    androidx.appcompat.app.d0 loggerCompanion = com.moengage.core.internal.logger.f.d;
                    com.moengage.core.internal.logger.f.a_2.a(1, t, com.moengage.firebase.internal.o.j_3);
                    com.moengage.firebase.internal.n.c(context);
                }
                break;
        }
    }
}
