package com.alvorio.module.findastro

import android.widget.Toast
import com.alvorio.module.findastro.model.requestotp.OtpResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the result of an OTP request as a toast and changes no state.
 */
class OtpRequestCallback(private val fragment: OtpFragment) : Callback<OtpResponse> {
    override fun onResponse(
        call: Call<OtpResponse>,
        response: Response<OtpResponse>
    ) {
        // Skips the toast when the fragment is detached, because requireContext() would throw.
        if (!fragment.isAdded) return
        if (response.code() == 200) {
            Toast.makeText(fragment.requireContext(), "OTP sent to ${LoginState.sessionId}", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.requireContext(), "${response.message()}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<OtpResponse>, t: Throwable) {
        // Uses fragment.activity in place of requireContext(), and skips the toast when the
        // fragment is detached, because the activity would be null.
        if (!fragment.isAdded) return
        Toast.makeText(fragment.activity, "Unable to Generate OTP. Please try again", Toast.LENGTH_SHORT).show()
    }
}
