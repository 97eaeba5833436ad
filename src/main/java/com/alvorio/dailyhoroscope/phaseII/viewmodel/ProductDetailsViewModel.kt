/*
 * Holds the product details screen's state in LiveData. loadDetails marks the request LOADING,
 * then the network listener posts SUCCESS with the parsed body, or ERROR with the exception or
 * Volley error text, so observers of productDetails always see LOADING before the outcome.
 * getProductDetails reads every stored profile synchronously and publishes them at once as
 * SUCCESS. submitReview hands the rating and comment to SendReviewCoroutine on the main
 * dispatcher. sku must be set before loadDetails, because the request reads it at call time.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.android.volley.VolleyError
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Product details screens' data: the product's details for a profile (from the server), the
 * stored profiles to choose from, and the review sending. The sku comes from the screen's extras
 * through [savedStateHandle].
 */
class ProductDetailsViewModel(val context: Context, val savedStateHandle: SavedStateHandle) : ViewModel() {
    var sku: String? = null
    val detailsResponse = MutableLiveData<Resource<ProductDetailsResponse>>()
    val productDetails: LiveData<Resource<ProductDetailsResponse>>
        /**
         * The JvmName stops this getter's Java name from clashing with getProductDetails(), which
         * has the same empty parameter list but returns the profile list.
         */
        @JvmName("productDetailsLiveData") get() = detailsResponse
    private val users = MutableLiveData<Resource<List<UserVarients>>>()

    /** The stored profiles the details can be bought for. */
    fun getProductDetails(): LiveData<Resource<List<UserVarients>>> {
        @Suppress("UNCHECKED_CAST")
        val all = HoroscopeDatabaseHelper.getInstance(context).getAllUsers() as List<UserVarients>
        // setValue, not postValue, so this runs on the main thread and the list is already
        // published when the method returns.
        users.value = Resource(Status.SUCCESS, all, null)
        return users
    }

    /**
     * Another name for getProductDetails; both write into the same users LiveData.
     */
    fun getUsers(): LiveData<Resource<List<UserVarients>>> = getProductDetails()

    /** Asks the server for the sku's details in the profile's language. */
    fun loadDetails(user: UserVarients?) {
        // setValue makes LOADING visible at once and needs the main thread; the listener below
        // uses postValue, which works from any thread.
        detailsResponse.value = Resource(Status.LOADING, null, null)
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("GET_PRODUCT_DETAILS")
        // An unset sku is sent as an empty string rather than left out.
        params["sku"] = sku ?: ""
        // A null profile, or a profile with a null language, falls back to the app's language
        // code.
        params["lang"] = user?.userLang ?: StaticMethods.getLanguageCode(context)
        params["currency"] = StaticMethods.getCurrency(context)
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(result: String) {
                try {
                    // A body Gson can't parse is caught below and becomes ERROR with the exception
                    // text, so the callback never throws.
                    detailsResponse.postValue(Resource(Status.SUCCESS, Gson().fromJson(result, ProductDetailsResponse::class.java), null))
                } catch (e: Exception) {
                    detailsResponse.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError) {
                detailsResponse.postValue(Resource(Status.ERROR, null, error.toString()))
            }
        }).getData(context, "https://apps.example/horoscope/appcontroller.php", params)
    }

    /**
     * Alias of loadDetails; both write to detailsResponse.
     */
    fun fetchProductDetails(user: UserVarients?) = loadDetails(user)

    fun submitReview(rating: Int, user: UserVarients, comment: String) {
        CoroutineScope(Dispatchers.Main).launch { SendReviewCoroutine(user, this@ProductDetailsViewModel, rating, comment)() }
    }

    /** The sign the product prices are shown with: ₹ for INR, otherwise the currency code. */
    val currencySymbol: String
        get() = StaticMethods.getCurrency(context).let { if (it == "INR") "₹" else "$it " }
}
