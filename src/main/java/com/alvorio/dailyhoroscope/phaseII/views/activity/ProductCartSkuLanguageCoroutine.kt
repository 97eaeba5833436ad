/*
 * Reads the stored skuLanguageJson shared-preference string into the ProductCartActivity, using
 * the activity as the context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods

class ProductCartSkuLanguageCoroutine(private val activity: ProductCartActivity) {
    fun run() {
        activity.apply {
            skuLanguageJson = SharedPreferenceMethods.getFromSharedPreference(this, "skuLanguageJson")
        }
    }
}
