/*
 * Logs a download-sample click. MoEngage always receives it. Firebase also receives it, with
 * arguments that depend on how the product details screen was opened.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

fun productDetailsSampleAction(productDetails: ProductDetails, sampleName: String){
    MoEngageEventTracker.setDownloadSampleActions(
        productDetails,
        sampleName,
        "Clicked"
    )
    // Screens not opened from premium_show_details also send the install source and log under
    // scr_product_details. The premium source logs under scr_features with no install source.
    if (productDetails.source != "premium_show_details") {
        productDetails.tracker.track(
            productDetails,
            FirebaseTracker.MCA_CLICK,
            productDetails.tracker.getInstallSource(productDetails),
            "download_sample",
            "scr_product_details",
            sampleName
        )
    } else {
        productDetails.tracker.track(
            productDetails,
            FirebaseTracker.MCA_CLICK,
            "download_sample",
            "scr_features",
            sampleName
        )
    }
}
