/*
 * Volley listener passing each response string to StaticMethods.setCountryCode.
 */
package com.alvorio.dailyhoroscope.presenter

import com.android.volley.Response

class CountryCodeResponseListener: Response.Listener<String> {
    override fun onResponse(response: String?) {
        StaticMethods.setCountryCode(response)
    }
}
