/*
 * Signs a user in by email through a server request and posts the outcome to a LiveData. The email
 * is saved to preferences in a separate coroutine. A request with the email, the current token and
 * a hashed request tag is then sent through the Volley helper, and its listener handles the reply.
 * A reply with a user id and a non-empty profile list stores each profile locally, makes the last
 * one the default, starts profile sending and purchase-history work, and then posts true. A reply
 * with only a user id posts false, and any other reply posts an error.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

suspend fun signInGoogle(
    userViewModel: UserViewModel,
    email: String,
    result: MutableLiveData<Resource<Boolean>>
) {
    val appContext = userViewModel.context
    // This coroutine is launched but not awaited, so the request below can go out before the email
    // is stored.
    userViewModel.viewModelScope.launch {
        setEmail(appContext, email)
    }
    var regUrl = "https://api.horoscope.example/horo/appcontroller.php"
    val emailUrlMap: MutableMap<String, String> = HashMap()
    emailUrlMap["email"] = email
    emailUrlMap["registration_token"] = StaticMethods.getCurrentToken(appContext)
    emailUrlMap["rt"] = StaticMethods.md5("REG_LOGIN")
    val volleyClientHelper = VolleyClientHelper(object : VolleyDataListener {
        // A network error becomes an ERROR resource that carries the error's text as its message.
        override fun OnErrorReturned(error: VolleyError?) {
            val msg = error.toString()
            val status = Resource<Boolean>(Status.ERROR, null, msg)
            result.postValue(status)
        }

        @Throws(JSONException::class)
        override fun OnServerDataCompleted(response: String?) {
            // An empty body or the literal text null counts as a failure with an empty message. A
            // body that is not JSON makes JSONObject throw JSONException, which this callback
            // declares.
            if (response == "" || response == "null") {
                result.postValue(
                    Resource(
                        Status.ERROR, null, ""
                    )
                )
                return
            }
            val jsonObject = JSONObject(response)
            // Reward points are saved whenever they are present, whichever branch follows.
            if (jsonObject.has("redeempoints")) {
                SharedPreferenceMethods.setToSharedPreference(
                    appContext, "reward_points", jsonObject["redeempoints"].toString()
                )
            }
            // The profiles field must be present and must not be the string null or an empty
            // string. Otherwise only the user id is recorded, in the branch below.
            if (jsonObject.has("userid") && jsonObject.has("profiles") && jsonObject["profiles"] != null && jsonObject.getString(
                    "profiles"
                ) != "null" && jsonObject.getString("profiles") != ""
            ) {
                val userID = jsonObject.getString("userid")
                StaticMethods.SetServerUserId(appContext, userID)
                try {
                    // A failure while reading profiles, such as a missing field or an entry that
                    // is not a string, is printed and skipped. Success is still posted afterwards.
                    val userHoroscopeProfileJson = JSONObject(response)
                    val profileList =
                        userHoroscopeProfileJson.getJSONArray("profiles")
                    if (profileList.length() > 0) {
                        for (i in 0 until profileList.length()) {
                            // Each array entry must be a string holding a JSON profile object, or
                            // the cast throws. The raw string is also kept as userPlaceJson.
                            val profileDetails = profileList[i] as String
                            val jsonObject1 = JSONObject(profileDetails)
                            // The language comes from the app's current setting, not from the
                            // server profile.
                            val languageCode = CurrentSelectedStaticVariables.languageCode
                            val dob = jsonObject1.getString("dob")
                            val tob = jsonObject1.getString("tob")
                            val userVariantJSonData = UserVarients()
                            userVariantJSonData.userName = jsonObject1.getString("name")
                            userVariantJSonData.userDob = dob
                            userVariantJSonData.userPob = jsonObject1.getString("place_name")
                            userVariantJSonData.userTob = tob
                            userVariantJSonData.userLang = languageCode
                            userVariantJSonData.userGender = jsonObject1.getString("gender")
                            userVariantJSonData.horoscopeStyle = jsonObject1.getString("chartStyle")
                            userVariantJSonData.userPlaceJson = profileDetails
                            // Each profile gets its own row. For a list of three, rows are
                            // inserted for indices 0, 1 and 2, and only the object from index 2 is
                            // also passed to setAsDefaultProfile.
                            val userKey = userViewModel.getDatabase().insertUser(userVariantJSonData)
                            // The last profile in the list becomes the default one
                            if (i == profileList.length() - 1) {
                                // The default keeps the row id the insert returned.
                                userVariantJSonData.userId = userKey
                                StaticMethods.setAsDefaultProfile(appContext, userVariantJSonData)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    // launch returns at once, so this try only covers starting the coroutine. It
                    // does not catch exceptions thrown inside send.
                    userViewModel.viewModelScope.launch {
                        DefaultProfileSender(
                            userViewModel, email
                        ).send()
                    }
                } catch (_: Exception) {
                }
                MoEngageEventTracker.setUserAttributeLogin(
                    appContext, StaticMethods.isSignedUser()
                )
                MoEngageEventTracker.updateUniqueId(appContext, userID)
                // Purchase history is fetched in the background, and success is posted without
                // waiting for it or for the profile send.
                userViewModel.viewModelScope.launch {
                    PurchaseHistoryCoroutine2(
                        userViewModel
                    ).run()
                }
                result.postValue(Resource(Status.SUCCESS, true, null))
            } else if (jsonObject.has("userid")) {
                val userID = jsonObject.getString("userid")
                StaticMethods.SetServerUserId(appContext, userID)
                MoEngageEventTracker.setUserAttributeLogin(
                    appContext, StaticMethods.isSignedUser()
                )
                MoEngageEventTracker.updateUniqueId(appContext, userID)
                result.postValue(Resource(Status.SUCCESS, false, null))
            } else result.postValue(
                Resource(
                    Status.ERROR, null, ""
                )
            )
        }
    })
    // The map is sent as the request parameters, and the listener above receives the reply.
    volleyClientHelper.getData(appContext, regUrl, emailUrlMap)
}
