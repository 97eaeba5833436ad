/*
 * Drives an OTP verification screen: it binds its views into the shared LoginState object, starts
 * a countdown and, on verify, sends the entered code to the server after an age check. A
 * successful reply flows from requestOtp into verifyOtp, which posts the user's language ids and
 * passes the reply to LanguageUpdateCallback. registerUser builds the profile request from
 * LoginState.userProfile and passes the reply to AddUserCallback. A reply that fails the success
 * test but has c() set replaces the screen with FindAstroFragment instead. Every step reads or
 * writes LoginState, so onViewCreated must run before any of them.
 */
package com.alvorio.module.findastro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionClickListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityClickListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener
import com.alvorio.dailyhoroscope.data.network.ServerAddressInterceptor
import com.alvorio.module.findastro.model.AstroIdListRequest
import com.alvorio.module.findastro.model.AstroRequest
import com.alvorio.module.findastro.model.RegisterModel.RegisterResponse
import com.alvorio.module.findastro.utilities.AnalyticsLogger
import com.alvorio.module.findastro.utilities.AstroApi
import com.alvorio.module.findastro.utilities.PreferenceHelper
import com.google.firebase.auth.FirebaseAuth
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps only two preference values as instance state; the views and profile data that the
 * companion functions use live in LoginState.
 */
class OtpFragment : Fragment() {
    /**
     * Names the preference store that registerUser reads the "emailId" value from.
     */
    var parentAppPref: String? = null
    /**
     * Passed to the analytics event sent after a successful verify.
     */
    var utmSource: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            com.alvorio.module.findastro.R.layout.otp_screen_findstro_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view is stored in LoginState rather than in a field, so requestOtp's callbacks and
        // the companion functions can show or hide them; these lookups must happen before any of
        // those run.
        LoginState.otpTimerText = view.findViewById(com.alvorio.module.findastro.R.id.textviewotpphonennumber)
        LoginState.button = view.findViewById(com.alvorio.module.findastro.R.id.btn_verify)
        LoginState.resendOtpButton =
            view.findViewById(com.alvorio.module.findastro.R.id.btnresendotp)
        val resendOtpButton1 = view.findViewById<Button>(com.alvorio.module.findastro.R.id.btnresendotp)
        LoginState.hintText = view.findViewById(com.alvorio.module.findastro.R.id.phonenumotp)
        LoginState.logoImage = view.findViewById(com.alvorio.module.findastro.R.id.back_btn_otp)
        LoginState.termsCheckBox =
            view.findViewById(com.alvorio.module.findastro.R.id.dndtermscheckbox)
        LoginState.newsletterCheckBox =
            view.findViewById(com.alvorio.module.findastro.R.id.whatsappcheckbox)
        LoginState.containerLayout =
            view.findViewById(com.alvorio.module.findastro.R.id.termslinlayout)
        LoginState.inputField =
            view.findViewById(com.alvorio.module.findastro.R.id.otpedittextfindastro)
        LoginState.loadingProgressBar =
            view.findViewById(com.alvorio.module.findastro.R.id.progressotpscreen)
        Bundle()
        val args = arguments
        // The deep link is copied only when the key exists and its value is non-empty, so
        // otherwise any earlier LoginState.deepLinkUrl is kept.
        if (args?.containsKey("deepLinkUrl") == true) {
            if (args.getString("deepLinkUrl") != "") {
                LoginState.deepLinkUrl = args.getString("deepLinkUrl", "")
            }
        }
        // The started timer is kept in LoginState.otpTimer.
        LoginState.otpTimer = OtpCountdownTimer().start()
        parentAppPref = PreferenceHelper.getString(activity, "FindAstroModule", "parentAppPref")
        utmSource = PreferenceHelper.getString(activity, "FindAstroModule", "utm_source")
        LoginState.userProfile = PreferenceHelper.getUserProfile(activity)
        // These three fields always receive a non-null string here, because calling toString on a
        // missing argument yields the text "null".
        LoginState.sessionId = arguments?.getString("phone").toString()
        LoginState.deviceId = arguments?.getString("id").toString()
        LoginState.authKey = arguments?.getString("activity").toString()
        // The resend button starts hidden, while the hint shows "Enter 6 digit OTP sent to "
        // followed by sessionId.
        LoginState.resendOtpButton?.visibility = View.GONE
        LoginState.hintText?.visibility = View.VISIBLE
        LoginState.hintText?.text = "Enter 6 digit OTP sent to " + LoginState.sessionId

