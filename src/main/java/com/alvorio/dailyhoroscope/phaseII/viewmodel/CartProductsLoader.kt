/*
 * Reads the cart rows through the view model's dbHelper and posts them to the LiveData. It posts
 * SUCCESS with the list when there is at least one item, and ERROR with no data when the cart is
 * empty, so observers see an empty cart the same way as a failed load.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class CartProductsLoader(
    private val viewModel: ProductCartViewModel,
    private val result: MutableLiveData<Resource<List<CartDataModel>>>
) {
    fun load(){
        // START CART OPERATIONS SECTION .
        val cartList: MutableList<CartDataModel> = ArrayList()
        // get values from the database table .
        val values = viewModel.dbHelper.getCartItems()
        if (values.isNotEmpty()) {
            result.postValue(Resource(status = Status.SUCCESS, data = values, message = null))
        }
        else
        {
            result.postValue(Resource(status = Status.ERROR, data = null, ""))
        }
    }

}
