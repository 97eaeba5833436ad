/*
 * Turns a positional string array into a Firebase Analytics event Bundle and logs it under the
 * given name. Positions map in order to source, screen, product, label, value and currency, with
 * empty entries left out and long ones shortened. A null or empty array logs nothing, and any
 * exception goes to Crashlytics with the user id and the raw array as JSON.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.content.Context
import android.os.Bundle

import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

class TrackPurchaseEventAsyncTask(
    private val context: Context,
    private val eventName: String,
    private val values: Array<String>?
) {
    suspend fun invokeSuspend(result: Any?): Any? {
        try {
            if (values != null && values.isNotEmpty()) {

                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

                val eventKeys = "source,screen,product,label,value,currency".split(",").toTypedArray()
                val bundle = Bundle()
                var counter = 0
                for (key in eventKeys) {
                    // A short array yields empty strings for the keys it lacks; for example, two
                    // entries fill only source and screen.
                    var value = if (values.size > counter) values[counter] else "";
                    if (!(value == null || value.equals(""))) {
                        if (value.length > FirebaseTracker.Companion.VALUE_MAX_LENGTH)
                            value = value.substring(0, FirebaseTracker.Companion.VALUE_MAX_LENGTH - 1)
                    }
                    if(!value.equals(""))
                    when (key) {
                        "value" -> bundle.putDouble(key, value.toDouble())
                        else -> bundle.putString(key, value)
                    };
                    counter++;
                }
                mFirebaseAnalytics.logEvent(eventName, bundle)
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().setUserId(StaticMethods.GetServerUserId(context))
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(Gson().toJson(values))
        }
        return Unit
    }
}
