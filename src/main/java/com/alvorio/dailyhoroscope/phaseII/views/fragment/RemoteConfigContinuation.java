/*
 * Dual-purpose callback whose five untyped fields change meaning with the interface being served.
 * As a price listener, target is an InDepthFreeReportFragment and the other four fields are
 * strings passed with the price to onPriceLoaded. As a Task continuation, target is the Remote
 * Config fetch handler and the others are the installation-ID task, the auth-token task, a Date
 * and a map; then() checks both tasks, runs the fetch and returns a Task for its result.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Map;

public final class RemoteConfigContinuation implements PriceApiResponseListener.PriceSuccessListener, Continuation {
    public final Object target;
    public final Object installTask;
    public final Object tokenTask;
    public final Object fetchTime;
    public final Object customSignals;

    public RemoteConfigContinuation(Object target, Object installTask, Object tokenTask, Object fetchTime, Object customSignals) {
        this.target = target;
        this.installTask = installTask;
        this.tokenTask = tokenTask;
        this.fetchTime = fetchTime;
        this.customSignals = customSignals;
    }

    @Override
    public final void onSuccess(String str) {
        ((InDepthFreeReportFragment) this.target).onPriceLoaded(str, (String) this.installTask, (String) this.tokenTask, (String) this.fetchTime, (String) this.customSignals);

    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.e fetchHandler = (com.google.firebase.remoteconfig.internal.e) this.target;
        Task installationIdTask = (Task) this.installTask;
        Task authTokenTask = (Task) this.tokenTask;
        Date date = (Date) this.fetchTime;
        Map map = (Map) this.customSignals;
        int[] intervals = com.google.firebase.remoteconfig.internal.e.k;
        // Each failed Installations task becomes a failed Task holding a client exception with the
        // original cause, so the fetch never runs without both an ID and a token.
        if (!installationIdTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        if (!authTokenTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        String installationId = (String) installationIdTask.getResult();
        // The token string is the getToken() value of the token result.
        String token = ((com.google.firebase.installations.InstallationTokenResult) authTokenTask.getResult()).getToken();
        try {
            com.google.firebase.remoteconfig.internal.e.a_2 response = fetchHandler.b(installationId, token, date, map);
            // A nonzero response.a is returned as is. When it is 0, response.b goes to f.d and
            // that Task is chained with onSuccessTask.
            return response.a != 0 ? Tasks.forResult(response) : fetchHandler.f.d(response.b).onSuccessTask(fetchHandler.c, new androidx.core.view.inputmethod.e(response, 27));
        } catch (FirebaseRemoteConfigException exception) {
            return Tasks.forException(exception);
        }
    }
}
