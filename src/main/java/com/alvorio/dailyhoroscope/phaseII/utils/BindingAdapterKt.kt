/*
 * Provides data-binding adapters for cart product rows. They derive the struck-through base price,
 * the final price and the discount percentage from a CartDataModel's price fields, and pick a
 * local drawable or a Coil URL load for the product image. They also read fields out of JSON
 * strings, gate purchase-count views on a threshold and phrase the added date as today, yesterday
 * or a day. Several adapters swallow exceptions, which leaves the view's previous text in place.
 * JvmName fixes the generated class name as BindingAdapterKt.
 */
@file:JvmName("BindingAdapterKt")

package com.alvorio.dailyhoroscope.phaseII.utils

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.horoscope.bengali.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The final price subtracts all four discounts, subscriptionDiscount included, from basePrice. For
 * example, a base of 500 with discounts totalling 150 gives 350.0, shown as flag + "350" because
 * "0.#" drops a zero fraction.
 */
@BindingAdapter("productPrice2", "subscription")
fun TextView.setFinalPrice(product: CartDataModel, subscriptionFlag: String) {
    val dfSubs = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
    var finalPrice =
        product.basePrice.toDouble() - (product.defaultDiscount.toDouble() + product.appDiscount.toDouble() + product.subscriptionDiscount.toDouble() + product.couponDiscount.toDouble())
    // Formatting and parsing back rounds the price to at most two fraction digits before dfSubs
    // shows at most one.
    finalPrice = DecimalFormat("#.##", AppConstants.englishSymbols).format(finalPrice).toDouble()
    text = "$subscriptionFlag${dfSubs.format(finalPrice)}"
}

/**
 * "NULL", "null" and "" are treated like a null consultationData. Only those values fall through
 * to the SKU check, and any other content shows the consultancy drawable.
 */
@BindingAdapter("productImage")
fun ImageView.setProductImage(product: CartDataModel) {
    if (product.consultationData == null || product.consultationData == "NULL" || product.consultationData == "" || product.consultationData == "null") {
        when {
            product.productSku == "CU" -> {
                setImageDrawable(context.getDrawable(R.drawable.img_cu))
            }

            product.productSku == "SM" -> {
                setImageDrawable(context.getDrawable(R.drawable.img_sm))
            }

            else -> {
                loadImageUrl(product.productImage)
            }
        }
    } else {
        setImageDrawable(context.getDrawable(R.drawable.img_consultancy))
    }
}

/**
 * Shares the "productImage" attribute with setProductImage, and data binding picks between them by
 * the bound value's type (String or CartDataModel). The request is enqueued asynchronously, with
 * this view as the target.
 */
@BindingAdapter("productImage")
fun ImageView.loadImageUrl(imageUrl: String) {
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .target(this) // Set the target ImageView
        .build()
    imageLoader.enqueue(request)
}

/**
 * Only an empty consultationData uses the language mapper. A null or non-JSON value makes
 * JSONObject throw, so the text is left unchanged.
 */
@BindingAdapter("productLang1")
fun TextView.setReportLanguage(product: CartDataModel) {
    try {
        if (product.consultationData == "") {
            text = LanguageNameMapper.getLanguageName(product.reportLanguage)

        } else {
            val rootObject = JSONObject(product.consultationData)
            text = rootObject.getString("rptLang")
        }

    } catch (_: Exception) {
    }
}

/**
 * The percentage leaves out subscriptionDiscount. For example, a base of 500 with discounts of 100
 * and 25 gives round(12500 / 500) = 25, shown as "25% OFF" inside applied_off_txt. A discount of 2
 * on 500 rounds 0.4 down to 0 and blanks the text.
 */
@BindingAdapter("offPer", "subscription")
fun TextView.setDiscountPercent(product: CartDataModel, subscriptionFlag: String) {
    val priceOffPer = product.defaultDiscount.toDouble() + product.appDiscount.toDouble() +
            product.couponDiscount.toDouble()
    var discountPercentage =
        Math.round((priceOffPer.toDouble() * 100L) / product.basePrice.toDouble())
    if (discountPercentage == 0L) {
        this.text = ""
    } else {
        text = String.format(
            context.resources.getString(R.string.applied_off_txt), "$discountPercentage% OFF"
        )
    }
}

