/*
 * Binds one combo report card. It takes a ComboResponse and a ReportChildViewModel and copies
 * their fields, formatted prices, a discount percentage and a sold count into the views held by
 * ReportChildBinding. The setters and invalidateAll only set bits in dirtyFlags and request a
 * pass. executeBindings clears those bits under the lock, reads both variables once, and picks
 * which view groups to refresh from the bits. Text, image, visibility and discount views need the
 * response bit, while prices and the sold count are redone on any bit because they also use the
 * view model.
 */
package com.alvorio.dailyhoroscope.databinding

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
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ImagePathX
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
import org.json.JSONObject

/**
 * Built only through the two-argument constructor below. Each array slot is cast to the view type
 * the base class takes at that position, so the layout must put those views in those slots or a
 * cast fails.
 */
class ComboReportBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ReportChildBinding(
    bindingComponent, view,
    bindings[31] as Button, bindings[12] as ImageView, bindings[1] as ImageView, bindings[11] as TextView,
    bindings[7] as LinearLayout, bindings[9] as TextView, bindings[5] as TextView, bindings[15] as TextView,
    bindings[6] as TextView, bindings[10] as TextView, bindings[17] as TextView, bindings[14] as TextView,
    bindings[4] as TextView, bindings[13] as TextView, bindings[3] as TextView, bindings[8] as TextView,
    bindings[19] as TextView, bindings[2] as TextView, bindings[18] as TextView
) {

    // Bit 1: combo response changed, bit 2: view model changed, bit 4: rebind everything
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * The pages row is kept on this class rather than the base, and executeBindings shows it only
     * for responses with 50 or more pages.
     */
    @JvmField
    val pagesLayout: LinearLayout

    /**
     * Clears the tags of the card, the pages row and every view executeBindings writes to. It then
     * registers this binding on the root under the dataBinding id so it can be found from the
     * view. Last, it asks for a first pass.
     */
    init {
        soldCountIcon.tag = null
        (bindings[0] as CardView).tag = null
        pagesLayout = bindings[16] as LinearLayout
        pagesLayout.tag = null
        reportImage.tag = null
        descriptionText.tag = null
        ratingLayout.tag = null
        comboNameText.tag = null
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
            // Replaces the -1 start value with only the rebind-everything bit, which still enters
            // every branch of executeBindings.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * mapBindings walks the inflated tree into a 32-slot array, putting views listed in
     * viewIndexByIdMap at their mapped slots.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, null, viewIndexByIdMap))

    @Suppress("DEPRECATION")
    public override fun executeBindings() {
        // Reads and clears the bits in one locked step, so a setter running during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }

        // From here on the pass works from this one snapshot of both variables, even if a setter
        // replaces them meanwhile.
        val comboResponse: ComboResponse? = this.mComboResponse
        val viewModel: ReportChildViewModel? = this.mViewModel

        // These defaults apply when a variable is null: no text, zero prices and counts, and a 0.0
        // rating that hides the rating views.
        var remedies: String? = null
        var description: String? = null
        var avg = 0.0
        var pages = 0
        var reportType: String? = null
        var name: String? = null
        var vedic: String? = null
        var wide: String? = null
        var pagesintext: String? = null
        var availableLanguages: List<String>? = null
        var authentic: String? = null
        var comboname: String? = null
        var total = 0
        var soldCount: String? = null
        var amount: String? = null
        var sales = 0
        var price = 0

        // After setViewModel alone the flags are 2, so this block and the price block run (2 and 7
        // = 2) while the response-only parts are skipped (2 and 5 = 0). After setComboResponse
        // alone the flags are 1, and every block runs.
        if ((flags and 7L) != 0L) {
            if ((flags and 5L) != 0L) {
                var imagePath: ImagePathX? = null
                if (comboResponse != null) {
                    remedies = comboResponse.remedies
                    description = comboResponse.description
                    imagePath = comboResponse.imagePath
                    pagesintext = comboResponse.pagesintext
                    availableLanguages = comboResponse.availableLanguages
                    authentic = comboResponse.authentic
                    comboname = comboResponse.comboname
                    avg = comboResponse.avg
                    pages = comboResponse.pages
                    reportType = comboResponse.report_type
                    name = comboResponse.name
                    vedic = comboResponse.vedic
                }

                if (imagePath != null) {
                    wide = imagePath.wide
                }
            }

            // Read outside the 5 check because the price views are refreshed on any bit, including
            // a change to the view model only.
            if (comboResponse != null) {
                total = comboResponse.total
                price = comboResponse.price
            }
            if (viewModel != null) {
                // The stored value is read as a JSON object keyed by sku, each entry holding a
                // soldcount string, and an empty preference falls back to the response's own
                // soldcount. Both branches use comboResponse with !!, so a response must be set
                // whenever a view model is.
                val soldReportCounts = SharedPreferenceMethods.getFromSharedPreference(viewModel.context, "combo_report_sold_count")
                soldCount = ""
                if (soldReportCounts == "") {
                    soldCount = comboResponse!!.soldcount
                } else {
                    val jsonObject = JSONObject(soldReportCounts)
                    val iterator = jsonObject.keys()
                    // Checks every key against the response sku; if none matches, soldCount stays
                    // the empty string set above.
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        if (comboResponse!!.sku == key) {
                            soldCount = jsonObject.getJSONObject(key).getString("soldcount")
                        }
                    }
                }
                amount = viewModel.rupeeSymbol
                sales = viewModel.soldReportCount
            }
        }

        if ((flags and 7L) != 0L) {
            soldCountIcon.setVisibilityByThreshold(sales, soldCount)

            // Rounds in two steps: the amount is cut to two decimals with #.##, parsed back, then
            // shown with at most one decimal. So 499.456 becomes 499.46 and then 499.5, and 499.0
            // shows as 499.
            val priceFormat: NumberFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
            val temp = DecimalFormat("#.##", AppConstants.englishSymbols)
                .format(StaticMethods.getPaymentAmount(priceText.context, price.toString().trim()).toDouble())
                .toDouble()
            priceText.text = amount + priceFormat.format(temp)
            // Strikes through the list price; ORing keeps any paint flags already set.
            priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // The final price is the response's total as given, with the same two-step rounding as
            // the list price.
            val totalFormat: NumberFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))
            val totalPrice = DecimalFormat("#.##", AppConstants.englishSymbols)
                .format(StaticMethods.getPaymentAmount(finalPriceText.context, total.toString().trim()).toDouble())
                .toDouble()
            finalPriceText.text = amount + totalFormat.format(totalPrice)

            soldCountText.setPurchaseCount(sales, soldCount)
        }

        // These response-driven views refresh only when the response bit or the rebind-everything
        // bit is set.
        if ((flags and 5L) != 0L) {
            if (pages >= 50) {
                pagesLayout.visibility = View.VISIBLE
            } else {
                pagesLayout.visibility = View.GONE
            }
            reportImage.loadImageUrl(wide ?: "")
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument form,
            // hence the deprecation suppression on this method.
            descriptionText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(description)
            // The rating row and rating label follow one rule: both show only for an average above
            // zero.
            if (avg > 0.0) {
                ratingLayout.visibility = View.VISIBLE
            } else {
                ratingLayout.visibility = View.GONE
            }
            TextViewBindingAdapter.setText(comboNameText, comboname)
            TextViewBindingAdapter.setText(authenticText, authentic)
            // Percent off = (coupon + discount + app discount) × 100 / price, each passed through
            // getPaymentAmount, then rounded to a whole number. If those yield 0, 100, 50 and 500,
            // the text is (30% OFF). Unlike the earlier null-checked reads, this needs
            // comboResponse non-null.
            val discount = StaticMethods.getPaymentAmount(discountText.context, comboResponse!!.discount.toString()).toDouble()
            val appDiscount = StaticMethods.getPaymentAmount(discountText.context, comboResponse.appDiscount.toString()).toDouble() + discount
            discountText.text = "(" + Math.round((StaticMethods.getPaymentAmount(discountText.context, comboResponse.couponDiscount.toString()).toDouble() + appDiscount) * 100 / StaticMethods.getPaymentAmount(discountText.context, comboResponse.price.toString()).toDouble()) + "% OFF)"
            // With a null list the view keeps whatever text it had before.
            if (availableLanguages != null) {
                languagesText.text = availableLanguages.joinToString(", ")
            }
            TextViewBindingAdapter.setText(pagesText, pagesintext)
            TextViewBindingAdapter.setText(reportTypeText, reportType)
            if (avg > 0.0) {
                ratingLabel.visibility = View.VISIBLE
            } else {
                ratingLabel.visibility = View.GONE
            }
            // Shows the raw Double, so a rating of 4 prints as 4.0.
            ratingText.text = avg.toString()
            TextViewBindingAdapter.setText(remediesText, remedies)
            TextViewBindingAdapter.setText(nameText, name)
            TextViewBindingAdapter.setText(vedicText, vedic)
        }
    }

    /**
     * Sets exactly the rebind-everything bit, dropping any partial bits, so the next pass
     * refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so changes inside a response or view model show only after
     * a setter or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /** Takes the card's response or view model, told apart by type. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored. A null value matches neither type and returns false, so clearing
        // a variable needs the typed setter.
        when (value) {
            is ComboResponse -> setComboResponse(value)
            is ReportChildViewModel -> setViewModel(value)
            else -> return false
        }
        return true
    }

    /**
     * True from construction until a pass clears the bits, and again after any setter.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * ORs in bit 1 so a pending view-model bit is kept. When both setters run before the pass, it
     * sees flags 3.
     */
    override fun setComboResponse(response: ComboResponse?) {
        mComboResponse = response
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyChange()
        requestRebind()
    }

    /**
     * Bit 2 alone refreshes only the prices and sold count; the response-driven views wait for bit
     * 1 or 4.
     */
    override fun setViewModel(model: ReportChildViewModel?) {
        mViewModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyChange()
        requestRebind()
    }

    // The base binding's views under what each shows on a combo card.
    private val soldCountIcon get() = imgIcon
    private val reportImage get() = imgBanner
    private val ratingLayout get() = llContainer
    private val comboNameText get() = txtTitle
    private val descriptionText get() = txtDescription
    private val discountText get() = txtDiscount
    private val languagesText get() = txtLanguage
    private val nameText get() = txtName
    private val priceText get() = txtPrice
    private val finalPriceText get() = txtActual
    private val ratingText get() = txtRating
    private val ratingLabel get() = txtCount
    private val soldCountText get() = txtSoldCount
    private val pagesText get() = txtDuration
    private val reportTypeText get() = txtTag
    private val authenticText get() = txtIncluded
    private val remediesText get() = txtExtra
    private val vedicText get() = txtTimeLeft

    companion object {
        /**
         * Maps the ids of views that take no data to slots after the bound ones; slot 31,
         * action_button, is the one the constructor casts to Button.
         */
        @JvmField
        val viewIndexByIdMap = SparseIntArray()

        init {
            viewIndexByIdMap.put(R.id.layout, 20)
            viewIndexByIdMap.put(R.id.nameLayout, 21)
            viewIndexByIdMap.put(R.id.pricelayout, 22)
            viewIndexByIdMap.put(R.id.txtincluded, 23)
            viewIndexByIdMap.put(R.id.txtavailable, 24)
            viewIndexByIdMap.put(R.id.authenticLayout, 25)
            viewIndexByIdMap.put(R.id.imgpdf, 26)
            viewIndexByIdMap.put(R.id.imgauthentic, 27)
            viewIndexByIdMap.put(R.id.imgpages, 28)
            viewIndexByIdMap.put(R.id.imgvedic, 29)
            viewIndexByIdMap.put(R.id.imgremedies, 30)
            viewIndexByIdMap.put(R.id.action_button, 31)
        }
    }
}
