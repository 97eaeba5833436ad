/*
 * Stores an email under the key emailId in the private AppSettings preferences. It can be called
 * directly or through a coroutine body that can be handed to launch.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope

suspend fun setEmail(context: Context, str: String) {
    context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        .edit {
            putString("emailId", str)
        }
}

/** Coroutine body that stores [email] with [setEmail]. */
class SetEmailCoroutine(private val context: Context, private val email: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setEmail(context, email)
}