/**
 * A missing count ("null", "NULL", null or "") and a non-integer string both hide the view; the
 * latter is hidden via the catch. For example, a threshold of 100 with "250" shows "250+" followed
 * by reports_purchased.
 */
@BindingAdapter("counter","reportCount")
fun TextView.setPurchaseCount(minNumberReports: Int, reportPurchasedCount: String?) {
    try {
        if (reportPurchasedCount != "null" && reportPurchasedCount != "NULL" && reportPurchasedCount != null && reportPurchasedCount != "") {
            if (reportPurchasedCount.toInt() < minNumberReports) {
                visibility = View.GONE
            } else {
                val dfSubs = DecimalFormat("##,##,###", DecimalFormatSymbols(Locale.ENGLISH))
                val totalReports = dfSubs.format(reportPurchasedCount.toInt())
                text =
                    "$totalReports+ ${context.getString(R.string.reports_purchased)}"
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }

    } catch (_: Exception) {
        visibility = View.GONE
    }
}

/**
 * Applies the same visibility rule as setPurchaseCount, so an icon and its count text can share
 * one threshold.
 */
@BindingAdapter("counter2","reportCount")
fun ImageView.setVisibilityByThreshold(minNumberReports: Int, reportPurchasedCount: String?) {
    try {
        if (reportPurchasedCount != "null" && reportPurchasedCount != "NULL" && reportPurchasedCount != null && reportPurchasedCount != "") {
            if (reportPurchasedCount.toInt() < minNumberReports) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }
    } catch (_: Exception) {
        visibility = View.GONE
    }
}

/**
 * Uses the same discount percentage as setDiscountPercent, so the struck base price appears only
 * when a nonzero "% OFF" label does.
 */
@BindingAdapter("productPrice1", "subscription")
fun TextView.setStrikePrice(product: CartDataModel, subscriptionFlag: String) {
    val dfSubs = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
    val displayPrice = DecimalFormat("#.##", AppConstants.englishSymbols)
        .format(product.basePrice.toDouble()).toDouble()
    val priceOffPer = product.defaultDiscount.toDouble() + product.appDiscount.toDouble() +
            product.couponDiscount.toDouble()
    val discountPercentage =
        Math.round((priceOffPer.toDouble() * 100L) / product.basePrice.toDouble())

    if (discountPercentage == 0L) {
        this.text = ""
    } else {
        this.text = "$subscriptionFlag${dfSubs.format(displayPrice)}"
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}

/**
 * Both dates are reduced to "dd MMM yyyy" strings before comparison, so the time of day is
 * ignored. An unparseable value is caught after visibility is already VISIBLE, and the old text
 * stays.
 */
@BindingAdapter("addedAtDate")
fun TextView.setAddedDateText(createdAtDate: String?) {
    if (createdAtDate != null && createdAtDate != "") {
        try {
            this.visibility = View.VISIBLE

            val inputDateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.ENGLISH)
            val date: Date? = inputDateFormat.parse(createdAtDate)
            // Reusing the parser with a new pattern makes the output format match the todayDate
            // and yesterdayDate strings.
            inputDateFormat.applyPattern("dd MMM yyyy")
            val outputDate = if (date != null) inputDateFormat.format(date) else null
            val todayDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(
                Calendar.getInstance().time
            )
            if (outputDate == todayDate) {
                text = context.resources.getString(R.string.added_today_txt)
            } else {
                val df: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                val c = Calendar.getInstance()
                c.add(Calendar.DATE, -1)
                val yesterdayDate = df.format(c.time)
                if (outputDate == yesterdayDate) {
                    text = context.resources.getString(R.string.added_yesterday_txt)
                } else {
                    text = String.format(
                        context.resources.getString(R.string.added_on_txt),
                        outputDate
                    )
                }
            }
        } catch (_: Exception) {
        }
    } else {
        this.visibility = View.GONE
    }
}

/**
 * SM and CU items show change_profile. Other items take the name from userProfile JSON, and a
 * parse failure or a missing key leaves the text as it was.
 */
@BindingAdapter("profileName")
fun TextView.setProfileName(product: CartDataModel) {
    try {
        if (product.productSku == "SM" || product.productSku == "CU") {
            text = context.resources.getString(R.string.change_profile)
        } else {
            val profileObject = JSONObject(product.userProfile)
            text = profileObject.getString("name")
        }
    } catch (_: Exception) {
    }
}
