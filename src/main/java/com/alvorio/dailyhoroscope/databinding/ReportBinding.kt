/*
 * Binds one report card from a ReportResponse and a ReportChildViewModel onto the slot-named views
 * of ReportChildBinding2. Setters and invalidateAll set bits in dirtyFlags and request a pass;
 * executeBindings clears the bits under the lock and refreshes view groups by bit. This card
 * computes its sale price by taking all three discounts off the list price. It picks the sold
 * count from one of two preference values by the response type, and swaps the report icon by sku.
 * Prices and sold count follow any bit, while text, icon, image and visibility follow the response
 * bit.
 */
package com.alvorio.dailyhoroscope.databinding

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ImagePathX
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.loadImageUrl
import com.alvorio.dailyhoroscope.phaseII.utils.setPurchaseCount
import com.alvorio.dailyhoroscope.phaseII.utils.setVisibilityByThreshold
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Private; reached through the two-argument constructor. Each slot is cast to the type
 * ReportChildBinding2 takes at that position, so the layout's slot order must match.
 */
class ReportBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ReportChildBinding2(
    bindingComponent, view,
    bindings[29] as Button, bindings[11] as ImageView, bindings[17] as ImageView, bindings[10] as TextView,
    bindings[1] as ImageView, bindings[7] as LinearLayout, bindings[5] as TextView, bindings[14] as TextView,
    bindings[6] as TextView, bindings[9] as TextView, bindings[16] as TextView, bindings[13] as TextView,
    bindings[4] as TextView, bindings[12] as TextView, bindings[3] as TextView, bindings[8] as TextView,
    bindings[19] as TextView, bindings[2] as TextView, bindings[18] as TextView
) {

    // Bit 1: report response changed, bit 2: view model changed, bit 4: rebind everything
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * The pages row lives on this class, not the base, and is shown for responses with 50 or more
     * pages.
     */
    @JvmField
    val pagesLayout: LinearLayout

    /**
     * Clears the tags of the card, the pages row and every view the pass writes to. It then
     * registers this binding on the root view under the dataBinding id and requests the first
     * pass.
     */
    init {
        soldCountIcon.tag = null
        reportIcon.tag = null
        (bindings[0] as CardView).tag = null
        pagesLayout = bindings[15] as LinearLayout
        pagesLayout.tag = null
        descriptionText.tag = null
        reportImage.tag = null
        ratingLayout.tag = null
        priceText.tag = null
        authenticText.tag = null
        discountText.tag = null
        languagesText.tag = null
        pagesText.tag = null
        reportTypeText.tag = null
        finalPriceText.tag = null
        soldCountText.tag = null
        ratingLabel.tag = null
        ratingText.tag = null
        remediesText.tag = null
        nameText.tag = null
        vedicText.tag = null
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        synchronized(this) {
            // Overwrites the -1 start so the first pass sees only the rebind-everything bit, which
            // still enters every branch.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Here mapBindings fills a 30-slot array, with views listed in viewIndexByIdMap placed at
     * their mapped slots.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, null, viewIndexByIdMap))

    @Suppress("DEPRECATION")
    public override fun executeBindings() {
        // Taking and clearing the bits together under the lock means a setter called mid-pass
        // leaves its bit for a later pass.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }

        // Each variable is read once, so the whole pass uses one consistent pair.
        val reportResponse: ReportResponse? = this.reportResponse
        val reportChildViewModel: ReportChildViewModel? = this.reportChildViewModel

        // These are the values used when a variable is null; sku stays null in that case, which
        // leaves the report icon untouched.
        var image: String? = null
        var avgStars = 0.0
        var description: String? = null
        var price = 0
        var authentic: String? = null
        var sold_report_count = 0
        var availableLanguages: List<String>? = null
        var rupeeSymbol: String? = null
        var remedies: String? = null
        var soldcount: String? = null
        var pages_text: String? = null
        var pages = 0
        var name: String? = null
        var report_type: String? = null
        var vedic: String? = null
        var sku: String? = null

        // With flags 2 (view model only), this block and the price block run but the response-only
        // parts are skipped, since 2 and 5 = 0.
        if ((flags and 7L) != 0L) {
            if ((flags and 5L) != 0L) {
                var imagePath: ImagePathX? = null
                if (reportResponse != null) {
                    authentic = reportResponse.authentic
                    pages = reportResponse.pages
                    remedies = reportResponse.remedies
                    description = reportResponse.description
                    name = reportResponse.name
                    availableLanguages = reportResponse.availableLanguages
                    imagePath = reportResponse.imagePath
                    pages_text = reportResponse.pagesintext
                    avgStars = reportResponse.avg
                    sku = reportResponse.sku
                    vedic = reportResponse.vedic
                    report_type = reportResponse.report_type
                }
                if (imagePath != null) {
                    image = imagePath.wide
                }
            }
            // Read outside the 5 check because prices refresh on every pass, not only on response
            // changes.
            if (reportResponse != null) {
                price = reportResponse.price
            }
            // Type single reads premium_report_sold_count, and any other type reads
            // transit_report_sold_count. An empty preference uses the response's soldcount;
            // otherwise ReportChildViewModel.getSoldCount picks it from the stored value. The !!
            // means a response must be set whenever a view model is.
            if (reportChildViewModel != null) {
                val context: Context = reportChildViewModel.context
                val premium_report_sold_count = SharedPreferenceMethods.getFromSharedPreference(context, "premium_report_sold_count")
                val transit_report_sold_count = SharedPreferenceMethods.getFromSharedPreference(context, "transit_report_sold_count")

                soldcount = if (reportResponse!!.type == "single") {
                    if (premium_report_sold_count == "") {
                        reportResponse.soldcount
                    } else {
                        ReportChildViewModel.getSoldCount(premium_report_sold_count, reportResponse)
                    }
                } else {
                    if (transit_report_sold_count == "") {
                        reportResponse.soldcount
                    } else {
                        ReportChildViewModel.getSoldCount(transit_report_sold_count, reportResponse)
                    }
                }
                rupeeSymbol = reportChildViewModel.rupeeSymbol
                sold_report_count = reportChildViewModel.soldReportCount
            }
        }

        // This block runs on every pass, and the !! below requires a response even when only the
        // view model changed.
        if ((flags and 7L) != 0L) {
            soldCountIcon.setVisibilityByThreshold(sold_report_count, soldcount)

            // Two-step rounding: #.## first, then at most one decimal, so 499.456 shows as 499.5
            // and 499.0 as 499.
            val priceFormat: NumberFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
            val finalPrice = DecimalFormat("#.##", AppConstants.englishSymbols)
                .format(StaticMethods.getPaymentAmount(priceText.context, price.toString().trim()).toDouble())
                .toDouble()
            priceText.text = rupeeSymbol + priceFormat.format(finalPrice)
            // OR keeps existing paint flags while adding the strike-through on the list price.
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val salePriceFormat: NumberFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
            // Sale price = price − (coupon + discount + app discount), worked out before
            // getPaymentAmount. A price of 500 with discount 100, app discount 50 and coupon 0
            // gives 350, which then gets the list price's rounding.
            val appDiscount = reportResponse!!.appDiscount
            val discounts = reportResponse.discount + appDiscount
            val totalDiscount = reportResponse.couponDiscount + discounts
            val salePrice = reportResponse.price - totalDiscount
            val finalPrice2 = DecimalFormat("#.##", AppConstants.englishSymbols)
                .format(StaticMethods.getPaymentAmount(finalPriceText.context, salePrice.toString().trim()).toDouble())
                .toDouble()
            finalPriceText.text = rupeeSymbol + salePriceFormat.format(finalPrice2)

            soldCountText.setPurchaseCount(sold_report_count, soldcount)
        }

        // This group runs only for the response bit or the rebind-everything bit.
        if ((flags and 5L) != 0L) {
            // sku DT picks ic_icon_numerology and any other sku ic_svg_vedicastro; a null sku
            // leaves the current drawable.
            if (sku != null) {
                if (sku == "DT") {
                    reportIcon.setImageDrawable(ContextCompat.getDrawable(reportIcon.context, R.drawable.ic_icon_numerology))
                } else {
                    reportIcon.setImageDrawable(ContextCompat.getDrawable(reportIcon.context, R.drawable.ic_svg_vedicastro))
                }
            }
            if (pages >= 50) {
                pagesLayout.visibility = View.VISIBLE
            } else {
                pagesLayout.visibility = View.GONE
            }
            // The two-argument fromHtml needs API 24 (N); older releases take the one-argument
            // form, which the method's deprecation suppression covers.
            descriptionText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(description)

            // Falls back to an empty string when there is no image path or no wide image.
            reportImage.loadImageUrl(image ?: "")
            // The rating row and label are both shown only when the average is above zero.
            if (avgStars > 0.0) {
                ratingLayout.visibility = View.VISIBLE
            } else {
                ratingLayout.visibility = View.GONE
            }
            TextViewBindingAdapter.setText(authenticText, authentic)
            val discount = StaticMethods.getPaymentAmount(discountText.context, reportResponse!!.discount.toString()).toDouble()
            val appDiscount = StaticMethods.getPaymentAmount(discountText.context, reportResponse.appDiscount.toString()).toDouble() + discount
            // Percent off = (coupon + discount + app discount) × 100 / price after
            // getPaymentAmount, rounded to a whole number. With the numbers above the text is (30%
            // OFF), which agrees with the 350 sale price out of 500.
            discountText.text = "(" + Math.round((StaticMethods.getPaymentAmount(discountText.context, reportResponse.couponDiscount.toString()).toDouble() + appDiscount) * 100 / StaticMethods.getPaymentAmount(discountText.context, reportResponse.price.toString()).toDouble()) + "% OFF)"
            // A null list leaves the view's earlier text in place.
            if (availableLanguages != null) {
                languagesText.text = availableLanguages.joinToString(", ")
            }
            TextViewBindingAdapter.setText(pagesText, pages_text)
            TextViewBindingAdapter.setText(reportTypeText, report_type)
            if (avgStars > 0.0) {
                ratingLabel.visibility = View.VISIBLE
            } else {
                ratingLabel.visibility = View.GONE
            }
            // Prints the Double as is, so 4 shows as 4.0.
            ratingText.text = avgStars.toString()
            TextViewBindingAdapter.setText(remediesText, remedies)
            TextViewBindingAdapter.setText(nameText, name)
            TextViewBindingAdapter.setText(vedicText, vedic)
        }
    }

    /**
     * Resets to only the rebind-everything bit, so the next pass redraws every group.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Nothing is observed field by field, so edits inside the response or view model appear only
     * after a setter or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** Takes the card's response or view model, told apart by type. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Dispatches on runtime type and ignores variableId. A null value reaches the else branch
        // and returns false.
        when (value) {
            is ReportResponse -> setReportResponse(value)
            is ReportChildViewModel -> setReportChildViewModel(value)
            else -> return false
        }
        return true
    }

    /**
     * Stays true until a pass clears the bits, and turns true again after any setter.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * ORs in bit 1 so any pending view-model bit is kept; both setters before one pass give flags
     * 3.
     */
    override fun setReportResponse(response: ReportResponse?) {
        reportResponse = response
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyChange()
        requestRebind()
    }

    /**
     * Bit 2 alone refreshes only the prices and sold count, not the text or icon.
     */
    override fun setReportChildViewModel(model: ReportChildViewModel?) {
        reportChildViewModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyChange()
        requestRebind()
    }

    // The base binding names the card's views by slot; these are what each slot shows on this card.
    private val soldCountIcon get() = iconViewThree
    /**
     * The report icon is the view whose drawable executeBindings swaps by sku.
     */
    private val reportIcon get() = iconViewTwo
    private val reportImage get() = iconView
    private val ratingLayout get() = contentLayout
    private val nameText get() = titleView
    private val reportTypeText get() = labelOne
    private val vedicText get() = labelTwo
    private val ratingLabel get() = labelThree
    private val ratingText get() = labelFour
    private val descriptionText get() = labelFive
    private val pagesText get() = labelSix
    private val languagesText get() = labelSeven
    private val authenticText get() = labelEight
    private val priceText get() = labelNine
    private val finalPriceText get() = labelTen
    private val discountText get() = labelEleven
    private val soldCountText get() = labelTwelve
    private val remediesText get() = labelThirteen

    companion object {
        /**
         * Maps ids of views that take no data to slots after the bound ones; slot 29,
         * action_button, is the one the constructor casts to Button.
         */
        @JvmField
        val viewIndexByIdMap = SparseIntArray()

        init {
            viewIndexByIdMap.put(R.id.layout, 20)
            viewIndexByIdMap.put(R.id.nameLayout, 21)
            viewIndexByIdMap.put(R.id.pricelayout, 22)
            viewIndexByIdMap.put(R.id.txtavailable, 23)
            viewIndexByIdMap.put(R.id.authenticLayout, 24)
            viewIndexByIdMap.put(R.id.imgpdf, 25)
            viewIndexByIdMap.put(R.id.imgauthentic, 26)
            viewIndexByIdMap.put(R.id.imgpages, 27)
            viewIndexByIdMap.put(R.id.imgremedies, 28)
            viewIndexByIdMap.put(R.id.action_button, 29)
        }
    }
}
