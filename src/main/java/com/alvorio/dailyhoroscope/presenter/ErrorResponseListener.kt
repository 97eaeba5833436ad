/*
 * Volley error listener whose handler ignores every error it receives.
 */
package com.alvorio.dailyhoroscope.presenter

import com.android.volley.Response
import com.android.volley.VolleyError

class ErrorResponseListener: Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
    }
}
