/*
 * Records a download-sample click on the combo product screen in two trackers. MoEngage gets the
 * sku and Clicked, then Firebase gets an MCA_CLICK event; a null sku throws before either call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ComboNavSampleCoroutine(private val productDetails: ComboProductDetails) {
        suspend fun run() {
            MoEngageEventTracker.setDownloadSampleActions(
                productDetails,
                productDetails.sku!!,
                "Clicked"
            )
            // The Firebase arguments depend on source: premium_show_details sends download_sample,
            // scr_features and the sku. Any other source sends the install source first, then
            // download_sample, scr_product_details and the sku.
            if (productDetails.source != "premium_show_details") {
                productDetails.tracker.track(
                    productDetails,
                    FirebaseTracker.MCA_CLICK,
                    arrayOf(
                        productDetails.tracker.getInstallSource(productDetails),
                        "download_sample",
                        "scr_product_details",
                        productDetails.sku
                    )
                )
            } else {
                productDetails.tracker.track(
                    productDetails,
                    FirebaseTracker.MCA_CLICK,
                    arrayOf("download_sample", "scr_features", productDetails.sku)
                )
            }

        }

}
