/*
 * Copies the SKU language JSON saved in shared preferences into the cart activity's
 * skuLanguageJson field each time run is called.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

class CartLanguageLoader(private val activity: CartActivity) {
    fun run() {
        activity.skuLanguageJson =
            SharedPreferenceMethods.getFromSharedPreference(activity, "skuLanguageJson")
    }
}
