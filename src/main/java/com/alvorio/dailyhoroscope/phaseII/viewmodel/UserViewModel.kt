/*
 * Serves the profile screens. Most request methods create a fresh MutableLiveData, start the work
 * on viewModelScope or in a helper task, and return the LiveData at once, so the caller observes
 * it until a Resource with SUCCESS or ERROR status is posted from whichever thread finishes.
 * Profile rows go through one lazily fetched HoroscopeDatabaseHelper, which several accessors hand
 * to the task classes. Server calls use VolleyClientHelper with a listener that posts one result
 * per callback. Timezone answers go to StaticMethods.timezoneCalculation, and the app's package
 * name picks the region code used as the default chart style.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.model.HoroscopePurchaseData
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class UserViewModel(val context: Context): ViewModel(), LifecycleObserver {

    /**
     * Fetched through getInstance only on first use; every accessor below returns this same
     * instance.
     */
    private val databaseHelper by lazy { HoroscopeDatabaseHelper.getInstance(context) }

    /**
     * JvmName gives the getter its own JVM name, so it does not clash with getUserDbHelper below,
     * which would otherwise compile to the same signature.
     */
    @get:JvmName("userDbHelper")
    val userDbHelper: HoroscopeDatabaseHelper get() = databaseHelper

    fun getUserDbHelper(): HoroscopeDatabaseHelper = userDbHelper

    /**
     * Same instance as getDatabase and userDbHelper; Java code sees this method as
     * databaseHelperForTasks.
     */
    @JvmName("databaseHelperForTasks")
    fun getDatabaseHelper(): HoroscopeDatabaseHelper = databaseHelper

    /** The screens' current profile follows an edit of that same profile. */
    fun updateCurrentUser(user: UserVarients) {
        if (CurrentSelectedStaticVariables.selectedUser?.userId == user.userId) {
            CurrentSelectedStaticVariables.selectedUser = user
        }
    }

    /** A place's display name; "" when the result lacks the parts formatPlaceName reads. */
    fun getPlaceName(place: PlaceListResponse): String =
        try { formatPlaceName(place) } catch (e: Exception) { "" }

    /**
     * Both this and errorMessage delegate to the companion's getPlaceErrorMessage, so the
     * code-to-text mapping lives in one place.
     */
    fun getErrorMessage(responseCode: Int, context: Context): String = getPlaceErrorMessage(responseCode, context)

    fun errorMessage(responseCode: Int, context: Context): String = getErrorMessage(responseCode, context)

    /** The chart style a new profile starts with: the edition's region code. */
    fun defaultHoroscopeStyle(): String = getRegionCode()

    /**
     * variants must be non-null: a null throws here, before any request starts.
     */
    fun saveUser(input: String, variants: UserVarients?): MutableLiveData<Resource<Long>> = addUser(input, variants!!)

    fun registerUser(email: String?): MutableLiveData<Resource<String>> {
        val res = MutableLiveData<Resource<String>>()
        // UserRegistrationTask receives this view model and the LiveData it posts into.
        UserRegistrationTask(email, this, res).register()
        return res
    }

    fun editUser(input: String, index: Int, variants: UserVarients): MutableLiveData<Resource<Long>> {
        val res = MutableLiveData<Resource<Long>>()
        // index is passed through unchanged to UpdateUserProfileTask along with the LiveData it
        // posts into.
        UpdateUserProfileTask(input, index, this, variants, res).execute()
        return res
    }

    fun getUser(userId: Long): MutableLiveData<Resource<UserVarients>> {
        val res = MutableLiveData<Resource<UserVarients>>()
        // The ID is narrowed with toInt, so a value past Int range wraps, for example 2147483648
        // becomes -2147483648.
        viewModelScope.launch { UserDetailsCoroutine(res, this@UserViewModel, userId.toInt()).run() }
        return res
    }

    fun isUserNameExist(userName: String): MutableLiveData<Resource<Boolean>> {
        val res = MutableLiveData<Resource<Boolean>>()
        // The check runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { UserNameExistChecker(this@UserViewModel, userName, res).check() }
        return res
    }

    /**
     * The location is not sent to any server; the fixed response of getIndianTimezone is applied
     * to it.
     */
    fun fetchPlaceByLatLng(location: LatLng): MutableLiveData<Resource<String>> = getIndianTimezone(location)

    /**
     * dob must match "dd-MM-yyyy" and tob "hh:mm a", the pattern getForeignTimezone parses.
     */
    fun fetchUserPlaceDetails(location: LatLng, dob: String, tob: String): MutableLiveData<Resource<String>> =
        getForeignTimezone(location, dob, tob)

    fun sendDefaultProfile(email: String) {
        DefaultProfileSender(this, email).send()
    }

    fun addUser(input: String, variants: UserVarients): MutableLiveData<Resource<Long>> {
        val res = MutableLiveData<Resource<Long>>()
        try {
            viewModelScope.launch {
                val inputParams: HashMap<String, String> = HashMap()
                inputParams["input"] = input
                // The request type is sent as the StaticMethods.md5 hash of the action tag, not as
                // plain text.
                inputParams["rt"] = StaticMethods.md5("ADD-PROFILE")
                val volleyHelper = VolleyClientHelper(object : VolleyDataListener {
                    override fun OnServerDataCompleted(response: String) {
                        // Any non-empty reply counts as success, and only then is the profile
                        // inserted locally, so a failed request leaves no local row; the posted
                        // value is the ID insertUser returns.
                        if (response != "") {
                            val userId = databaseHelper.insertUser(variants)
                            res.postValue(Resource<Long>(Status.SUCCESS, userId, null))
                        } else {
                            // An empty reply gives ERROR with an empty message.
                            res.postValue(Resource<Long>(Status.ERROR, null, ""))
                        }
                    }

                    // If error is null, toString yields the text "null" instead of throwing.
                    override fun OnErrorReturned(error: VolleyError?) {
                        res.postValue(Resource<Long>(Status.ERROR, null, error.toString()))
                    }
                })
                val serverURL =  "https://apps.astro-service.example/horo-app/appcontroller.php"
                // The reply arrives later on one of the listener callbacks above.
                volleyHelper.getData(context, serverURL, inputParams)
            }
        } catch (e: Exception) {
            res.postValue(Resource<Long>(Status.ERROR, null, e.toString()))
        }
        return res
    }

    // Maps the installed app's language package to its region code
    fun getRegionCode(): String {
        val pkgURI: String? = context.packageName
        var regionCode = "1"
        // Prefixes are checked in order, and a package that matches none keeps "1": tamil, kannada
        // and telugu give "0", bengali "2", malayalam "3".
        if (pkgURI != null && pkgURI.isNotEmpty()) {
            if (pkgURI.startsWith("com.alvorio.horoscope.malayalam", false)) {
                regionCode = "3"
            } else if (pkgURI.startsWith("com.alvorio.horoscope.tamil", false)
                || pkgURI.startsWith("com.alvorio.horoscope.kannada", false)
                || pkgURI.startsWith("com.alvorio.horoscope.telugu", false)) {
                regionCode = "0"
            } else if (pkgURI.startsWith("com.alvorio.horoscope.bengali", false)) {
                regionCode = "2"
            }
        }
        return regionCode
    }

    companion object {
        @JvmStatic
        fun getPlaceErrorMessage(responseCode: Int, context: Context): String {
            var message = ""
            // Only codes 5 and 6 have their own messages; any other code, including 0 or a
            // negative one, gets the cancelled message.
            when(responseCode) {
                5 -> message = context.getString(R.string.place_result_error)
                6 -> message = context.getString(R.string.place_api_error)
                else -> message = context.getString(R.string.place_cancelled)
            }
            return message
        }
    }

    fun formatPlaceName(placeList: PlaceListResponse): String {
        // Components are read by position 0, 2 and 3, so fewer than four throws; a null list makes
        // all three null and gives "null,null".
        val pobState: String? = placeList.address_components?.get(0)?.long_name
        var pobCountry: String? = placeList.address_components?.get(2)?.long_name
        val lat: String? = placeList.address_components?.get(3)?.long_name
        // A null or empty component 2 drops the middle part: components "Kerala", x, "", "12" give
        // "Kerala,12".
        return if (pobCountry == null || !(pobCountry.isNotEmpty())) {
            "$pobState,$lat"
        } else {
            "$pobState,$pobCountry,$lat"
        }
    }

    fun getForeignTimezone(location: LatLng, dateString: String, timeString: String): MutableLiveData<Resource<String>> {
        val res = MutableLiveData<Resource<String>>()
        viewModelScope.launch {
            val dtStart = "$dateString $timeString"
            // hh is the 12-hour field, so the AM/PM marker decides the hour: "05-03-1990 07:30 PM"
            // parses to 19:30 in the device's default time zone.
            val format = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH)
            var date = Date()
            // A string that does not parse leaves date as the current time, so the lookup then
            // uses the present moment rather than the birth moment.
            try {
                date = format.parse(dtStart)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val mills: Long = date?.time ?: 0
            // Converted to whole seconds since the epoch for the timestamp query parameter.
            val timeStamp = mills / 1000
            val requestUrl =
                "https://apps.astro-service.example/placesapi/timezoneapi.php?location=" + location.latitude + "," + location.longitude +
                        "&timestamp=" + timeStamp + "&key=" + "" + "&platform=android"
            val volleyHelper = VolleyClientHelper(object : VolleyDataListener {
                override fun OnServerDataCompleted(response: String) {
                    try {
                        // An empty reply skips the calculation but still posts SUCCESS; only an
                        // exception from timezoneCalculation posts ERROR.
                        if (response != "" && location != null) {
                            StaticMethods.timezoneCalculation(response, location, context)
                        }
                        res.postValue(Resource<String>(Status.SUCCESS, "SUCCESS", null))
                    } catch (e: java.lang.Exception) {
                        res.postValue(Resource<String>(Status.ERROR, null, e.toString()))
                    }
                }

                override fun OnErrorReturned(error: VolleyError?) {
                    res.postValue(Resource<String>(Status.ERROR, null, error.toString()))
                }
            })
            val inputParameters: HashMap<String, String> = HashMap()
            // All query data is already in the URL, so the parameter map stays empty.
            volleyHelper.getData(context, requestUrl, inputParameters)
        }
        return res
    }

    // Indian locations use a fixed IST timezone response instead of a server lookup
    fun getIndianTimezone(location: LatLng?): MutableLiveData<Resource<String>> {
        val res = MutableLiveData<Resource<String>>()
        viewModelScope.launch {
            try {
                val result =
                    "{ \"dstOffset\" : 0, \"rawOffset\" : 19800, \"status\" : \"OK\", \"timeZoneId\" : \"Asia/Calcutta\", \"timeZoneName\" : \"India Standard Time\", \"timezone\":\"05.30E\"}"
                // The response is constant, so a null location only skips the calculation and
                // SUCCESS is still posted.
                if ("" != result && location != null) {
                    StaticMethods.timezoneCalculation(result, location, context)
                }
                res.postValue(Resource<String>(Status.SUCCESS, "SUCCESS", null))
            } catch (e: java.lang.Exception) {
                res.postValue(Resource<String>(Status.ERROR, null, e.toString()))
            }
        }
        return res
    }

    fun getDatabase(): HoroscopeDatabaseHelper {
        return databaseHelper
    }

    fun savePurchaseReport(userBasic: UserVarients) {
        try {
            // The device's language code is used for both the user and the report language below.
            val languageCode = StaticMethods.getLanguageCode(context)
            val selectedUser = HoroscopePurchaseData()
            selectedUser.setUserName(userBasic.getUserName())
            selectedUser.setUserDob(userBasic.getUserDob())
            selectedUser.setUserPob(userBasic.getUserPob())
            selectedUser.setUserGender(userBasic.getUserGender())
            selectedUser.setUserTob(userBasic.getUserTob())
            // The record starts marked not updated and not deleted, with report type "0" and an
            // empty report ID, before updateReportType stores it.
            selectedUser.setIsUpdated("N")
            selectedUser.setIsDeleted("N")
            selectedUser.setReportType("0")
            selectedUser.setUserLang(languageCode)
            selectedUser.setReportLanguage(languageCode)
            selectedUser.setReportId("")
            getDatabase().updateReportType(selectedUser)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Signs the account in with the server (REG_LOGIN, signInGoogle): true when the server had profiles for it, which
     * are then stored (the last becomes the default) and go on to the launcher; false goes on to making a profile.
     */
    fun createOrReplaceUser(activity: android.app.Activity, email: String): MutableLiveData<Resource<Boolean>> {
        val res = MutableLiveData<Resource<Boolean>>()
        // The Boolean result reaches the caller only through res, which signInGoogle receives
        // along with this view model.
        viewModelScope.launch { signInGoogle(this@UserViewModel, email, res) }
        return res
    }
}
