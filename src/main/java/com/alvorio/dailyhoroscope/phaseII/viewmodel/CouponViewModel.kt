/*
 * getCoupons sends one request to the app server per call and returns live data that receives the
 * outcome later. The response arrives in a Volley callback and is posted with postValue, so the
 * result can be set from any thread. Until then an observer sees no value.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepositoryImpl
import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.android.volley.VolleyError
import com.google.gson.Gson

/** The coupon list screen's model: the coupons the app server offers the signed-in user. */
class CouponViewModel(private val context: Context) : ViewModel() {

    /** SUCCESS carries the server's CouponResponse; ERROR a failed request or an answer that does not parse. */
    fun getCoupons(): LiveData<Resource<CouponResponse>> {
        val result = MutableLiveData<Resource<CouponResponse>>()
        val params = HashMap<String, String>()
        // The request is named by rt, computed by StaticMethods.md5 from a fixed name. The user is
        // named by the signed-in email, which is "" when no one is signed in.
        params["rt"] = StaticMethods.md5("GET_COUPON_LIST")
        params["email"] = AuthRepositoryImpl().getEmail()
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    val coupons = Gson().fromJson(response, CouponResponse::class.java)
                    // Gson gives null for a null response, and an object without coupons for JSON
                    // lacking that field. Both cases post ERROR carrying the raw response as the
                    // message.
                    if (coupons?.coupons == null) result.postValue(Resource(Status.ERROR, null, response))
                    else result.postValue(Resource(Status.SUCCESS, coupons, null))
                } catch (e: Exception) {
                    result.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                result.postValue(Resource(Status.ERROR, null, error.toString()))
            }
        }).getData(context, "https://apps.horoscope-app.example/horo/appcontroller.php", params)
        return result
    }
}
