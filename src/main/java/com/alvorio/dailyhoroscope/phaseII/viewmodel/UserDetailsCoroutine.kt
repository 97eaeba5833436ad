/*
 * Reads one user from the user database, using position converted to a Long as the id. The result
 * is posted to result as a SUCCESS Resource without any check, whatever getUserById returns.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class UserDetailsCoroutine constructor(
    private val result: MutableLiveData<Resource<UserVarients>>,
    private val viewModel: UserViewModel,
    private val position: Int
) {

    fun run() {
        val userVarients = viewModel.getUserDbHelper().getUserById(position.toLong())

        val user = Resource(Status.SUCCESS, userVarients, null)
        result.postValue(user)
    }
}
