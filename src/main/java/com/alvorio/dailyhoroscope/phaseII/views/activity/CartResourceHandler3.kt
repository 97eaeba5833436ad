/*
 * Handles a coupon Resource for CartActivity and is passed as a plain function from Resource to
 * Unit. Each handled status first hides the progress loader. ERROR shows the network error, and
 * WARNING reports an invalid coupon with code 404. Any other status changes nothing, so the loader
 * stays visible.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.horoscope.bengali.R

 class CartResourceHandler3(private val activity: CartActivity) : (Resource<*>) -> Unit{
    override fun invoke(it: Resource<*>) {
        when(it.status){
            Status.SUCCESS -> {
                activity.binding!!.progressLoader.visibility=View.GONE
                // Data that is not an ActiveCouponResponse throws ClassCastException here, with
                // the loader already hidden.
                activity.details_commit(it.data as ActiveCouponResponse,true)
            }
            Status.ERROR -> {
                activity.binding!!.progressLoader.visibility=View.GONE
                activity.showError(activity.getString(R.string.network_error))}
            Status.WARNING -> {
                activity.binding!!.progressLoader.visibility=View.GONE
                activity.errorMessage(404,activity.getString(R.string.coupon_invalid_error),"")
            }
            else -> {}
        }
    }
}
