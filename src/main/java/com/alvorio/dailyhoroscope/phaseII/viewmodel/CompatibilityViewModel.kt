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

/**
 * Holds a Context for its whole lifetime and loads saved users off the main thread for the
 * compatibility screen.
 */
class CompatibilityViewModel(private val context: Context) : ViewModel(), LifecycleObserver {

    private val userListLazy = lazy {
        HoroscopeDatabaseHelper.getInstance(
            context
        )
    }

    val requestModel = CompatibilityBoyGirlRequestModel()
    private var loadJob: Job? = null

    /**
     * Each call creates a fresh LiveData and replaces loadJob, so only the latest job is cancelled
     * on clear.
     */
    fun getAllUserList(): MutableLiveData<Resource<List<UserVarients>>> {
        val allUserListLiveData = MutableLiveData<Resource<List<UserVarients>>>()
        // Runs on an IO scope outside viewModelScope, so it keeps running until onCleared cancels
        // the job stored here.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val users = arrayListOf<UserVarients>()
            val allusers = userListLazy.value.allUsers // all users can be retrieved from this list
            // An empty list posts nothing, so observers get no value at all rather than an empty
            // success.
            if (allusers.isNotEmpty()) {
                allUserListLiveData.postValue(Resource(Status.SUCCESS, allusers, null))
            }
        }
        return allUserListLiveData
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
