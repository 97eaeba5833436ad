package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import org.json.JSONObject

/**
 * To create Horo App User
 *
 * @property email optional user email sent with the registration.
 * @property userViewModel to apply task
 * @property result receives the server user id or the error
 */
class UserRegistrationTask(
    private val email:String?,
    private val userViewModel: UserViewModel,
    private val result: MutableLiveData<Resource<String>>,
) {
    /**
     * Sends a registration request whose reply holds the server user id. The result is posted from
     * the listener callbacks.
     */
    fun register() {
        val params: MutableMap<String, String> = HashMap()
        // An empty email is left out of the request entirely rather than sent as a blank field.
        if (!email.isNullOrEmpty()) {
            params["email"] = email
        }
        params["registration_token"] = StaticMethods.getCurrentToken(userViewModel.context)
        // The request type is sent as an MD5 hash of its name, not as plain text.
        params["rt"] = StaticMethods.md5("REG-USER")
        val volley = VolleyClientHelper(RegisterUserListener(userViewModel, result))
        volley.getData(
            userViewModel.context,
            "https://api.service.example/appcontroller.php",
            params
        )
    }

    /**
     * Register user listener
     *
     * @property userViewModel which call back
     * @property result to be post value
     */
    class RegisterUserListener(
        private val userViewModel: UserViewModel,
        private val result: MutableLiveData<Resource<String>>,
    ) : VolleyDataListener {
        /**
         * Posts ERROR with the Volley error text, then reports it to MoEngage.
         */
        override fun OnErrorReturned(error: VolleyError) {
            val err = error.toString()
            result.postValue(
                Resource(
                    status = Status.ERROR,
                    data = null,
                    message = err
                )
            )
            MoEngageEventTracker.trackException(userViewModel.context, error.toString())
        }

        /**
         * A reply without "userid", or one that is not JSON, is posted as ERROR and reported to
         * MoEngage.
         */
        override fun OnServerDataCompleted(response: String) {
            try {
                val jsonResponse = JSONObject(response)
                val userId = jsonResponse.getString("userid")
                // The id is stored before it is posted, so observers can read it back from
                // storage.
                StaticMethods.SetServerUserId(userViewModel.context, userId)
                result.postValue(Resource(Status.SUCCESS, userId, null))
            } catch (exception: Exception) {
                result.postValue(Resource(Status.ERROR, null, exception.toString()))
                MoEngageEventTracker.trackException(userViewModel.context, exception.toString())
            }
        }
    }
}
