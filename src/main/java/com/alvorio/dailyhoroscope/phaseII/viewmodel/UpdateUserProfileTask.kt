/*
 * Sends an edited user profile to the app server and, only when the reply reports success, writes
 * it to the local database and makes it the view model's current user. The request carries the
 * profile JSON, its index and the MD5 of the request name. The listener reports every outcome to
 * the caller's resultData LiveData, either SUCCESS with the user id or ERROR with a message.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONException
import org.json.JSONObject

class UpdateUserProfileTask(
    private val profileJson: String,
    private val index: Int,
    private val viewModel: UserViewModel,
    private val userVarients: UserVarients,
    private val resultData: MutableLiveData<Resource<Long>>
) {

    fun execute() {
        val hashMap = HashMap<String, String>().apply {
            put("userProfile", profileJson)
            put("index", index.toString())
            put("rt", StaticMethods.md5("EDIT-USER"))
        }
        val listener = UpdateUserProfileListener(viewModel, userVarients, resultData)
        VolleyClientHelper(listener).getData(viewModel.context, "https://apps.service.example/app/appcontroller.php", hashMap)
    }

    private class UpdateUserProfileListener(
        private val viewModel: UserViewModel,
        private val userVarients: UserVarients,
        private val resultData: MutableLiveData<Resource<Long>>
    ) : VolleyDataListener {

        /**
         * Network failures pass the VolleyError's text along as the message.
         */
        override fun OnErrorReturned(volleyError: VolleyError) {
            resultData.postValue(Resource(Status.ERROR, null, volleyError.toString()))
        }

        override fun OnServerDataCompleted(response: String) {
            // An empty response reports as an error.
            if (response != "") {
                try {
                    // getString throws JSONException for non-JSON text or for a missing status
                    // key, and the catch below handles it.
                    val apiStatus = JSONObject(response).getString("status")
                    // Only status "0" counts as success; any other status reports as an error.
                    if (apiStatus == "0") {
                        // The local row is updated before the in-memory current user, and both
                        // happen before SUCCESS is posted, so observers of SUCCESS find both
                        // already changed.
                        viewModel.getDatabaseHelper().updateUser(userVarients, userVarients.userId)
                        viewModel.updateCurrentUser(userVarients)
                        resultData.postValue(Resource(Status.SUCCESS, userVarients.userId, null))
                    } else {
                        resultData.postValue(Resource(Status.ERROR, null, "Status $apiStatus"))
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught here; the database and view model calls share
                    // this try, so other exceptions they throw do not become an ERROR post.
                    resultData.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            } else {
                resultData.postValue(Resource(Status.ERROR, null, "Empty response"))
            }
        }
    }
}
