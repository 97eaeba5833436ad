/*
 * Handles the result of a Firebase sign-in for the login screen. On success it launches
 * SetEmailCoroutine with the user identifier on the user view model's scope, and starts a
 * registration request whose result arrives through a LiveData observed by LoginSuccessHandler. It
 * then logs an analytics event. On failure it falls back to anonymous sign-in and records the
 * failure both in analytics and with the event tracker.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SetEmailCoroutine;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserRegistrationTask;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;
    public final boolean rememberLogin;

    public LoginCompleteListener(LoginActivity activity, boolean rememberLogin) {
        this.activity = activity;
        this.rememberLogin = rememberLogin;
    }

    @Override public final void onComplete(Task<AuthResult> task) {
        final LoginActivity a = activity;
        final boolean remember = rememberLogin;
        if (task.isSuccessful()) {
            FirebaseAuth auth = a.firebaseAuth;
            String userIdentifier = auth.f.w0();
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(a.getUserViewModel()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new SetEmailCoroutine(a, userIdentifier));
            UserViewModel viewModel = a.getUserViewModel();
            // The observer is attached after register is called, and LiveData hands a new active
            // observer its latest value, so a result posted before the observe call still reaches
            // LoginSuccessHandler once the activity is started.
            final MutableLiveData liveData = new MutableLiveData();
            try {
                new UserRegistrationTask(userIdentifier, viewModel, liveData).register();
            } catch (Exception e) {
                // If starting the request fails, an ERROR resource is posted so the observer still receives a
                // result.
                liveData.postValue(new Resource(Status.ERROR, null, e.toString()));
            }
            com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginSuccessHandler success =
                    new com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginSuccessHandler(a, remember);
            liveData.observe(a, new com.alvorio.dailyhoroscope.phaseII.views.activity.user.ObserverFunctionWrapper(success));
            
// The success path logs under the SKIP event name, with a matching item_name.
Bundle bundle = new Bundle();
bundle.putString("item_name", "google_signup_SKIP");
a.firebaseAnalytics.logEvent("google_signup_SKIP", bundle);
        } else {
            a.anonymousSignIn(false);
            
Bundle bundle2 = new Bundle();
bundle2.putString("item_name", "Login screen SKIP_failed");
a.firebaseAnalytics.logEvent("SKIP_failed", bundle2);
            // getResult is called first as a probe; if it or toString throws, the tracker gets the
            // fixed text "result exception" in place of the result.
            try { task.getResult(); MoEngageEventTracker.trackFirebaseAuthFailure(a, task.getResult().toString()); } catch (Exception e2) { MoEngageEventTracker.trackFirebaseAuthFailure(a, "result exception"); }
        }
    }
}
