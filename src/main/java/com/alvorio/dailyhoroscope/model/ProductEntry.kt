package com.alvorio.dailyhoroscope.model

import android.content.Context

/**
 * A product as a screen shows it, for the product-view analytics event. The callers fill the
 * description, image and currency with "N/A"; no one reads them, so they are not kept.
 */
class ProductEntry(
    val title: String,
    val subTitle: String,
    description: String,
    image: String,
    currency: String,
    val sku: String,
    val price: String,
    val discount: String,
    context: Context?,
    val languages: List<String>
)
