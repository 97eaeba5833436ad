/*
 * Unsubscribes this device from the debugNotification Firebase messaging topic and ignores the
 * completion result.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.google.firebase.messaging.FirebaseMessaging

suspend fun LauncherViewModel.unsubscribeDebugNotificationCoroutine() {
    FirebaseMessaging.getInstance().unsubscribeFromTopic("debugNotification").addOnCompleteListener { }
}
