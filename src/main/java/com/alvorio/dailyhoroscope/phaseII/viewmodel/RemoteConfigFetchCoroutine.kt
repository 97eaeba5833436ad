/*
 * Applies remote config settings and starts a Firebase Remote Config fetch with a 100-second
 * minimum fetch interval, calling h before the fetch and again once it completes.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class RemoteConfigFetchCoroutine(){
     fun execute() {

        // Any Exception raised while setting up or starting the fetch is caught and discarded, so
        // it does not reach the caller.
        try {
            val reportsRemoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
            }
            reportsRemoteConfig.setConfigSettingsAsync(configSettings)
            reportsRemoteConfig.h()
            // Fetch with a minimum interval of 100 seconds
            reportsRemoteConfig.fetch(100).addOnCompleteListener {
                reportsRemoteConfig.h()
            }
        }
        catch (e: Exception){
        }
    }
}
