/*
 * Logs one Firebase Analytics event with the given name and Bundle inside a suspend method,
 * skipping the call when the Bundle is null.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context
import android.os.Bundle

import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class TrackEventAsyncTask(private val context: Context, private val eventName: String, private val params: Bundle?) {

    suspend fun invokeSuspend(result: Any?): Any? {
        try {
            params?.let {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, it)
            }
        } catch (e: Exception) {
            // Exceptions are swallowed; the user id is set before recording so the Crashlytics
            // report carries it, and the params go along as JSON.
            FirebaseCrashlytics.getInstance().setUserId(StaticMethods.GetServerUserId(context))
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(Gson().toJson(params))
        }
        return Unit
    }
}
