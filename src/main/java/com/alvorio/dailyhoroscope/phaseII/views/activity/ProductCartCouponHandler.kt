/*
 * Handles the result of a coupon lookup on the product cart screen. For a success, error or
 * warning status, it first hides the try-another link and then applies the coupon, shows a network
 * error message, or reports an invalid coupon. Any other status leaves the screen unchanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.horoscope.bengali.R

@Suppress("UNCHECKED_CAST")
class ProductCartCouponHandler(private val activity: ProductCartActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The cast checks only for Resource, because the type argument is erased; a non-Resource
        // result throws here, before any view is touched.
        result as Resource<ActiveCouponResponse?>
        when(result.status){
            Status.SUCCESS -> {
                activity.mainBinding!!.tvTryAnother.visibility = View.GONE
                activity.applyCouponResponse(result.data, manual = true)
            }
            Status.ERROR -> {
                activity.mainBinding!!.tvTryAnother.visibility = View.GONE
                activity.showMessage(activity.getString(R.string.network_error))
            }
            Status.WARNING -> {
                activity.mainBinding!!.tvTryAnother.visibility = View.GONE
                activity.showCouponError(404, activity.getString(R.string.coupon_invalid_error), "")
            }
            else -> {}
        }
    }
}