        AnalyticsLogger.sendPageVisitEvent(
            requireContext(),
            "LOGIN_PAGE_VIEWED",
            "https://api.service.example/api/v1/user/otp"
        )

        // The terms container is shown only when the "activity" argument equals "register".
        if (LoginState.authKey == "register") {
            LoginState.containerLayout?.visibility = View.VISIBLE
        } else {
            LoginState.containerLayout?.visibility = View.GONE
        }
        // Each listener is given this fragment and the value 10.
        LoginState.resendOtpButton?.setOnClickListener(DispatchingClickListener(this, 10))
        LoginState.button?.setOnClickListener(ActionClickListener(this, 10))
        LoginState.logoImage?.setOnClickListener(ActivityClickListener(this, 10))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an AppCompatActivity is stored; any other context leaves LoginState.activity as it
        // was.
        if (context is AppCompatActivity) {
            LoginState.activity = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a visit event with the install source, the screen name and the literal
        // text "null".
        com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().track(
            LoginState.activity, com.alvorio.dailyhoroscope.view.helper.FirebaseTracker.MCA_VISIT,
            arrayOf(
                com.alvorio.dailyhoroscope.view.helper.FirebaseTracker().getInstallSource(LoginState.activity),
                "scr_findastro_otp",
                "null"
            )
        )
    }

