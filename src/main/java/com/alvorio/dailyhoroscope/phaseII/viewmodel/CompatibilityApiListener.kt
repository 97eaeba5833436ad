/*
 * Handles the compatibility web reply: on success it replaces the stored temporary user with
 * userVarients and posts the raw response as SUCCESS, and on failure it posts the exception text
 * as ERROR.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CompatibilityApiListener (val viewModel: CompatibilityViewModel,
                                val userVarients: UserVarients,
                                val resultLiveData: MutableLiveData<Resource<String>>): WebServiceListener.ResponseCallback {
    override fun onSuccess(response: String?) {
        // Clear runs before save so the previous temporary user is replaced; a failed request
        // leaves it untouched.
        viewModel.userListLazy.value.clearTempUser()
        viewModel.userListLazy.value.saveTempUser(userVarients)
        // A null response is posted as-is with SUCCESS status.
        resultLiveData.postValue(Resource(Status.SUCCESS, response, null))
    }

    override fun onFailure(e: Exception) {
        resultLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
    }
}
