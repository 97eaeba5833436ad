/*
 * Handles the result of an asynchronous user-creation call. A transport failure or a non-2xx
 * status hides the shared loading spinner and shows a toast. A 2xx status stores login details in
 * the fragment's preferences, sends analytics and swaps FindAstroFragment into the activity's
 * container. The request body is read through a Ref.ObjectRef shared with the caller, so its
 * element must be set before a response arrives, or the `!!` reads throw. The spinner, the profile
 * id and the deep link all come from the shared LoginState.
 */
package com.alvorio.module.findastro

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.alvorio.module.findastro.model.AstroRequest
import com.alvorio.module.findastro.model.UserResponse
import com.alvorio.module.findastro.utilities.AnalyticsLogger
import com.alvorio.module.findastro.utilities.PreferenceHelper
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Retrofit callback for the add-user request. Both success branches of onResponse save the same
 * preferences, log the same event and open FindAstroFragment; a failed response only hides the
 * spinner and shows a toast, and the user stays on this screen.
 */
class AddUserCallback(
    private val responseRef: Ref.ObjectRef<AstroRequest?>,
    private val fragment: OtpFragment,
    private val token: String
) : Callback<UserResponse> {

    /**
     * Runs when no HTTP response was received at all. The spinner is hidden before the context
     * check, so it disappears even when the fragment is no longer attached.
     */
    override fun onFailure(call: Call<UserResponse?>, t: Throwable) {
        LoginState.loadingProgressBar.visibility = View.GONE
        // A detached fragment has a null context, and the method then returns quietly. onResponse
        // uses requireContext instead, which throws in the same situation.
        val context = fragment.context ?: return
        Toast.makeText(context, "Please check your internet connection and try again", Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<UserResponse?>, response: Response<UserResponse?>) {
        val response1 = response
        val statusCode = response1.code()
        // The first branch needs an HTTP 200 exactly. Any other 2xx status, such as 201, takes the
        // second; an error status takes neither.
        if (statusCode == 200 && response.raw().isSuccessful) {
            // The spinner is hidden first, so it is already gone if a later step throws.
            LoginState.loadingProgressBar.visibility = View.GONE
            val c: Date = Date()
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            var strDate: Date? = null
            try {
                // The pattern expects day/month/year, so "05/03/1990" becomes 5 March 1990.
                // SimpleDateFormat is lenient by default, so "31/02/1990" rolls over to 3 March
                // 1990 instead of failing. Text that cannot be parsed is caught, and strDate stays
                // null.
                strDate = sdf.parse(responseRef.element!!.birthDate)

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Each write goes to the preference store named by fragment.parentAppPref. Every
            // requireContext call throws if the fragment has detached while the request was in
            // flight.
            PreferenceHelper.saveBoolean(
                fragment.requireContext(),
                fragment.parentAppPref,
                "loadwebview",
                true
            )
            PreferenceHelper.saveString(
                fragment.requireContext(),
                fragment.parentAppPref,
                "email",
                responseRef.element!!.email
            )
            // The token comes from the constructor, not from the response body.
            PreferenceHelper.saveString(
                fragment.requireContext(),
                fragment.parentAppPref,
                "token",
                token
            )
            PreferenceHelper.saveBoolean(
                fragment.requireContext(),
                fragment.parentAppPref,
                "useradded",
                true
            )
            // The current profile's user id is sent as the event properties of the button-action
            // event.
            val addUserEventProperties = LoginState.userProfile.userId
            AnalyticsLogger.sendButtonActionEvent(
                fragment.requireContext(),
                "Add User Button",
                "Add User Activity",
                "WebView Screen",
                addUserEventProperties,
                fragment.utmSource
            )
                val fragment1 =  FindAstroFragment()
                val bundle = Bundle()
                bundle.putString("email", responseRef.element!!.email.toString())
                bundle.putString("token", token)
                // The deepLinkUrl key is added only when LoginState holds a non-empty link.
                // Otherwise FindAstroFragment gets no such argument.
                if (LoginState.deepLinkUrl != "") {
                    val memberId: String = LoginState.deepLinkUrl
                    bundle.putString("deepLinkUrl", memberId)
                }
                fragment1.arguments = bundle
                // If the fragment has no activity, transaction is null and no navigation happens.
                // The preferences above have already been saved by then.
                val transaction: FragmentTransaction? =
                    fragment.activity?.supportFragmentManager?.beginTransaction()
                // replace is not followed by addToBackStack, so pressing Back does not bring this
                // screen back.
                transaction?.replace(
                    ViewIds.frameLayoutfindastro,
                    fragment1, null
                )
                // commit schedules the swap rather than running it at once. It throws
                // IllegalStateException if the activity has already saved its state.
                transaction?.commit()
        } else if (response.isSuccessful) {
            // This branch does the same work as the 200 branch, but it saves the preferences
            // before parsing the birth date.
            LoginState.loadingProgressBar.visibility = View.GONE
            PreferenceHelper.saveBoolean(
                fragment.requireContext(),
                fragment.parentAppPref,
                "loadwebview",
                true
            )
            PreferenceHelper.saveString(
                fragment.requireContext(),
                fragment.parentAppPref,
                "email",
                responseRef.element!!.email
            )
            PreferenceHelper.saveString(
                fragment.requireContext(),
                fragment.parentAppPref,
                "token",
                token
            )
            PreferenceHelper.saveBoolean(
                fragment.requireContext(),
                fragment.parentAppPref,
                "useradded",
                true
            )
            val c: Date = Date()
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            var strDate: Date? = null
            try {
                strDate = sdf.parse(responseRef.element!!.birthDate)

            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val addUserEventProperties = LoginState.userProfile.userId
            AnalyticsLogger.sendButtonActionEvent(
                fragment.requireContext(),
                "Add User Button",
                "Add User Activity",
                "WebView Screen",
                addUserEventProperties,
                fragment.utmSource
            )
                val fragment1 = FindAstroFragment()
                val bundle = Bundle()
                bundle.putString("email", responseRef.element!!.email.toString())
                bundle.putString("token", token)
                if (LoginState.deepLinkUrl != "") {
                    val memberId: String = LoginState.deepLinkUrl
                    bundle.putString("deepLinkUrl", memberId)
                }
                fragment1.arguments = bundle
                val transaction: FragmentTransaction? =
                    fragment.activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(
                    ViewIds.frameLayoutfindastro,
                    fragment1, null
                )
                transaction?.commit()
            // Only the other-2xx branch logs this URL event. A 200 response never records it.
            AnalyticsLogger.sendPageVisitEvent(
                fragment.requireContext(), "USERPROFILE_CREATED",
                "https://api.horoscope-service.example/api/v1/profile/user/edit")
        } else {
            // This branch covers 3xx, 4xx and 5xx statuses; the error body is never read.
            LoginState.loadingProgressBar.visibility = View.GONE
            // Unlike onFailure, this uses requireContext, so a detached fragment makes it throw
            // instead of skipping the toast.
            Toast.makeText(fragment.requireContext(), "Unable to add user, please try again", Toast.LENGTH_SHORT).show()
        }
    }
}