    /**
     * Verifies the code held in LoginState.enteredOtp. The request goes out only when calculateAge
     * returns more than 13, so an age of exactly 13, or an unparsable birth date (age 0), shows
     * the age toast instead. deviceId, sessionId and enteredOtp must be non-null, or the !! throws
     * before any request is made.
     */
    fun requestOtp(loadingProgressBar: ProgressBar) {
        val age = calculateAge(LoginState.userProfile?.birthDate)
        if (age > 13) {
            loadingProgressBar.visibility = View.VISIBLE
            val logging = HttpLoggingInterceptor()
            // Level NONE makes the logging interceptor pass requests through without writing
            // anything.
            logging.level = HttpLoggingInterceptor.Level.NONE
            val okHttpClient = OkHttpClient.Builder().addInterceptor(logging).addInterceptor(ServerAddressInterceptor()).build()
            val retrofit = Retrofit.Builder().baseUrl("https://api.service.example/api/v1/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build()
            // The last three arguments are the fixed "1", LoginState.errorMessage as text (a null
            // becomes "null") and an empty string.
            retrofit.create(
                AstroApi::class.java
            ).verifyOtp(
                LoginState.deviceId!!,
                LoginState.sessionId!!,
                LoginState.enteredOtp!!,
                "1",
                "" + LoginState.errorMessage,
                ""
            )
                .enqueue(object : Callback<RegisterResponse> {
                    override fun onResponse(
                        call: Call<RegisterResponse>,
                        response: Response<RegisterResponse>) {
                        // Returns once the fragment is detached, because requireContext() below
                        // would throw.
                        if (!isAdded) {
                            return
                        }
                        val statusCode = response.code()
                        val registerResponse = response.body()
                        // Success needs HTTP 200 and both flags on the body. A non-200 reply with
                        // no body reaches the else branch and shows the invalid OTP message.
                        if (statusCode == 200 && !registerResponse!!.b() && registerResponse.c()) {
                            loadingProgressBar.visibility = View.GONE
                            // Records the verify button, this screen, "Language Screen" as the
                            // next screen, the profile's first name and utmSource.
                            AnalyticsLogger.sendButtonActionEvent(
                                requireContext(),
                                "Verify OTP",
                                "OTP Screen",
                                "Language Screen" ?: "null",
                                LoginState.userProfile?.firstName,
                                utmSource
                            )
                            // The token sent on is "Bearer " followed by a(), and d() is passed as
                            // verifyOtp's errorMessage.
                            val verifyOtpAccessToken = "Bearer " + registerResponse.a()
                            verifyOtp(
                                this@OtpFragment,
                                verifyOtpAccessToken,
                                registerResponse.d(),
                                LoginState.sessionId!!,
                                LoginState.deviceId!!)
                        } else {
                            loadingProgressBar.visibility = View.GONE
                            val registerResponseInvalid: RegisterResponse? = response.body()
                            // This branch runs when the status isn't 200, b() is true or c() is
                            // false. A body whose c() is true sends the user to FindAstroFragment
                            // with e().a() as "email" and d() as "token"; otherwise the invalid
                            // OTP toast is shown.
                            if (registerResponseInvalid != null && registerResponseInvalid.c()) {
                                val findAstroFragment = FindAstroFragment()
                                val bundle = Bundle()
                                bundle.putString(
                                    "email",
                                    registerResponseInvalid.e().a().toString()
                                )
                                bundle.putString("token", registerResponseInvalid.d())
                                // deepLinkUrl is forwarded only when it is non-empty.
                                if (LoginState.deepLinkUrl != "") bundle.putString(
                                    "deepLinkUrl",
                                    LoginState.deepLinkUrl
                                )
                                findAstroFragment.setArguments(bundle)
                                // If there is no activity, the safe calls skip the transaction.
                                val fragmentTransaction =
                                    activity?.supportFragmentManager?.beginTransaction()
                                fragmentTransaction?.replace(
                                    R.id.frameLayoutfindastro,
                                    findAstroFragment,
                                    null
                                )
                                fragmentTransaction?.commit()
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "Invalid OTP. Please enter a valid OTP",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }

                    // Like onResponse, this checks isAdded before calling
                    // requireContext().
                    override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                        if (!isAdded) {
                            return
                        }
                        loadingProgressBar.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            "OTP is invalid. Please try again",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else {
            // Shown in place of any request, and the loading bar is left as it was.
            Toast.makeText(requireContext(), "User should be 13 years or older", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }


    companion object {
        const val INITIAL_STATE = 0

        /**
         * Maps the profile's language code to one id, appends it to LoginState.languageIds and
         * posts that collection with the access token and errorMessage. Matching is
         * case-sensitive, so "hin" adds nothing, and an unknown or missing code leaves the
         * collection unchanged. Nothing here clears it, so a second call adds the id again if the
         * collection keeps duplicates.
         */
        @JvmStatic fun verifyOtp(fragment: OtpFragment,accessToken: String, errorMessage: String, sessionId: String, deviceId: String) {
            LoginState.loadingProgressBar?.visibility = View.VISIBLE
            val language = LoginState.userProfile?.language ?: ""
            when {
                language.equals("HIN", false) -> LoginState.languageIds.add("2")
                language.equals("TAM", false) -> LoginState.languageIds.add("6")
                language.equals("MAL", false) -> LoginState.languageIds.add("10")
                language.equals("TEL", false) -> LoginState.languageIds.add("5")
                language.equals("MAR", false) -> LoginState.languageIds.add("4")
                language.equals("KAN", false) -> LoginState.languageIds.add("8")
                language.equals("ORI", false) -> LoginState.languageIds.add("9")
                language.equals("GUJ", false) -> LoginState.languageIds.add("7")
            }

            // Wraps the ids in an AstroIdListRequest, which is sent as the request body.
            val languageId = AstroIdListRequest().apply {
                setLanguageIds(LoginState.languageIds)
            }

            // The reply goes to LanguageUpdateCallback, which is given the fragment, sessionId,
            // token, errorMessage and deviceId.
            Retrofit.Builder().apply {
                baseUrl("https://api.service.example/api/v1/")
                // Scalars is registered before Gson, so Retrofit offers String and primitive
                // bodies to it first and sends other types to Gson.
                addConverterFactory(ScalarsConverterFactory.create())
                addConverterFactory(GsonConverterFactory.create())
                client(ServerAddressInterceptor.client())
            }.build().create(AstroApi::class.java)
                .fetchLanguages(accessToken, errorMessage, languageId)
                .enqueue(LanguageUpdateCallback(fragment, sessionId, accessToken, errorMessage, deviceId))
        }


        /**
         * Builds an AstroRequest from LoginState.userProfile, with id as its token, and posts it
         * with accessToken and sessionId.
         */
        @JvmStatic fun registerUser(fragment: OtpFragment, id: String, accessToken: String, sessionId: String) {
            LoginState.loadingProgressBar?.visibility = View.VISIBLE
            val userDetails = AstroRequest().apply {
                name = LoginState.userProfile?.firstName
                // Turns the dd-MM-yyyy form that calculateAge reads into dd/MM/yyyy.
                dateOfBirth = LoginState.userProfile?.birthDate?.replace("-", "/")
                // Anonymous Firebase users send an empty email; other users send "emailId" read
                // from the preferences named by fragment.parentAppPref.
                email = if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
                    ""
                } else {
                    PreferenceHelper.getString(fragment.context, fragment.parentAppPref, "emailId")
                }
                phone = LoginState.userProfile?.mobileNumber
                // Gender "0" or "3" gives "South Indian" and "1" or "2" gives "North Indian"; any
                // other value, or no profile, leaves tradition unset.
                when (LoginState.userProfile?.gender) {
                    "0", "3" -> tradition = "South Indian"
                    "1", "2" -> tradition = "North Indian"
                }
                token = id
                timeZone = LoginState.userProfile?.timeZone
                try {
                    // Turns "14:05:00" into "02:05 PM". A null birthTime becomes the text "null",
                    // fails to parse and is caught, which leaves birthTime unset.
                    val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                    val date = inputFormat.parse(LoginState.userProfile?.birthTime.toString())
                    val outputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                    val formattedTime = outputFormat.format(date)
                    birthTime = formattedTime.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                normalize()
                try {
                    // A missing birthPlaceJson yields an empty object, whose first getString
                    // throws. The catch below swallows that and any number-format error, so every
                    // field after the failing step stays unset.
                    val birthPlace = LoginState.userProfile?.birthPlaceJson?.let { JSONObject(it) } ?: JSONObject()
                    val latitudeDeg = birthPlace.getString("latitude_deg")
                    val latitudeMin = birthPlace.getString("latitude_min")
                    val latitudeDir = birthPlace.getString("lat_dir")
                    // Degrees "12", minutes "30" and direction "S" give 30/60 = 0.5, then 12 + 0.5
                    // = 12.5, negated to -12.5. Any direction other than exactly "N" is negated.
                    val minLatitude = latitudeMin.toFloat() / 60
                    val degLatitude = latitudeDeg.toFloat() + minLatitude
                    val floatLatitude = if (latitudeDir == "N") degLatitude else -degLatitude
                    LoginState.utmSourceValue = floatLatitude.toString()
                    val longitudeDeg = birthPlace.getString("longitude_deg")
                    val longitudeMin = birthPlace.getString("longitude_min")
                    val longitudeDir = birthPlace.getString("long_dir")
                    val minLongitude = longitudeMin.toFloat() / 60
                    val degLongitude = longitudeDeg.toFloat() + minLongitude
                    // Only exactly "E" stays positive, and the result is stored in
                    // LoginState.utmMedium before setLongitude.
                    val floatLongitude = if (longitudeDir == "E") degLongitude else -degLongitude
                    LoginState.utmMedium = floatLongitude.toString()
                    setLatitude(LoginState.utmSourceValue)
                    setLongitude(LoginState.utmMedium)
                    // Takes the third comma-separated part of the place name, or the last part
                    // when there are fewer than three.
                    val placeName = birthPlace.getString("place_name").split(",").take(3).last()
                    setPlaceName(placeName)
                } catch (e: Exception) {}
            }

            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(ServerAddressInterceptor.client())
                .build()

            val astroApi = retrofit.create(AstroApi::class.java)
            val call = astroApi.addUser(accessToken, sessionId, userDetails)

            // userDetails reaches AddUserCallback inside a Ref.ObjectRef holder, together with the
            // fragment and sessionId.
            call.enqueue(AddUserCallback(kotlin.jvm.internal.Ref.ObjectRef<AstroRequest?>().apply { element = userDetails }, fragment, sessionId))
        }
        /**
         * Parses dob as dd-MM-yyyy and subtracts the birth year from the current year, then takes
         * one off when this year's birthday is still ahead. For example, a year difference of 14,
         * with today on day 10 and the birth on day 20 of the same month, gives 13, which
         * requestOtp rejects. A ParseException leaves the result at 0, and require throws for a
         * birth date after now.
         */
        fun calculateAge(dob: String?): Int {
            var age = 0
            try {
                val dobDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dob)
                val now = Calendar.getInstance() // Today Calendar
                val dateOfBirth = Calendar.getInstance()
                dateOfBirth.time = dobDate
                require(!dateOfBirth.after(now)) { "Can't be born in the future" }
                age = now[Calendar.YEAR] - dateOfBirth[Calendar.YEAR]
                if (now[Calendar.MONTH] < dateOfBirth[Calendar.MONTH] ||
                        now[Calendar.MONTH] == dateOfBirth[Calendar.MONTH] &&
                        now[Calendar.DAY_OF_MONTH] < dateOfBirth[Calendar.DAY_OF_MONTH]
                ) {
                    age--
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return age
        }
    }
}
