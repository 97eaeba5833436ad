/*
 * Sends the default user's saved place JSON and an email to the server as a POST through
 * WebServiceListener, with the request type rt passed through StaticMethods.md5.
 * DefaultProfileListener discards the reply, so callers get no success or failure signal.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class DefaultProfileSender(val userViewModel: UserViewModel,val    email:String) {

    fun send(){
        val params: MutableMap<String, String> = HashMap()
        val oModal: UserVarients = StaticMethods.getDefaultUser(userViewModel.context)

        params["rt"] = StaticMethods.md5("GET_DEFUALT_PROFILE");
        params["userProfile"] = oModal.userPlaceJson
        // An empty email argument falls back to the stored address from StaticMethods.getEmailId.
        if(email =="")
            params["email"] = StaticMethods.getEmailId(userViewModel.context)
        else
            params["email"] = email

        val getHomeData =
            WebServiceListener(DefaultProfileListener(), userViewModel.context)
        getHomeData.setPostRequest(userViewModel.context, params)
    }

    /**
     * Default profile listener; the response is ignored.
     */
    class DefaultProfileListener : WebServiceListener.ResponseCallback {
        override fun onSuccess(result: String) {

        }

        override fun onFailure(ex: Exception) {
        }
    }

}
