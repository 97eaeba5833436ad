/*
 * A function-typed callback that copies the variant list of a successful Resource into
 * productDetails.userProfiles.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ProductDetailsListUpdater(
    private val productDetails: ProductDetails
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The unchecked cast assumes the SUCCESS data is a list of UserVarients. Any other
                // status leaves userProfiles unchanged.
                val list = resource.data as MutableList<UserVarients>
                productDetails.userProfiles = list
            }

            else -> Unit
        }
    }
}
