/*
 * Completion listener for Google Play Services tasks that picks its behaviour from the type given
 * at construction and casts payload to the object that type expects. Type 0 calls the payload's
 * a() only after a successful task. Type 1 calls trySetResult(null) on the payload's field b
 * whatever the outcome. Any other type turns the task result into a com.moengage.pushbase.model.d
 * and posts it through com.moengage.core.internal.global.b_2.b.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {

    /**
     * Each branch casts without checking, so a payload that does not match its type throws
     * ClassCastException in onComplete.
     */
    public final int type;
    public final Object payload;

    public TaskCompleteListener(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }
    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                com.google.firebase.remoteconfig.e remoteConfigCallback = (com.google.firebase.remoteconfig.e) payload;
                if (task.isSuccessful()) remoteConfigCallback.a();
                break;
            case 1:
                final com.google.firebase.messaging.i0.a_2 pendingRequest = (com.google.firebase.messaging.i0.a_2) payload;
                int messagingValue = com.google.firebase.messaging.h0.e;
                pendingRequest.b.trySetResult(null);
                break;
            default:
                androidx.activity.j.B(payload);
                com.moengage.pushbase.model.d moePushToken;
                if (task.isSuccessful()) {
                    String result = (String) task.getResult();
                    String extractedResult;
                    // For a non-blank result starting with "|ID|", the first 7 characters are dropped
                    // before the rest is used as the token.
                    if (!kotlin.text.StringsKt.isBlank(result) && kotlin.text.StringsKt.startsWith(result, "|ID|", false)) {
                        extractedResult = result.substring(7);
                    } else {
                        extractedResult = result;
                    }
                    moePushToken = new com.moengage.pushbase.model.d(true, extractedResult);
                } else {
                    // A failed task still posts, with false and no token.
                    moePushToken = new com.moengage.pushbase.model.d(false, null);
                }
                com.moengage.core.internal.global.b_2.b.post(new androidx.core.content.res.g(21, null, moePushToken));
                break;
        }
    }
}
