/*
 * Decides whether a cart total is above a minimum amount and posts the answer to a LiveData. When
 * the product-id string is ALL, the total is the sum of the given cart items. Otherwise it is
 * built from database rows for each listed id that is also in the allowed set. The boolean is
 * always posted with SUCCESS status.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

suspend fun productMinAmount(
    cartItems: List<CartDataModel>,
    productIdsJson:String,
    allowedProductIds:Set<String>,
    viewModel: ProductCartViewModel,
    minAmountJson:String,
    minAmount: MutableLiveData<Resource<Boolean>>
) {
    // Nothing is posted for an empty cart, so observers keep whatever value they had before.
    if (cartItems.isNotEmpty()) {
        var totalCartPrice = 0.0
        if (productIdsJson == "ALL" ) {
            cartItems.forEach {
                totalCartPrice += it.amount.toDouble()
            }
        } else {
            val filteredCartItems: Array<String>
            // A string like "a,b" yields two ids, and one with no comma is used as a single id.
            filteredCartItems = if (productIdsJson.contains(",")) {
                productIdsJson.split(",").toTypedArray()
            } else {
                arrayOf(productIdsJson)
            }
            for (filteredCartItem in filteredCartItems) {
                // Ids missing from allowedProductIds add nothing, and the amounts come from the
                // cart database rather than from cartItems.
                if (filteredCartItem in allowedProductIds) {
                    val subProductEntities =viewModel.cartDatabase().getCartItemsByProductId(filteredCartItem)
                    for (productEntity in subProductEntities) {
                        totalCartPrice += productEntity.amount.toDouble()
                    }
                }
            }
        }

        val min = minAmountJson.toDouble()
        // The comparison is strict: with a minimum of 500 and a total of 500.0, the posted value
        // is false.
        if (min < totalCartPrice) {
            minAmount.postValue(
                Resource(
                    Status.SUCCESS,
                    true,
                    null
                )
            )
        } else {
            minAmount.postValue(
                Resource(
                    Status.SUCCESS,
                    false,
                    null
                )
            )
        }
    }
}
