/*
 * Builds the parameters for a compatibility query and sends them as a POST through
 * WebServiceListener, with a CompatibilityApiListener receiving the reply and filling
 * resultLiveData. execute returns once the request is handed off, and the outcome arrives later
 * through the listener.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class CompatibilityApiCoroutine(    val input: String,
                                         val viewModel: CompatibilityViewModel,
                                         val userVarients: UserVarients,
                                         val resultLiveData: MutableLiveData<Resource<String>>){
     fun execute() {

        val params = HashMap<String, String>()
        // rt carries StaticMethods.md5 of a fixed request-type string, not the raw name.
        params["rt"] = StaticMethods.md5("PORUTHAM")
        params["input"] = input
        // The listener gets the same userVarients so it can store them as the temporary user only
        // after a successful reply.
        val internalListener = CompatibilityApiListener(viewModel, userVarients, resultLiveData)
        WebServiceListener(internalListener,viewModel.context).setPostRequest(viewModel.context, params)
    }

}
