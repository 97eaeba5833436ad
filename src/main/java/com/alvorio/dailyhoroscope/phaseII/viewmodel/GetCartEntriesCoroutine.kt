/*
 * Fetches the cart items from the checkout view model's repository and posts them to the given
 * LiveData as a SUCCESS Resource when the class is invoked from a coroutine.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class GetCartEntriesCoroutine(private var viewModel: CheckoutViewModel,private var cartLiveData: MutableLiveData<Resource<List<CartDataModel>>>) {
    suspend operator fun invoke(){
        val list = arrayListOf<CartDataModel>()
        val cartItems = viewModel.checkoutRepository.getCartItems() as List<CartDataModel>
        // An empty cart posts nothing, so observers keep whatever value they last received.
        if (cartItems.isNotEmpty()){
            val cartList= Resource(Status.SUCCESS, cartItems, null)
            cartLiveData.postValue(cartList)
        }
    }
}
