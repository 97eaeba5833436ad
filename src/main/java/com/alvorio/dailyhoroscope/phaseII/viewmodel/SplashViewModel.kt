package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel(@JvmField val context: Context) : ViewModel(), LifecycleObserver {

    var initJob: Job? = null
    val isSignedIn = StaticMethods.isSignedUser()

    init {
        initJob = CoroutineScope(Dispatchers.IO).launch {
            // A token is requested only when none is stored yet, so an existing saved token is
            // never refreshed here.
            if (SharedPreferenceMethods.getFromSharedPreference(context, "fcm_token").equals("")) {
                // The listener fires after the token task completes, possibly after this coroutine
                // has ended, so cancelling initJob does not stop the save.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        SharedPreferenceMethods.putIntoPreference(
                            context,
                            "fcm_token",
                            task.result
                        )
                    }
                }
            }

        }
    }

    /** The daily reward point, through the server for a signed-in user (COMM_ONERS). */
    fun getMegaRewards() = SplashRewardCoroutine(this).run()

    /** The sold counts of the report kinds (GET_PRODUCT_DETAILS_SOLD), kept in the preferences. */
    fun getReportSoldCount() {
        viewModelScope.launch { getReportSoldCountCoroutine() }
    }

    /** Remote Config, the open count, first-launch defaults and the campaign's expiry. */
    fun getStartTasks() {
        viewModelScope.launch { getStartTaskCoroutine() }
    }

    /** The signed-in user's purchase history (PURCHASE_HISTORY), saved in PurchaseDatabaseHelper. */
    fun getPurchaseHistory() = PurchaseHistoryCoroutine(this).execute()

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
    }
}
