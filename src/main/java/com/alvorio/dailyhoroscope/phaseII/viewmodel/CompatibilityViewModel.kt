package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityBoyGirlRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds a Context for its whole lifetime and loads saved users off the main thread for the
 * compatibility screen.
 */
class CompatibilityViewModel(val context: Context) : ViewModel(), LifecycleObserver {

    val userListLazy = lazy {
        HoroscopeDatabaseHelper.getInstance(
            context
        )
    }

    val requestModel = CompatibilityBoyGirlRequestModel()
    var loadJob: Job? = null

    /**
     * Each call creates a fresh LiveData and replaces loadJob, so only the latest job is cancelled
     * on clear.
     */
    val allUserList: MutableLiveData<Resource<List<UserVarients>>> get() {
        val allUserListLiveData = MutableLiveData<Resource<List<UserVarients>>>()
        // Runs on an IO scope outside viewModelScope, so it keeps running until onCleared cancels
        // the job stored here.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val users = arrayListOf<UserVarients>()
            val allusers = userListLazy.value.allUsers // all users can be retrieved from this list
            // An empty list is posted as an empty success too, so observers always receive a value.
            allUserListLiveData.postValue(Resource(Status.SUCCESS, allusers as List<UserVarients>, null))
        }
        return allUserListLiveData
    }

    /**
     * The matching request for a pair: birth details of the first profile under B keys and of the
     * second under G keys (date "dd-MM-yyyy", time "HH:mm", place JSON with degrees, minutes and a
     * zone such as "5.30E"), with the report language and the porutham type.
     */
    fun addBoyGirlData(boy: UserVarients, girl: UserVarients, language: String, poruthamType: Int): String {
        val input = JSONObject()
        for ((prefix, profile) in listOf("B" to boy, "G" to girl)) {
            val dob = profile.userDob.split("-")
            val tob = profile.userTob.split(":")
            val place = JSONObject(profile.userPlaceJson)
            val timeZone = place.getString("time_zone").split(".")
            input.put(prefix + "Birthday", dob[0].toInt()).put(prefix + "BirthMonth", dob[1].toInt())
                .put(prefix + "BirthYear", dob[2].toInt()).put(prefix + "BirthHour", tob[0].toInt())
                .put(prefix + "BirthMinute", tob[1].toInt()).put(prefix + "BirthPlace", profile.userPob)
                .put(prefix + "Name", profile.userName)
                .put(prefix + "Correction", place.getString("timeCorrection").toInt())
                .put(prefix + "LatDegree", place.getString("latitude_deg").toInt())
                .put(prefix + "LatMinute", place.getString("latitude_min").toInt())
                .put(prefix + "LatDir", place.getString("lat_dir"))
                .put(prefix + "LongDegree", place.getString("longitude_deg").toInt())
                .put(prefix + "LongMinute", place.getString("longitude_min").toInt())
                .put(prefix + "LongDir", place.getString("long_dir"))
                .put(prefix + "TZHour", timeZone[0].toInt())
                .put(prefix + "TZMinute", timeZone[1].substring(0, 2).toInt())
                .put(prefix + "TZDir", timeZone[1].substring(2))
        }
        return input.put("poruthamType", poruthamType).put("language", language).toString()
    }

    /** Sends the request (PORUTHAM); the answer, or the failure, is posted to resultLiveData. */
    fun makeCompatabilityApiCall(input: String, resultLiveData: MutableLiveData<Resource<String>>, userVarients: UserVarients) {
        CompatibilityApiCoroutine(input, this, userVarients, resultLiveData).execute()
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
