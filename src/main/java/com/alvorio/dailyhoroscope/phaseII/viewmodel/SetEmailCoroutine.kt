package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.core.content.edit

/**
 * Stores the email under "emailId" in the private "AppSettings" file; edit applies the change
 * asynchronously.
 */
suspend fun setEmail(context: Context, str: String) {
    context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        .edit {
            putString("emailId", str)
        }
}
