/*
 * Applies a coupon, a plain discount or a surcharge to the cart prices. It posts the integer
 * returned by the database helper as a SUCCESS Resource, or an ERROR Resource carrying the
 * exception text. Stored coupon details in shared preferences take priority, and their sku field
 * decides whether the coupon value is spread over every cart item, over items matching a
 * comma-separated sku list, or over the items of one sku. Without stored details, a positive
 * couponDiscount goes to applyDiscount, and otherwise an eligible cart gets applySurcharge. Some
 * paths post nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import org.json.JSONObject

class UpdateCouponToCartCoroutine( private var price: Double,  private var cartViewModel: ProductCartViewModel,  private var cartItems: List<CartDataModel>,  private var couponCode: String,  private var couponDiscount: Double,  private var shippingAmount: Double,  private var resultLiveData: MutableLiveData<Resource<Int>>,  private var couponSkus: Set<String>) {
    suspend operator fun invoke(){
        try {
            // This local shadows the view model's isEligible flag: it holds getGstAmountOfPrice of
            // the full price and is used only as the surcharge amount in the last branch.
            val isEligible = StaticMethods.getGstAmountOfPrice(price)
            val price = price

            val couponDetails =
                SharedPreferenceMethods.getFromSharedPreference(cartViewModel.context, "couponDetails")

            // A non-empty stored value is parsed as the coupon JSON, and a malformed string or a
            // missing sku key throws into the outer catch, which posts ERROR.
            if (couponDetails != "") {


                val jsonObject = JSONObject(couponDetails)

                // When coupon details are stored but the cart is empty, nothing is posted.
                if (cartItems.isNotEmpty()) {
                    if (jsonObject.getString("sku") == "ALL") {

                        // couponCode is parsed as the coupon's numeric value and split evenly over
                        // all cart items. For example, 100 over 4 items stores offervalue "25.0",
                        // and with a price of 500, amt becomes 400.0.
                        val avgPriceDeduction = (couponCode.toDouble() / cartItems.size).toString()
                        val amt =
                            price.minus(couponCode.toDouble())
                                .toDouble()

                        jsonObject.put("offervalue", avgPriceDeduction.toString())


                        // applyCoupon receives the updated JSON, the discount, the price before
                        // and after the coupon, the view model's eligibility flag, and the GST
                        // figure for amt less couponDiscount. With amt 400 and couponDiscount 50,
                        // that figure is taken from 350.
                        val updatePrices =
                            cartViewModel.databaseHelper.applyCoupon(
                                jsonObject.toString(),
                                couponDiscount,
                                price,
                                amt,
                                cartViewModel.isEligible,
                                StaticMethods.getGstAmountOfPrice(
                                    amt
                                        .minus(couponDiscount)
                                ).toDouble(),
                                shippingAmount
                            )   //update Price
                        resultLiveData.postValue(Resource(Status.SUCCESS, updatePrices, null))
                        return
                    } else {

                        // A comma in sku marks a list of coupon products, split with no trimming,
                        // so "A,B" gives A and B.
                        if (jsonObject.getString("sku").contains(",")) {
                            //avg price calculation section starts

                            //get SKU's
                            val skuList = jsonObject.getString("sku").split(",").toTypedArray()

                            //Items in cart related to coupon Products
                            val couponItemList = arrayListOf<String>()
                            try {
                                for (skuOb in skuList) {
                                    // Only skus that also appear in couponSkus are looked up, and
                                    // every cart item returned adds its productId, so the divisor
                                    // counts items rather than skus.
                                    if (skuOb in couponSkus) {
                                        val items =
                                            cartViewModel.databaseHelper.getCartItemsBySku(skuOb)
                                        for (i in items.indices) {
                                            couponItemList.add(items[i].productId)
                                        }
                                    }
                                }
                                // If no cart item matches, the size is 0, so an error is posted
                                // instead of dividing.
                                require(couponItemList.isNotEmpty()) { "No cart item matches the coupon products" }
                                // The value is split only across the matching items, so 100 over 2
                                // matching items gives offervalue "50.0".
                                val avgPriceDeduction =
                                    (couponCode.toDouble() / couponItemList.size).toString()
                                val amt =
                                    price.minus(couponCode.toDouble())
                                        .toString().toDouble()
                                jsonObject.put("offervalue", avgPriceDeduction.toString())
                                val updatePrices =
                                    cartViewModel.databaseHelper.applyOfferCoupon(
                                        jsonObject.toString(),
                                        couponItemList,
                                        couponDiscount,
                                        price,
                                        amt,
                                        cartViewModel.isEligible,
                                        StaticMethods.getGstAmountOfPrice(
                                            amt
                                                .minus(couponDiscount)
                                        ).toDouble(), shippingAmount

                                    ) //update Price

                                resultLiveData.postValue(Resource(Status.SUCCESS, updatePrices, null))
                                return
                            } catch (e: Exception) {
                                // Failures here, including the require above, post ERROR and then
                                // leave all branches without reaching the outer catch.
                                resultLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
                            }
                        } else {

                            try {
                                // A single sku is wrapped in a one-element array, and if it is not
                                // in couponSkus, nothing is posted.
                                val skuItem = arrayOf(jsonObject.getString("sku"))
                                if (skuItem[0] in couponSkus) {
                                    val items =
                                        cartViewModel.databaseHelper.getCartItemsBySku(skuItem[0])
                                    val itemsList = arrayListOf<String>()
                                    for (i in items.indices) {
                                        itemsList.add(items[i].productId)
                                    }
                                    // The split is over every item stored for this sku, so 90 over
                                    // 3 items gives "30.0".
                                    val avgPriceDeduction =
                                        (couponCode.toDouble() / itemsList.size).toString()

                                    val amt =
                                        price.minus(couponCode.toDouble())
                                            .toDouble()

                                    jsonObject.put("offervalue", avgPriceDeduction)

                                    val updatePrices =
                                        cartViewModel.databaseHelper.applyOfferCoupon(
                                            jsonObject.toString(),
                                            itemsList,
                                            couponDiscount,
                                            price,
                                            amt,
                                            cartViewModel.isEligible,
                                            StaticMethods.getGstAmountOfPrice(
                                                amt
                                                    .minus(couponDiscount)
                                            ).toDouble(),
                                            shippingAmount
                                        ) //update Price

                                    resultLiveData.postValue(Resource(Status.SUCCESS, updatePrices, null))
                                    return
                                }

                            } catch (e: Exception) {
                                resultLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
                            }
                        }

                    }
                }
            } else if (couponDiscount > 0) {

                // With no stored coupon, a positive couponDiscount is subtracted directly. A price
                // of 500 and a discount of 50 give amt 450, and its GST figure goes to
                // applyDiscount along with the unchanged price.
                val amt =
                    price.minus(couponDiscount)
                        .toDouble()

                val updatePrices =
                    cartViewModel.databaseHelper.applyDiscount(
                        couponDiscount,
                        price,
                        cartViewModel.isEligible,
                        StaticMethods.getGstAmountOfPrice(
                            amt
                        ).toDouble(), shippingAmount
                    ) //update Price

                resultLiveData.postValue(Resource(Status.SUCCESS, updatePrices, null))
                return

            } else {
                // With no coupon and no positive discount, only an eligible cart is updated, using
                // the full-price GST figure from the start as the surcharge. An ineligible cart
                // posts nothing.
                if (cartViewModel.isEligible) {
                    val updatePrices =
                        cartViewModel.databaseHelper.applySurcharge(price, isEligible.toDouble())
                    resultLiveData.postValue(Resource(Status.SUCCESS, updatePrices, null))
                }
            }
        }catch (e:Exception){
            // Any other exception, such as a non-numeric couponCode or a failure in the database
            // helper, is posted as ERROR with its text.
            resultLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
        }
    }
}
