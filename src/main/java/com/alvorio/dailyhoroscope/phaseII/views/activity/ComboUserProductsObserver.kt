/*
 * Observer for a user's product request that acts only on SUCCESS. It hides the progress layout,
 * stores the returned list and the chosen variant on ComboProductDetails, and shows that user's
 * name. Every other status is ignored, so the progress layout stays as it was.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ComboUserProductsObserver (
    private val details: ComboProductDetails,
    private val varients: UserVarients,
) : Function1<Resource<*>, Unit> {
    override fun invoke(res: Resource<*>) {
        when (res.status) {
            Status.SUCCESS -> {
                details.mainBinding.progressLayout.visibility = View.GONE
                // The data is cast unchecked to a mutable list of CartDataModel.
                details.userProducts = res.data as MutableList<CartDataModel>
                details.selectedUser = varients
                details.contentBinding.txtUserName.text = varients.userName
            }
            else -> {}
        }
    }

}
