/*
 * Looks up the user with userId and posts it to resultRef with SUCCESS status.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class UserLoadCoroutine(private val resultRef: MutableLiveData<Resource<UserVarients?>>,
                        private val viewModel: CompatibilityViewModel,
                        private val userId: Int){
     fun execute() {
        // userId is widened to Long for getUserById; a null result from the lookup is still posted
        // as SUCCESS, and the lookup runs on the calling thread.
        resultRef.postValue(Resource(Status.SUCCESS, viewModel.userListLazy.value.getUserById(userId.toLong()), null))
    }
}
