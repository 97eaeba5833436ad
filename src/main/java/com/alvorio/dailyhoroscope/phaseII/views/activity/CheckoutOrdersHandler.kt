/*
 * On a SUCCESS Resource, stores the orders JSONArray on the CheckoutActivity and replaces any
 * earlier list. Other statuses leave productsJson as it was.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import org.json.JSONArray

class CheckoutOrdersHandler(private val activity: CheckoutActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) : Unit {
        when (resource.status) {
            Status.SUCCESS -> {
                this.activity.productsJson = resource.data as JSONArray
                // Keeps an empty array from reaching getJSONObject at index length - 1. For
                // example, three products read index 2.
                if (this.activity.productsJson.length() > 0) {
                    val productObj = this.activity.productsJson.getJSONObject(this.activity.productsJson.length() - 1)
                    // The last product's report language is read but not used
                    if (productObj.has("rptLang") && productObj.has("sku")) {
                        productObj.getString("rptLang")
                    }
                }
            }
            else -> {
            }
        }
    }
}
