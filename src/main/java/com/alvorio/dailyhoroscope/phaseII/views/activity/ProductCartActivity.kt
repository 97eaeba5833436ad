/*
 * Runs a shopping cart screen. Cart items load through ProductCartViewModel into two RecyclerView
 * adapters. A group of mutable Double fields (subtotal, rewardDiscount, couponDiscount,
 * payableAmount, redeemAmount, maxRedeemable, cashbackAmount) is recomputed by setUpPayableAmount
 * and calculateCashback and drawn into the payable rows. A coupon code from preferences, a deep
 * link, the intent URI or the coupon list goes through validateCoupon's checks before any discount
 * or free-product offer is applied. The shared preference keys couponDetails and isCouponApplied
 * carry coupon state between steps. setUpPayableAmount must run first, since it fills subtotal,
 * rewardDiscount, eligibleSkus and isCashbackOnly, and proceeding opens CheckoutActivity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.components.CouponSuccessDialog
import com.alvorio.dailyhoroscope.data.components.WebPaymentDialog
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation
import com.alvorio.dailyhoroscope.databinding.PaymentRetryDialogBinding
import com.alvorio.dailyhoroscope.databinding.PayableBinding
import com.alvorio.dailyhoroscope.databinding.RewardCouponBinding
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartTotalAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.service.PushDeepLinkListener
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener
import com.alvorio.dailyhoroscope.view.helper.ConfirmationDialog
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements CartProductListener, so the item adapter's delete, increment and decrement taps
 * arrive in onDelete, onIncrement and onDecrement. The result, coupon and click handler objects
 * built in this class are each given this instance.
 */
class ProductCartActivity : ProductCartBaseActivity(), CartProductAdapter.CartProductListener {
    /**
     * The helpers here take the activity as an explicit self parameter and read and write its
     * public fields directly, so they share the same totals state as the instance methods.
     */
    companion object {
        /** The first position of the cart's lists. */
        const val DEFAULT_INDEX = 0

        /**
         * Applies a discount amount the view model has already calculated. discount must parse as
         * a Double, and that parse sits before the try, so a non-numeric value throws to the
         * caller. The method sets couponDiscount, lets calculateCashback rebuild the totals and,
         * when validateCoupon is true, records the code and amounts through updateCouponDetails.
         * Example: with subtotal 500.0 and discount "50", payableAmount is first 450.0 and is then
         * replaced by calculateCashback.
         */
        fun applyCouponResponse(
            self: ProductCartActivity,
            response: ActiveCouponResponse,
            discount: String,
            validateCoupon: Boolean,
        ) {
            // Hides tvTryAnother, which validateCoupon and applyEnteredCoupon make visible while a
            // coupon request is running.
            self.mainBinding!!.tvTryAnother.visibility = View.GONE

            val discountedValue = discount.toDouble()
            // The proceed button reads this flag to decide whether item discounts are kept or
            // reset before checkout.
            SharedPreferenceMethods.setBoolean(self, "isCouponApplied", true)
            try {
                // onCreate sets shouldShowDialog to false and applyEnteredCoupon sets it to true,
                // so the success dialog appears only once a code has been submitted on this
                // screen. A silent revalidation from setUpPayableAmount at startup shows no
                // dialog.
                if (SharedPreferenceMethods.getBoolean(self, "shouldShowDialog")) {
                    val customSuccessDialog = CouponSuccessDialog(
                        self,
                        self.getString(R.string.coupon_success),
                        self.getString(R.string.congratulations)
                    )
                    customSuccessDialog.show()
                    val activate: String = self.getString(R.string.activate)
                    val activateButton: TextView? = customSuccessDialog.activateButton
                    activateButton?.setText(activate)
                    customSuccessDialog.setOnDismissListener(
                        ProductCartDismissListener(self, customSuccessDialog)
                    )
                }
                // Keeps the code in the shared AppConstants.lastSearchTerm and echoes it in the
                // coupon field.
                AppConstants.lastSearchTerm = response.cpcode
                self.couponBinding!!.txtCoupon.setText(AppConstants.lastSearchTerm)
                // Dispatchers.Main posts the block instead of running it inline. When this method
                // is called on the main thread, applyCouponUI therefore runs after the assignments
                // below and sees the final payableAmount.
                self.lifecycleScope.launch(Dispatchers.Main) {
                    applyCouponUI(self, response.cpcode, self.payableAmount)
                    self.payableBinding!!.layoutCouponTotal.visibility = View.VISIBLE
                    self.payableBinding!!.txtCouponPrice.text = self.viewModel.priceSymbol + discountedValue
                }

                // calculateCashback below reassigns payableAmount from subtotal, rewardDiscount
                // and couponDiscount. This value and its rounding only matter if that call throws.
                self.payableAmount = self.subtotal - discountedValue

                self.payableAmount =
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(self.payableAmount)
                        .toDouble()

                // couponDiscount must be set before calculateCashback subtracts it. It is assigned
                // again further down because calculateCashback zeroes it when isCashbackOnly is
                // true.
                self.couponDiscount = discountedValue
                self.calculateCashback()
                // The string form is what updateCouponDetails and, later, updateCartDiscounts at
                // checkout receive. For example, 50.0 becomes "50.0".
                self.couponAmount = discountedValue.toString()
                // With validateCoupon false, couponCode is left as it was and the view model is
                // not told. The coupon JSON is still written to preferences below.
                if (validateCoupon) {
                    self.couponCode = response.cpcode
                    self.viewModel.updateCouponDetails(
                        self.cartItems,
                        Gson().toJson(response),
                        self.couponCode,
                        self.payableAmount,
                        self.couponAmount
                    )
                }
                self.couponDiscount = discountedValue
                // A stored couponDetails is what makes applyEnteredCoupon refuse a second code. It
                // also makes setUpPayableAmount revalidate this coupon on the next recompute.
                SharedPreferenceMethods.setToSharedPreference(
                    self,
                    "couponDetails",
                    Gson().toJson(response)
                )
            } catch (e: Exception) {
                // Any exception stops the remaining steps and is only printed; fields already
                // assigned keep their new values.
                e.printStackTrace()
            }
        }

        /**
         * Builds the screen once cart items are loaded. It wires both adapters, shows the GST
         * header, runs setUpPayableAmount, applies at most one pending coupon code and prepares
         * the points limits. walletBalance is a string: an empty string means there are no points,
         * and any other value must parse as a Double.
         */
        fun initCartScreen(self: ProductCartActivity, walletBalance: String) {
            val binding = self.mainBinding
            // The item adapter and the totals adapter are both built over the same view model.
            self.cartItemAdapter = CartProductAdapter(self.viewModel)
            (binding!!.tvPgDescription as RecyclerView).layoutManager = LinearLayoutManager(self)
            (binding.tvPgDescription as RecyclerView).adapter = self.cartItemAdapter
            val payableBinding = self.payableBinding
            // A missing payable binding throws here, after the item list is attached but before
            // the totals list is set up.
            val totalBinding =
                payableBinding ?: throw NullPointerException()
            self.cartTotalAdapter = CartTotalAdapter(self.viewModel)
            totalBinding.totalRecyclerView.layoutManager = LinearLayoutManager(self)
            totalBinding.totalRecyclerView.adapter = self.cartTotalAdapter

            // addAll appends to whatever the adapters already hold. Both adapters receive the same
            // cartItems list and are then told to redraw in full.
            self.cartItemAdapter!!.products.addAll(self.cartItems)
            self.cartItemAdapter!!.notifyDataSetChanged()
            self.cartTotalAdapter!!.cartModels.addAll(self.cartItems)
            self.cartTotalAdapter!!.notifyDataSetChanged()

            // The GST percentage shows at most one decimal: 18.0 becomes "18" and 12.5 stays
            // "12.5".
            val gstFormat: NumberFormat = DecimalFormat("0.#", AppConstants.englishSymbols)
            val gstHeaderText = String.format(Locale.ENGLISH, self.getString(R.string.gst_amount),
                gstFormat.format(self.viewModel.gstPercentage))
            self.payableBinding!!.txtGst.text = gstHeaderText
            // setUpPayableAmount fills subtotal, rewardDiscount, eligibleSkus and isCashbackOnly,
            // which the coupon lookup and the redeem limit below depend on.
            self.setUpPayableAmount()

            // Only the first available source is used, in this order: a notification coupon in
            // preferences, the deepLinkData extra, a coupon query parameter on the intent URI,
            // then a stored deepLinkCoupon. A deepLinkData extra without a coupon field gives an
            // empty code and ends the search.
            var couponCode: String? = ""
            val intent = self.intent
            val extras = self.intent.extras
            if (SharedPreferenceMethods.getFromSharedPreference(self, "notification_coupon") != "") {
                couponCode = SharedPreferenceMethods.getFromSharedPreference(self, "notification_coupon")
            } else if (extras != null && intent.hasExtra("deepLinkData")
                && extras.getString("deepLinkData") != null && extras.getString("deepLinkData") != ""
            ) {
                val dataJson = extras.getString("deepLinkData")
                try {
                    // deepLinkData that is not valid JSON is caught and treated as having no
                    // coupon.
                    val deeplinkJSON = JSONObject(dataJson!!)
                    if (deeplinkJSON.has("coupon")) couponCode =
                        deeplinkJSON.getString("coupon") else couponCode = ""
                } catch (e: Exception) {
                    couponCode = ""
                }
            } else if (self.intent.data != null) {
                val uri = self.intent.data!!
                val param = uri.queryParameterNames
                // Only a query parameter named exactly coupon is read; other parameters on the
                // link are ignored.
                if (param.contains("coupon")) {
                    couponCode = uri.getQueryParameter("coupon")
                }
            } else if (SharedPreferenceMethods.getFromSharedPreference(self, "deepLinkCoupon") != "") {
                couponCode = SharedPreferenceMethods.getFromSharedPreference(self, "deepLinkCoupon")
            }

            // An empty code skips coupon handling. Otherwise the code is applied directly when
            // nothing is stored yet, or the user is asked whether to replace the stored coupon.
            if (couponCode != "") {
                if (SharedPreferenceMethods.getFromSharedPreference(self, "couponDetails") == "") {
                    self.couponBinding!!.txtCoupon.setText(couponCode)
                    // Clearing every pending coupon key before applying means the same code is not
                    // picked up again on a later visit.
                    SharedPreferenceMethods.removeSharedPreference(self, "couponDetails")
                    SharedPreferenceMethods.removeSharedPreference(self, "deepLinkCoupon")
                    SharedPreferenceMethods.removeSharedPreference(self, "notification_coupon")

                    self.applyEnteredCoupon()
                } else {
                    // A stored couponDetails that is not valid JSON or lacks cpcode is swallowed,
                    // and no replacement prompt appears.
                    try {
                        val couponDetails = JSONObject(
                            SharedPreferenceMethods.getFromSharedPreference(self, "couponDetails")
                        )

                        // CouponClearCallback receives the new code. The prompt text names the
                        // stored coupon's cpcode through the replace_applied_coupon format string.
                        ConfirmationDialog(CouponClearCallback(self, couponCode)).showConfirmation(
                            self,
                            String.format(
                                self.getString(R.string.replace_applied_coupon),
                                couponDetails.getString("cpcode")
                            )
                        )
                    } catch (ex: Exception) {
                    }
                }
            }
            // couponDetailsJson is still empty at this point unless validateCoupon already ran
            // during setUpPayableAmount.
            self.viewModel
                .updateCartSummary(self.payableAmount, self.cartItems.size.toString(), self.couponDetailsJson, self.cartItems)

            // No balance string means no points: only the warning text is set, and walletBalance
            // keeps its current value.
            if (walletBalance == "") {//check wallet balance available for a user
                self.lifecycleScope.launch(Dispatchers.Main) {
                    self.couponBinding!!.txtApplyPoints.text = self.getString(R.string.no_redeem_point_warning)
                }
            } else {
                // redeemAmount is the balance after StaticMethods.getPaymentAmount converts it.
                // The redeem row shows that amount rounded to two decimals.
                self.walletBalance = walletBalance.toDouble()
                self.redeemAmount =
                    StaticMethods.getPaymentAmount(self, walletBalance).toDouble()
                self.dismissRedeemUI(
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(
                        StaticMethods.getPaymentAmount(self, walletBalance).toDouble()
                    ).toDouble()
                )
                // Example: subtotal 1000, rewardDiscount 200 and couponDiscount 100 give
                // amountBeforeCoupon 800 and redeemLimit 90 * 700 / 100 = 630. A redeemAmount of
                // 400 then makes maxRedeemable 400.0.
                val amountBeforeCoupon = self.subtotal - self.rewardDiscount
                // At most 90% of the remaining amount can be paid with points
                val redeemLimit =
                    90 * (if (self.couponDiscount > 0.0) amountBeforeCoupon - self.couponDiscount else amountBeforeCoupon) / 100
                self.maxRedeemable = DecimalFormat(
                    "#.##", AppConstants.englishSymbols
                ).format(min(self.redeemAmount, redeemLimit)).toDouble()
            }
            // The screen-view event is sent off the main thread, so tracking does not delay the
            // UI.
            self.lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.setScreenViewActions(self, "Cart", "", "")
            }
            self.lifecycleScope.launch(Dispatchers.Main) {
                self.mainBinding!!.tvTryAnother.visibility = View.GONE
            }
            // isCashbackOnly stays true only when every item is PCOL, PPOL or a consultation.
            // Otherwise the cashback button is clicked in code, which goes through onClick and
            // applies points when walletBalance is above zero.
            if (!self.isCashbackOnly) self.couponBinding!!
                .btnApplyCashback.performClick()

        }
    }
    /**
     * validateCoupon sets this while scanning the coupon's SKU list against eligibleSkus.
     */
    var isCouponSkuMatched = false
    /**
     * Whether points are currently applied. Callers set it and then call toggleCashback, and
     * calculateCashback reads it to pick its branch.
     */
    var isCashbackChecked = false
    /**
     * Starts true. setUpPayableAmount sets it false as soon as one coupon-eligible item is seen,
     * and only restoreCartState sets it back to true.
     */
    var isCashbackOnly = true
    /**
     * String form of the coupon discount passed to the view model. removeCoupon sets it to an
     * empty string rather than "0".
     */
    var couponAmount = "0"
    /**
     * These three values are compared with ActiveCouponResponse.ctype, and the matching one is
     * passed to calculateCouponDiscount as the coupon type.
     */
    val DISCOUNT_COUPON_TYPE = "Discount"
    val PERCENTAGE_COUPON_TYPE = "Percentage"
    val FREE_PRODUCT_COUPON_TYPE = "Free Product"

    var cartItemAdapter: CartProductAdapter? = null
    var cartTotalAdapter: CartTotalAdapter? = null
    /**
     * All four bindings are created in onCreate over one inflated root. Any method that runs
     * before onCreate assigns them throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarBinding: InstanceIdTokenContinuation
    lateinit var mainBinding: PaymentRetryDialogBinding
    lateinit var payableBinding: PayableBinding
    lateinit var couponBinding: RewardCouponBinding

    /**
     * Both sets are replaced with fresh ones on each non-empty setUpPayableAmount pass.
     * validateCoupon therefore needs that pass to have run over a non-empty cart first.
     */
    lateinit var productSkus: HashSet<String?>
    lateinit var eligibleSkus: HashSet<String>

    /**
     * Between steps this holds pre-GST figures. After setUpPayableAmount or calculateCashback
     * finish, it holds the GST-added amount that is sent to checkout.
     */
    var payableAmount: Double = 0.0
    var walletBalance: Double = 0.0
    /**
     * Points usable right now, capped at 90% of the amount left to pay and rounded to two
     * decimals.
     */
    var maxRedeemable: Double = 0.0
    /**
     * Wallet balance after StaticMethods.getPaymentAmount converts it. This is the upper bound for
     * maxRedeemable.
     */
    var redeemAmount: Double = 0.0
    var totalDiscount: Double = 0.0
    /**
     * Sum of every item's basePrice, rounded to two decimals. The saved-amount row compares this
     * against the payable total.
     */
    var totalPrice: Double = 0.0
    /**
     * Subtracted from the payable total in setUpPayableAmount. calculateCashback sets it to
     * maxRedeemable when points are on and to 0.0 when they are off.
     */
    var cashbackApplied: Double = 0.0
    var couponDiscount: Double = 0.0
    /**
     * totalPrice minus all per-item discounts, kept unrounded. It is the base for the coupon
     * minimum checks and the payable calculations.
     */
    var subtotal: Double = 0.0
    /**
     * Points that will actually be spent. At checkout, a nonzero value routes payment through
     * PaymentIntentCashbackAction and is sent as CASHBACK_AMT.
     */
    var cashbackAmount: Double = 0.0
    /**
     * Net price of the PCOL, PPOL and consultation items. calculateCashback takes it out before
     * capping points and adds it back afterwards.
     */
    var rewardDiscount: Double = 0.0

    /**
     * The viewModels delegate creates the view model lazily, scoped to this activity, on first
     * access.
     */
    val viewModel: ProductCartViewModel by viewModels()
    var cartItems: List<CartDataModel> = ArrayList()
    /**
     * Coupon-eligible items, cleared and refilled by setUpPayableAmount. This list is passed to
     * the coupon calculation and SKU validation calls.
     */
    val eligibleItems = ArrayList<CartDataModel>()

    var couponCode = ""
    /**
     * JSON of the coupon being validated. validateCoupon sets it, removeCoupon and showCouponError
     * clear it, and at checkout it is read back for cpcode.
     */
    var couponDetailsJson: String = ""
    var skuLanguageJson = ""
    /**
     * Reads the trimmed code from the coupon field and, when it is non-empty, the device is online
     * and no coupon is stored, asks the view model for the coupon's details;
     * ProductCartCouponHandler handles the answer. Every path, the error messages included, ends
     * by setting shouldShowDialog to true.
     */
    fun applyEnteredCoupon() {
        val enteredCouponCode =
            couponBinding!!.txtCoupon.text.toString().trim()
        if (enteredCouponCode != "") {
            if (StaticMethods.isNetworkAvailable(this)) {
                // A stored couponDetails blocks a second coupon. Callers that replace a coupon,
                // such as onActivityResult, delete the key first.
                if (SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails") != "") {
                    showMessage(getString(R.string.coupon_one_time))
                } else {
                    mainBinding!!.tvTryAnother.visibility = View.VISIBLE
                    viewModel.getCouponDetails(enteredCouponCode).observe(this, ProductCartCouponHandler(this))
                }
            } else {
                showMessage(getString(R.string.snackbar_text))
            }
        } else {
            showMessage(getString(R.string.coupon_blank_error))
        }
        SharedPreferenceMethods.setBoolean(this, "shouldShowDialog", true)
    }

    /**
     * Callers set isCashbackChecked first and then call this. A request to turn points on in a
     * cashback-only cart is refused with a message and does not recompute totals. Turning points
     * on in other carts, or turning them off in any cart, goes through calculateCashback.
     */
    fun toggleCashback() {
        if (isCashbackChecked) {
            if (!isCashbackOnly) {
                isCashbackChecked = true
                calculateCashback()
            } else {
                isCashbackChecked = false
                showMessage(getString(R.string.coupon_cashback_applicable_txt))
            }
        } else {
            isCashbackChecked = false
            calculateCashback()
        }
    }
    /**
     * Asks the view model for the discount this coupon type gives over eligibleItems,
     * eligibleSkus, subtotal and rewardDiscount. On SUCCESS the data must be a String, which goes
     * to the companion applyCouponResponse. Other statuses are ignored, so a failed calculation
     * leaves the totals as they were.
     */
    fun applyCouponByType(
        t: ActiveCouponResponse,
        couponType: String,
        validateCoupon: Boolean,
    ) {
        viewModel.calculateCouponDiscount(
            t,
            couponType,
            eligibleItems,
            eligibleSkus,
            subtotal,
            rewardDiscount
        ).observe(
            this
        ) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    applyCouponResponse(
                        this,
                        t,
                        (resource.data) as String,
                        validateCoupon
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Recomputes payableAmount from subtotal, rewardDiscount and couponDiscount and caps
     * redeemable points at 90% of it. It then either subtracts the points or clears them, based on
     * isCashbackChecked, and writes the GST, total, payable and saved rows. On return
     * payableAmount holds the GST-added amount.
     */
    fun calculateCashback() {
        val priceSymbol = viewModel.priceSymbol
        // A cashback-only cart can use neither points nor coupons. The redeem label is reset and
        // the points flag and both discounts are zeroed, so the totals below are built from the
        // bare subtotal.
        if (isCashbackOnly) {
            if (walletBalance == 0.0) lifecycleScope.launch(Dispatchers.Main) {
                couponBinding!!.txtApplyPoints.text = getString(R.string.no_redeem_point_warning)
            } else {
                dismissRedeemUI(
                    DecimalFormat("#.##", AppConstants.englishSymbols)
                        .format(
                            StaticMethods.getPaymentAmount(
                                this, walletBalance.toString()
                            ).toDouble()
                        ).toDouble()
                )
            }
            isCashbackChecked = false
            rewardDiscount = 0.0
            couponDiscount = 0.0
        }
        // Example: subtotal 1000, rewardDiscount 200 and couponDiscount 100 give payableAmount
        // 700. A redeemAmount of 800 then gives maxRedeemable min(800, 630) = 630.0.
        payableAmount =
            if (couponDiscount > 0.0) subtotal - rewardDiscount - couponDiscount else subtotal - rewardDiscount
        // At most 90% of the payable amount can be paid with points
        maxRedeemable = DecimalFormat("#.##", AppConstants.englishSymbols).format(min(redeemAmount, 90 * payableAmount / 100)).toDouble()
        cashbackAmount = maxRedeemable
        // With points on, the reward discount taken off above is added back after the points come
        // off. With the example numbers, payableAmount becomes 700 - 630 + 200 = 270.
        if (isCashbackChecked) {
            cashbackApplied = maxRedeemable
            val remaining = redeemAmount - maxRedeemable
            payableAmount = payableAmount - maxRedeemable + rewardDiscount
            payableBinding!!.txtGstTotal.text = priceSymbol + StaticMethods.getGstAmountOfPrice(payableAmount)
            val gst = StaticMethods.getGstAddedAmount(payableAmount).toDouble()
            payableBinding!!.txtTotal.text = priceSymbol + DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(payableAmount).toDouble()
            payableBinding!!.txtPayable.text = priceSymbol + DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(gst).toDouble()
            // Savings are measured against the pre-GST payable amount, and values below 1 hide the
            // row. For example, totalPrice 1200 and payable 270 show 930.0 saved.
            val saved_amount =
                totalPrice - payableAmount
            if (saved_amount < 1) {
                payableBinding!!.txtSavedPrice.visibility = View.GONE
            } else {
                payableBinding!!.txtSavedPrice.visibility = View.VISIBLE
                payableBinding!!.txtSavedPrice.text = String.format(
                    getString(R.string.you_saved_txt),
                    priceSymbol + DecimalFormat(
                        "#.##", AppConstants.englishSymbols
                    ).format(saved_amount).toDouble()
                )
            }
            // From here payableAmount is the GST-added figure, which the proceed button sends as
            // TOTAL_AMOUNT.
            payableAmount = gst

            val cashbackLabelAmount = DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(cashbackAmount).toDouble()

            lifecycleScope.launch(Dispatchers.Main) {
                applyRedeemUI(this@ProductCartActivity, cashbackLabelAmount)
                payableBinding!!.layoutRewardTotal.visibility = View.VISIBLE
            }

            // Points left unused are reported as redeemAmount minus maxRedeemable; for example,
            // 800 - 630 gives 170.0.
            lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.cashBackEvents(
                    this@ProductCartActivity,
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(remaining).toDouble(),
                    maxRedeemable,
                    0.0,
                    payableAmount,
                    "Cashback Checkbox checked"
                )
            }
        } else {
            // With points off, nothing is spent. The reward discount is added back, GST is
            // computed on that total, and the redeem row goes back to offering the full
            // redeemAmount. For example, 700 + 200 shows a total of 900.0.
            cashbackApplied = 0.0
            cashbackAmount = 0.0
            isCashbackChecked = false
            val totalAmount = payableAmount + rewardDiscount
            payableAmount = totalAmount
            payableBinding!!.txtGstTotal.text = priceSymbol + StaticMethods.getGstAmountOfPrice(payableAmount)
            payableAmount = StaticMethods.getGstAddedAmount(payableAmount).toDouble()
            // In a cashback-only cart nothing is redeemable, so the cap is cleared. Other carts
            // keep the 90% cap so the redeem offer stays correct.
            if (isCashbackOnly) maxRedeemable = 0.0
            payableBinding!!.txtTotal.text = priceSymbol + DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(totalAmount).toDouble()
            payableBinding!!.txtPayable.text = priceSymbol + DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(payableAmount).toDouble()
            val saved_amount =
                totalPrice - totalAmount

            if (saved_amount < 1) {
                payableBinding!!.txtSavedPrice.visibility = View.GONE
            } else {
                payableBinding!!.txtSavedPrice.visibility = View.VISIBLE
                payableBinding!!.txtSavedPrice.text = String.format(
                    getString(R.string.you_saved_txt),
                    priceSymbol + DecimalFormat(
                        "#.##", AppConstants.englishSymbols
                    ).format(saved_amount).toDouble()
                )
            }
            dismissRedeemUI(DecimalFormat("#.##", AppConstants.englishSymbols).format(redeemAmount).toDouble())
            lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.cashBackEvents(
                    this@ProductCartActivity,
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(redeemAmount).toDouble(),
                    0.0,
                    0.0,
                    payableAmount,
                    "Cashback Checkbox unchecked"
                )
            }
        }
    }

    /**
     * Puts the coupon row back into its apply-button state and hides the coupon line in the
     * totals. layoutCouponTotal is hidden just before the check, so the subtotal rows stay visible
     * only while the reward line is visible.
     */
    fun dismissCouponUI() {
        lifecycleScope.launch(Dispatchers.Main) {
            couponBinding!!.btnApplyCoupon.visibility = View.VISIBLE
            payableBinding!!.layoutCouponTotal.visibility = View.GONE
            couponBinding!!.btnCouponPoints.visibility = View.GONE
            couponBinding!!.imgCouponClose.visibility = View.GONE
            // The sub total row is shown only while a reward or coupon amount is listed
            if (payableBinding!!.layoutRewardTotal.visibility == View.VISIBLE ||
                payableBinding!!.layoutCouponTotal.visibility == View.VISIBLE
            ) {
                payableBinding!!.viewSubTotal.visibility = View.VISIBLE
                payableBinding!!.layoutSubTotal.visibility = View.VISIBLE
            } else {
                payableBinding!!.viewSubTotal.visibility = View.GONE
                payableBinding!!.layoutSubTotal.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the points row to offer cashbackAmount through the redeem_points format string and
     * hides the reward line. As that line is hidden before the check, the subtotal rows stay only
     * while the coupon line is visible.
     */
    fun dismissRedeemUI(cashbackAmount: Double) {
        lifecycleScope.launch(Dispatchers.Main) {
            couponBinding!!.btnApplyCashback.visibility = View.VISIBLE
            couponBinding!!.btnCashbackPoints.visibility = View.GONE
            couponBinding!!.imgRewardClose.visibility = View.GONE
            couponBinding!!.txtApplyPoints.text =
                String.format(getString(R.string.redeem_points), cashbackAmount)
            payableBinding!!.layoutRewardTotal.visibility = View.GONE
            if (payableBinding!!.layoutRewardTotal.visibility == View.VISIBLE ||
                payableBinding!!.layoutCouponTotal.visibility == View.VISIBLE
            ) {
                payableBinding!!.viewSubTotal.visibility = View.VISIBLE
                payableBinding!!.layoutSubTotal.visibility = View.VISIBLE
            } else {
                payableBinding!!.viewSubTotal.visibility = View.GONE
                payableBinding!!.layoutSubTotal.visibility = View.GONE
            }
        }
    }

    /**
     * Leaves the cart and tells any live launcher instance not to refresh. A new LauncherActivity
     * is started only when this activity is the task root or PushDeepLinkListener.forceRefresh is
     * true, and the flag is cleared when that happens. This activity then finishes with its exit
     * animation, and any exception is swallowed.
     */
    fun returnToLauncher() {
        try {
            mainBinding!!.tvTryAnother.visibility = View.VISIBLE
            LauncherActivity.getInstance()?.shouldRefresh = false
            // Open the launcher when this is the only screen left or a refresh was requested
            if (this.isTaskRoot || PushDeepLinkListener.forceRefresh == true) {
                PushDeepLinkListener.forceRefresh = false
                startActivity(Intent(this, LauncherActivity::class.java))
            }
            finish()
            overridePendingTransition(
                R.anim.activity_open_scale,
                R.anim.activity_close_translate
            )
            // Handler() attaches to the calling thread's looper. As the task root, tvTryAnother is
            // hidden after a 100 ms delay; otherwise it is hidden at once.
            if (this.isTaskRoot) {
                val handler = Handler()
                handler.postDelayed({ mainBinding!!.tvTryAnother.visibility = View.GONE }, 100)
            } else mainBinding!!.tvTryAnother.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the language choices in a ListView inside an AlertDialog with its button hidden and a
     * select-language title. The item click listener receives the shown dialog, this activity, the
     * cart item, the list and position; onIncrement passes the current quantity as position.
     */
    fun showLanguageDialog(languages: List<String>, data: CartDataModel, position: Int) {

        mainBinding!!.tvTryAnother.visibility = View.GONE
        val adb = androidx.transition.r.b(layoutInflater)
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(adb.a())
        (adb.f as Button).visibility = View.GONE
        (adb.h as TextView).text = getString(R.string.select_filter_language)
        val dataAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, languages)

        val languageList = adb.g as ListView
        languageList.adapter = dataAdapter
        val dialog = alertDialog.show()

        languageList.onItemClickListener =
            ProductCartLanguageClickListener(dialog, this, data, languages, position)
    }
    /**
     * A coupon the server returned for a code: it goes through the coupon checks, and a code the
     * server knows nothing of is reported as invalid.
     */
    fun applyCouponResponse(data: ActiveCouponResponse?, manual: Boolean) {
        // A null response shows the invalid-coupon message with code 404, which showCouponError
        // turns into a plain snackbar after clearing coupon state. manual becomes validateCoupon's
        // flag, which decides whether a discount coupon is recorded through updateCouponDetails.
        if (data == null) showCouponError(404, getString(R.string.coupon_invalid_error), "")
        else validateCoupon(data, manual)
    }

    /** The toolbar's back arrow goes where the back key goes. */
    fun handleBackNavigation() {
        onBackPressed()
    }

    /**
     * Stores the coupon JSON in couponDetailsJson and in preferences first, then runs the checks
     * in order: expiry, device, a non-empty SKU with eligible items present, SKU overlap,
     * Cart-wide minimum, free-product type, and finally per-SKU validation through the view model.
     * Most rejections go through showCouponError, which deletes the stored details again.
     */
    fun validateCoupon(t: ActiveCouponResponse, validateCoupon: Boolean) {
        val json = Gson().toJson(t)
        mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        couponDetailsJson = json
        SharedPreferenceMethods.setToSharedPreference(
            this,
            "couponDetails",
            json
        )
        try {
            // Both dates are parsed as dd-MM-yyyy. A value that fails to parse throws, and the
            // catch below zeroes couponDiscount and deletes couponDetails without showing a
            // message.
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val currentDate = sdf.parse(StaticMethods.getDate())
            val end_date = sdf.parse(t.validity_till)
            //validate expiry date
            if (currentDate.after(end_date)) {
                showCouponError(404, getString(R.string.coupon_error), "")
            } else if (t.device != "app" && t.device != "ALL") {
                //validate device
                if (t.device != "" && t.device == "web") {
                    // web
                    val url = t.url
                    showCouponError(404, "", "")
                    val webPaymentDialog = WebPaymentDialog(this@ProductCartActivity, url)
                    webPaymentDialog.show()

                    val ok = getString(R.string.ok)
                    val msg = getString(R.string.succeesful_payment)

                    webPaymentDialog.setOnDismissListener { }
                } else {
                    showCouponError(404, getString(R.string.coupon_invalid_error), "")
                }
            } else if (t.sku == "" || eligibleSkus.isEmpty()) {
                // A coupon with no SKUs, or a cart with no coupon-eligible items, is rejected. A
                // cashback-only cart gets the cashback-only message instead of the generic one.
                if (isCashbackOnly) showCouponError(
                    404,
                    getString(R.string.coupon_cashback_applicable_txt),
                    ""
                ) else showCouponError(
                    404,
                    getString(R.string.network_error),
                    ""
                )
            } else {
                // t.sku may be a comma-separated list, and a match on any one entry sets
                // isCouponSkuMatched. Entries are compared exactly as split, without trimming. For
                // example, "MP,BP" against eligibleSkus {BP} matches on the second entry.
                val single_sku = if (t.sku.contains(",")) t.sku.split(",").toTypedArray() else arrayOf(t.sku)
                for (sku in single_sku) {
                    if (eligibleSkus.contains(sku)) {
                        isCouponSkuMatched = true
                        break
                    } else isCouponSkuMatched = false
                }

                // No eligible SKU matched and the coupon is not for ALL. If subtotal minus
                // rewardDiscount reaches the converted minamount, a CMLT item blocks it with the
                // single-product error; otherwise the coupon becomes a free-product offer.
                // Example: minamount converting to 300.0, with subtotal 1000 and reward 200,
                // passes because 800 is at least 300.
                if (!isCouponSkuMatched && t.sku != "ALL") {
                    if (t.minamount != "" && StaticMethods.getPaymentAmount(
                            this, t.minamount
                        ).toDouble() <= subtotal - rewardDiscount
                    ) {
                        if (eligibleSkus.contains("CMLT")) showSingleProductCouponError()
                        else applyFreeProductCoupon(t.sku, t)
                    } else showCouponError(
                        505, String.format(
                            getString(R.string.coupon_min_amount),
                            viewModel.formatAmount(
                                StaticMethods.getPaymentAmount(
                                    this,
                                    t.minamount
                                )
                            )
                        ), ""
                    )
                } else if (t.dtype != "" && t.dtype == "Cart") {
                    // Cart-wide coupons need subtotal minus rewardDiscount to reach minamount.
                    // ctype then picks a free product, a flat discount or a percentage, and any
                    // other ctype does nothing further.
                    if (t.minamount != "" && StaticMethods.getPaymentAmount(
                            this,
                            t.minamount
                        ).toDouble() <= subtotal - rewardDiscount
                    ) {
                        if (t.ctype != "" && t.ctype == FREE_PRODUCT_COUPON_TYPE)
                            // Launching on IO and switching straight back to Main means
                            // applyFreeProductCoupon runs on a later main-thread turn rather than
                            // inline.
                            lifecycleScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) { applyFreeProductCoupon(t.sku, t) }
                            }
                        else if (t.ctype != "" && t.ctype == DISCOUNT_COUPON_TYPE)
                            applyCouponByType(t, DISCOUNT_COUPON_TYPE, validateCoupon)
                        else if (t.ctype != "" && t.ctype == PERCENTAGE_COUPON_TYPE)
                            applyCouponByType(t, PERCENTAGE_COUPON_TYPE, validateCoupon)
                    } else showCouponError(
                        505,
                        String.format(
                            getString(R.string.coupon_min_amount),
                            viewModel.formatAmount(
                                StaticMethods.getPaymentAmount(
                                    this,
                                    t.minamount
                                )
                            )
                        ), ""
                    )
                } else if (t.ctype != "" && t.ctype == FREE_PRODUCT_COUPON_TYPE) {
                    // Reached when a SKU matched or the coupon covers ALL and it is not Cart-wide.
                    // Free-product coupons skip the per-SKU validation that the other types go
                    // through below.
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) { applyFreeProductCoupon(t.sku, t) }
                    }
                } else {
                    //check product specified in sku
                    viewModel.validateCouponSkus(t.sku, StaticMethods.getPaymentAmount(
                        this,
                        t.minamount
                    ), eligibleItems, eligibleSkus)
                        .observe(this) { resource ->
                            when (resource.status) {
                                // A true result with a non-empty minamount applies the flat or
                                // percentage discount. Anything else falls back to
                                // validateProductCoupon, whose result goes to
                                // ProductCartSuccessObserver.
                                Status.SUCCESS -> {
                                    mainBinding!!.tvTryAnother.visibility =
                                        View.GONE
                                    if (t.minamount != "" && (resource.data) as Boolean) {
                                        if (t.ctype != "" && t.ctype == DISCOUNT_COUPON_TYPE)
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                withContext(Dispatchers.Main) {
                                                    applyCouponByType(t, DISCOUNT_COUPON_TYPE, validateCoupon)
                                                }
                                            }
                                        else if (t.ctype != "" && t.ctype == PERCENTAGE_COUPON_TYPE)
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                withContext(Dispatchers.Main) {
                                                    applyCouponByType(t, PERCENTAGE_COUPON_TYPE, validateCoupon)
                                                }
                                            }
                                    } else {
                                        //call Product based validation
                                        viewModel.validateProductCoupon(t.sku, StaticMethods.getPaymentAmount(
                                            this,
                                            t.minamount
                                        )).observe(this, ProductCartSuccessObserver(this))
                                    }
                                }

                                else -> {}
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while the checks run are caught here. The observer callbacks
            // run later, outside this try.
            e.printStackTrace()
            couponDiscount = 0.0
            SharedPreferenceMethods.removeSharedPreference(
                this, "couponDetails"
            )
        }
        // tvTryAnother is hidden as soon as the checks are dispatched, before any observed result
        // arrives.
        mainBinding!!.tvTryAnother.visibility = View.GONE
    }

    /**
     * Rebuilds the totals after a coupon change. It restores a stored coupon code to the field,
     * resets rewardDiscount and isCashbackOnly so setUpPayableAmount recomputes them from the
     * items, then runs calculateCashback and reports the summary. removeCoupon deletes
     * couponDetails before calling this, so that path skips the field restore.
     */
    fun restoreCartState() {
        if (SharedPreferenceMethods.getFromSharedPreference(
                this, "couponDetails"
            ) != ""
        ) {
            try {
                val couponDetails = JSONObject(
                    SharedPreferenceMethods.getFromSharedPreference(
                        this, "couponDetails"
                    )
                )

                couponBinding!!.txtCoupon.setText(couponDetails.getString("cpcode"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        rewardDiscount = 0.0
        isCashbackOnly = true
        setUpPayableAmount()
        calculateCashback()
        viewModel.updateCartSummary(
            payableAmount,
            cartItems.size.toString(),
            couponDetailsJson,
            cartItems
        )
    }

    /**
     * Clears the coupon fields, the isCouponApplied flag and the stored couponDetails before
     * restoreCartState runs. This order keeps setUpPayableAmount from revalidating the coupon
     * being removed. The field is then emptied and the view model resets item discounts.
     */
    fun removeCoupon() {
        mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        couponCode = ""
        couponAmount = ""
        couponDetailsJson = ""
        couponDiscount = 0.0
        dismissCouponUI()
        //update couponApplied staus to false
        SharedPreferenceMethods.removeBoolean(
            this@ProductCartActivity,
            "isCouponApplied"
        )
        SharedPreferenceMethods.removeSharedPreference(
            this@ProductCartActivity,
            "couponDetails"
        )
        //restore cart values
        restoreCartState()

        if (couponBinding!!.txtCoupon.text != null) couponBinding!!.txtCoupon.setText(
            ""
        )
        //clear cart discounts
        viewModel.resetCartDiscounts()
        mainBinding!!.tvTryAnother.visibility = View.GONE
    }

    /**
     * Treats the coupon as a free-product offer. The discount is zeroed, the coupon row reset and
     * isCouponApplied cleared, and a snackbar with an Ok action names the product for the first
     * SKU. addFreeProduct then receives the current payableAmount, the coupon JSON and the code.
     */
    fun applyFreeProductCoupon(t: String, response: ActiveCouponResponse) {
        couponDiscount = 0.0
        val skuSplit = if (t.contains(",")) t.split(",").toTypedArray()
        else arrayOf(t)

        dismissCouponUI()
        SharedPreferenceMethods.removeBoolean(
            this, "isCouponApplied"
        )
        // skuSplit always has at least one entry, so index 0 is in range even for an empty t. For
        // "A,B", only A is named in the message.
        val sku = skuSplit[0]
        try {
            showSnackbar2(
                String.format(
                    resources.getString(R.string.coupon_freeproduct_offervalue_error),
                    StaticMethods.getSkuProducts(this, sku)
                ), sku
            )
        } catch (e: Exception) {
        }
        couponCode = response.cpcode
        viewModel.addFreeProduct(
            payableAmount,
            Gson().toJson(response),
            couponCode,
            cartItems
        )
    }

    /**
     * Sums each item's basePrice and four discount fields and splits items into coupon-eligible
     * ones and reward ones (PCOL, PPOL, consultations). It then writes the subtotal, GST, total,
     * payable and saved rows and sets the title. Last, it revalidates a stored coupon or runs
     * calculateCashback. Everything is in one try, so a non-numeric price field stops the pass
     * with only a printed stack trace.
     */
    fun setUpPayableAmount() {
        try {
            // An empty cart zeroes the amounts, drops any stored coupon and hides tvRetry. It
            // returns without touching the total rows or recreating the SKU sets.
            if (cartItems.isEmpty()) {
                payableAmount = 0.0
                couponDiscount = 0.0
                rewardDiscount = 0.0
                SharedPreferenceMethods.removeSharedPreference(
                    this, "couponDetails"
                )
                lifecycleScope.launch(Dispatchers.Main) { mainBinding!!.tvRetry.visibility = View.GONE }
                return
            }
            var total_price = 0.0
            var discount = 0.0
            var defaultDiscount_ = 0.0
            var coupon_discount = 0.0
            var subscription_discount = 0.0
            productSkus = HashSet()
            eligibleSkus = HashSet()
            eligibleItems.clear()
            var addToCartStatusAvailable = false
            var buyNowStatusAvailable = false
            // Example: item A with basePrice 500, default discount 50 and app discount 20, plus a
            // PCOL item with basePrice 300 and default discount 30. That gives total_price 800,
            // discounts 100, subtotal 700, rewardDiscount 270 and eligibleSkus holding only A's
            // SKU.
            for (i in cartItems.indices) {
                val price = cartItems[i].basePrice.toDouble()
                val app_discount = cartItems[i].appDiscount.toDouble()
                val item_coupon_discount = cartItems[i].couponDiscount.toDouble()
                val item_default_discount = cartItems[i].defaultDiscount.toDouble()
                val item_subscription_discount = cartItems[i].subscriptionDiscount.toDouble()

                discount += app_discount
                coupon_discount += item_coupon_discount
                defaultDiscount_ += item_default_discount
                subscription_discount += item_subscription_discount

                val cartstatus = cartItems[i].productStatus

                total_price += price
                if (cartstatus == "add_to_cart") {
                    addToCartStatusAvailable = true
                }
                if (cartItems[i].productStatus == "buy_now") {
                    buyNowStatusAvailable = true
                }

                // PCOL, PPOL and consultations are not eligible for coupons; their net price adds to the reward discount
                if ((cartItems[i].productSku != "PCOL") && (cartItems[i].productSku != "PPOL") && (cartItems[i].consultationData == "")
                ) {
                    isCashbackOnly = false
                    eligibleItems.add(cartItems[i]) //add eligible products as objects
                    eligibleSkus.add(cartItems[i].productSku) // add eligible Skus as string
                } else {

                    // rewardDiscount is added to here, not reset. restoreCartState and the
                    // empty-cart branch are where it is set back to zero.
                    rewardDiscount =
                        price - ((item_default_discount) + (app_discount) + (item_subscription_discount) + (item_coupon_discount)) + rewardDiscount
                }
                productSkus.add(cartItems[i].productSku)
            }
            totalPrice =
                DecimalFormat("#.##", AppConstants.englishSymbols).format(total_price).toDouble()
            val total_discount_ = defaultDiscount_ + discount + subscription_discount + coupon_discount
            val total = total_price - total_discount_

            totalDiscount = total_discount_
            // The rounded subtotal has cashbackApplied taken off. That field is nonzero only after
            // calculateCashback applied points.
            val payable = DecimalFormat(
                "#.##", AppConstants.englishSymbols
            ).format(total).toDouble() - cashbackApplied
            val priceSymbol = viewModel.priceSymbol

            payableBinding!!.txtGstTotal.text =
                priceSymbol + StaticMethods.getGstAmountOfPrice(payable)

            val gstAddedAmount = StaticMethods.getGstAddedAmount(payable).toDouble()
            payableBinding!!.txtSubTotal.text = priceSymbol + DecimalFormat("#.##", AppConstants.englishSymbols).format(total).toDouble()

            payableBinding!!.txtTotal.text = priceSymbol + DecimalFormat("#.##", AppConstants.englishSymbols).format(payable).toDouble()

            payableBinding!!.txtPayable.text = priceSymbol + DecimalFormat("#.##", AppConstants.englishSymbols).format(gstAddedAmount).toDouble()

            val saved_amount =
                totalPrice - payable
            if (saved_amount < 1) {
                payableBinding!!.txtSavedPrice.visibility = View.GONE
            } else {
                payableBinding!!.txtSavedPrice.visibility = View.VISIBLE
                payableBinding!!.txtSavedPrice.text = String.format(
                    getString(R.string.you_saved_txt),
                    priceSymbol + DecimalFormat(
                        "#.##", AppConstants.englishSymbols
                    ).format(saved_amount).toDouble()
                )
            }
            // From here payableAmount is GST-added, while subtotal keeps the unrounded pre-GST
            // total that the coupon checks compare against.
            payableAmount = gstAddedAmount
            subtotal = total
            // The condition reduces to buyNowStatusAvailable alone. Any buy_now item gives the
            // purchase title, and only add_to_cart items give the cart title with the item count;
            // with neither, the title set in onCreate stays.
            if (buyNowStatusAvailable && addToCartStatusAvailable ||
                buyNowStatusAvailable && !addToCartStatusAvailable
            ) {
                supportActionBar!!.setTitle(getString(R.string.purchase_txt))
                (mainBinding!!.tvOr as TextView).text = getString(R.string.report_add_purchase)
            } else if (!buyNowStatusAvailable && addToCartStatusAvailable) {
                supportActionBar!!.setTitle(getString(R.string.cart_txt))
                (mainBinding!!.tvOr as TextView).text =
                    String.format(getString(R.string.reports_in_cart), cartItems.size)
            }
            // An eligible cart revalidates the stored coupon unless its JSON has an error key or a
            // false status. In a cashback-only cart the coupon row is dismissed, and
            // calculateCashback is not called on either coupon path.
            if (SharedPreferenceMethods.getFromSharedPreference(
                    this, "couponDetails"
                ) != ""
            ) {
                if ((!isCashbackOnly)) {
                    val couponData = SharedPreferenceMethods.getFromSharedPreference(
                        this, "couponDetails"
                    )
                    // Stored details that are not valid JSON throw here and end the pass in the
                    // outer catch.
                    val couponDetails = JSONObject(couponData.toString())
                    if (couponDetails.has("error")) dismissCouponUI()
                    else if (couponDetails.has("status") && !couponDetails.getBoolean("status"))
                        dismissCouponUI()
                    else {
                        val couponResponse = Gson().fromJson<ActiveCouponResponse>(
                            couponData, object : TypeToken<ActiveCouponResponse>() {}.type
                        )
                        validateCoupon(couponResponse, false)
                    }
                } else {
                    dismissCouponUI()
                }
            } else calculateCashback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes any coupon: it clears the applied flag, the stored details, couponDiscount and
     * couponDetailsJson, rebuilds the totals with calculateCashback and empties the field. Status
     * 404 or 505 shows a plain snackbar. Otherwise a non-empty sku shows the indefinite Ok
     * snackbar, and anything else goes to SnackBarTask.
     */
    fun showCouponError(statusCode: Int, message: String, sku: String) {
        SharedPreferenceMethods.removeBoolean(
            this, "isCouponApplied"
        )
        mainBinding!!.tvTryAnother.visibility = View.GONE
        dismissCouponUI()
        couponDiscount = 0.0
        couponDetailsJson = ""
        SharedPreferenceMethods.removeSharedPreference(
            this, "couponDetails"
        )
        calculateCashback()
        couponBinding!!.txtCoupon.setText("")
        if (statusCode == 404 || statusCode == 505) showMessage(message) else if (sku != "") showSnackbar2(
            message,
            sku
        )
        else SnackBarTask(message, this).show()
    }

    /**
     * Clears the discount, the stored details and the field like showCouponError. It leaves
     * isCouponApplied and the totals as they are.
     */
    fun showSingleProductCouponError() {
        couponDiscount = 0.0
        SharedPreferenceMethods.removeSharedPreference(
            this@ProductCartActivity, "couponDetails"
        )
        couponBinding!!.txtCoupon.setText("")
        dismissCouponUI()
        showMessage(getString(R.string.cart_coupon_error_single_product))
    }

    /**
     * Posted to the main dispatcher so it can be called from any path. The long snackbar is
     * anchored to the item list view.
     */
    fun showMessage(message: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val snack_bar = Snackbar.make(
                mainBinding!!.tvPgDescription,
                message, Snackbar.LENGTH_LONG
            )
            snack_bar.show()
        }
    }

    /**
     * An empty message shows nothing. Otherwise the snackbar stays until dismissed, allows up to
     * five lines of text, and its Ok action gets a SnackbarActionListener built with 0, this
     * activity and the sku.
     */
    fun showSnackbar2(string: String, sku: String) {
        if (string != "") {
            val snackbar =
                Snackbar.make(mainBinding!!.tvRetry, string, Snackbar.LENGTH_INDEFINITE)
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.darkred))
            snackbar.setAction("Ok", SnackbarActionListener(0, this, sku))
            val text =
                snackbar.view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text)
            text.maxLines = 5
            snackbar.show()
        }
    }

    /**
     * Sends the item back to its product flow. Most SKUs go to ConfirmProfileActivity with the
     * item's details, while SM and CU go to LauncherActivity with a deepLinkData JSON built from
     * poruthamData. Either way the item's details are saved under cart_enty_details, the new
     * screen starts and this one finishes.
     */
    override fun onDelete(cartModel: CartDataModel) {
        var activity: Intent?
        mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        if (cartModel.productSku != "SM" && cartModel.productSku != "CU") {
            // profileIndex must be non-null, because the !! throws otherwise. The profile's
            // userId, not the index, is sent as profileindex.
            val userId = viewModel
                .profileDao().getProfile(cartModel.profileIndex!!.toLong()).userId.toString()
            activity = Intent(this, ConfirmProfileActivity::class.java)
            activity.putExtra("sku", cartModel.productSku)
            activity.putExtra("from", "cartActivity")
            activity.putExtra("timestamp", cartModel.timestamp)
            activity.putExtra("productId", cartModel.productId)
            activity.putExtra("reportLanguage", cartModel.reportLanguage)
            activity.putExtra("profileindex", userId)
            activity.putExtra("cart_product_status", cartModel.productStatus)
            if (cartModel.productSku == "MP" || cartModel.productSku == "BP") activity.putExtra(
                "userProfile", cartModel.userProfile
            )
            if (cartModel.consultationData != "") activity.putExtra(
                "consultancyData", cartModel.consultationData
            )
        } else {
            activity = Intent(this, LauncherActivity::class.java)
            activity.putExtra("category_id", "18")
            val dataJson = JSONObject()
            try {
                // poruthamData that is not JSON or lacks poruthamType stops filling dataJson at
                // that point. The deep link then carries only the fields already put.
                val poruthamData = JSONObject(cartModel.poruthamData)
                dataJson.put("productId", cartModel.productId)
                dataJson.put("sku", cartModel.productSku)
                dataJson.put("poruthamType", poruthamData.getString("poruthamType"))
                dataJson.put("reportLanguage", cartModel.reportLanguage)
                dataJson.put("profileindex", cartModel.profileIndex)
                dataJson.put("partnerProfileIndex", cartModel.partnerProfileIndex)
            } catch (ignored: JSONException) {
            }
            activity.putExtra("INTENTFROM", "CART")
            activity.putExtra("deepLinkAction", "3")
            activity.putExtra("deepLinkData", dataJson.toString())
        }
        try {
            val json = JSONObject()
            json.put("userProfile", cartModel.userProfile)
            json.put("productSku", cartModel.productSku)
            json.put("profileIndex", cartModel.profileIndex)
            // An empty poruthamData is stored as it is. Anything else is first passed through
            // CartEntryListener.removeJsonFromProfileData.
            if (cartModel.poruthamData == "") json.put(
                "poruthamData", cartModel.poruthamData
            )
            else json.put(
                "poruthamData",
                CartEntryListener.removeJsonFromProfileData(cartModel.poruthamData)
            )
            SharedPreferenceMethods.removeSharedPreference(
                this, "cart_enty_details"
            )
            SharedPreferenceMethods.setToSharedPreference(
                this, "cart_enty_details", json.toString()
            )
        } catch (e: Exception) {
        }
        startActivity(activity)
        finish()
        overridePendingTransition(
            R.anim.activity_open_translate, R.anim.activity_close_scale
        )
        mainBinding!!.tvTryAnother.visibility = View.GONE
    }

    /**
     * Opens a language picker for the item. The choices come from the astrologer's languages for
     * consultations, fixed string arrays for SM and CU, and the view model for any other SKU. The
     * two lookups are asynchronous, show the dialog only on SUCCESS and leave tvTryAnother
     * visible.
     */
    override fun onIncrement(localitem: CartDataModel, currentQuantity: Int) {
        mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        if (localitem.consultationData != "") {
            // consultationData must be JSON with an astrologer_id. A JSONException here is not
            // caught.
            val json = JSONObject(localitem.consultationData)
            viewModel.getAstrologerLanguages(json.getString("astrologer_id")).observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        val astrologerLanguages =
                            (resource.data) as List<String>
                        showLanguageDialog(
                            astrologerLanguages,
                            localitem,
                            currentQuantity
                        )
                    }

                    else -> {}
                }
            }
        } else if (localitem.productSku == "SM") {
            showLanguageDialog(
                resources.getStringArray(R.array.languagesForMatch).toList(),
                localitem,
                currentQuantity
            )
        } else if (localitem.productSku == "CU") {
            showLanguageDialog(
                resources.getStringArray(R.array.languagesForCouples).toList(),
                localitem,
                currentQuantity
            )
        } else {
            viewModel.availableLanguages(localitem.productSku)
                .observe(this) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val languages =
                                (resource.data) as List<String>
                            showLanguageDialog(
                                languages,
                                localitem,
                                currentQuantity
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Request codes 12 and 102 are passed to AddtoCartListener. Code 8 matches the request that
     * btn_apply_coupon uses to open CouponListActivity.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            12, 102 -> AddtoCartListener.onActivityResult(
                requestCode, resultCode, data
            )

            8 -> {
                if (data != null && data.hasExtra("COUPON") && data.getStringExtra("COUPON") != null) {
                    val couponCodeFromList = data.getStringExtra("COUPON")
                    couponBinding!!.txtCoupon.setText(couponCodeFromList)
                    if (couponCodeFromList != "") {
                        // Deleting the stored coupon first lets applyEnteredCoupon accept the
                        // picked code instead of showing the one-coupon message.
                        SharedPreferenceMethods.removeSharedPreference(
                            this, "couponDetails"
                        )
                        applyEnteredCoupon()
                    }
                }
            }
        }
    }

    /**
     * returnToLauncher runs after the default back handling and finishes the activity itself,
     * possibly starting the launcher.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        returnToLauncher()
    }

    /**
     * Offline, every tap only triggers StaticMethods.retry on tvRetry, and no button action runs.
     */
    override fun onClick(buttonView: View?) {
        if (!StaticMethods.isNetworkAvailable(this)) StaticMethods.retry(
            this, mainBinding!!.tvRetry
        )
        else {
            when (buttonView?.id) {
                // Points can be applied only with a positive wallet balance; otherwise a warning
                // is shown and the flag stays off.
                R.id.btn_apply_cashback -> if (walletBalance > 0.0) {
                    isCashbackChecked = (true)
                    toggleCashback()
                } else {
                    isCashbackChecked = (false)
                    showMessage(getString(R.string.no_redeem_point_warning))
                }


                R.id.btn_apply_coupon -> {
                    // The coupon list opens only when the cart has coupon-eligible items, and its
                    // result returns through onActivityResult with request code 8.
                    if (!isCashbackOnly) {
                        startActivityForResult(
                            Intent(this, CouponListActivity::class.java), 8
                        )
                        overridePendingTransition(
                            R.anim.activity_open_translate, R.anim.activity_close_scale
                        )
                    } else showMessage(getString(R.string.coupon_cashback_applicable_txt))
                }

                R.id.img_coupon_close -> removeCoupon()
                R.id.img_coupon_discount_close -> removeCoupon()
                // Both reward close buttons turn points off through toggleCashback, which then
                // rebuilds the totals.
                R.id.img_reward_close -> {
                    isCashbackChecked = (false)
                    toggleCashback()
                }
                R.id.img_redeem_points_close -> {
                    isCashbackChecked = (false)
                    toggleCashback()
                }
                // Starts payment preparation, using PaymentIntentCashbackAction when points are
                // spent and viewModel.start otherwise. It resets discounts when no coupon is
                // applied, writes discounts to the items when a coupon, points or a view-model
                // discount exists, and then opens CheckoutActivity.
                R.id.btn_proceed -> {
                    mainBinding!!.tvTryAnother.visibility = (View.VISIBLE)
                    if (cashbackAmount != 0.0) PaymentIntentCashbackAction(this)() else viewModel.start()
                    if (!SharedPreferenceMethods.getBoolean(
                            this, "isCouponApplied"
                        )
                    ) {
                        viewModel.resetCartDiscounts()
                        couponDiscount = 0.0
                        SharedPreferenceMethods.removeSharedPreference(
                            this, "couponDetails"
                        )
                    }
                    // The reset above does not change isCouponApplied, so both checks read the
                    // same value.
                    if ((SharedPreferenceMethods.getBoolean(
                            this, "isCouponApplied"
                        )) || cashbackAmount != 0.0 || viewModel.isDiscountApplied
                    ) try {
                        viewModel.updateCartDiscounts(
                            cartItems,
                            subtotal,
                            couponAmount,
                            cashbackAmount,
                            rewardDiscount,
                            eligibleSkus
                        )
                    } catch (ex: Exception) {
                    }

                    if (couponDetailsJson != "") {
                        val couponDetails = JSONObject(couponDetailsJson)
                        if (couponDetails.has("cpcode")) couponCode =
                            couponDetails.getString("cpcode")
                    }
                    // Amounts are sent as strings after a two-decimal round trip. For example,
                    // 270.0 formats as "270" and is sent as "270.0", and 318.456 is sent as
                    // "318.46".
                    val amountString = DecimalFormat("#.##", AppConstants.englishSymbols).format(
                        payableAmount
                    ).toDouble().toString()
                    val checkoutIntent: Intent =
                        Intent(this, CheckoutActivity::class.java)
                    checkoutIntent.putExtra("TOTAL_AMOUNT", amountString)
                    checkoutIntent.putExtra("CURRENCYTYPE", viewModel.currencyType)
                    checkoutIntent.putExtra("SKULANGJSON", skuLanguageJson)
                    checkoutIntent.putExtra(
                        "CASHBACK_AMT", DecimalFormat(
                            "#.##", AppConstants.englishSymbols
                        ).format(
                            cashbackAmount
                        ).toDouble().toString()
                    )
                    checkoutIntent.putExtra(
                        "WALLET_BALANCE", DecimalFormat(
                            "#.##", AppConstants.englishSymbols
                        ).format(
                            walletBalance
                        ).toDouble().toString()
                    )
                    startActivity(checkoutIntent)
                    overridePendingTransition(
                        R.anim.activity_open_translate, R.anim.activity_close_scale
                    )
                    mainBinding!!.tvTryAnother.visibility = (View.GONE)
                    // The deep-link coupon is removed once checkout starts, so returning to the
                    // cart does not apply it again.
                    lifecycleScope.launch(Dispatchers.IO) {
                        SharedPreferenceMethods.removeSharedPreference(
                            this@ProductCartActivity,
                            "deepLinkCoupon"
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflates one layout and binds the toolbar, payable and coupon bindings to its root. Offline,
     * only ProductCartRetryViewsCoroutine runs, with no listeners and no cart load. Online, it
     * installs the toolbar, resets shouldShowDialog on IO, sets the click listeners and observes
     * getCartItems through ProductCartResultHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = PaymentRetryDialogBinding.inflateCart(layoutInflater)
        toolbarBinding = mainBinding!!.let { InstanceIdTokenContinuation.bind(it.root) }
        payableBinding = PayableBinding.bind(mainBinding!!.root)
        couponBinding = mainBinding!!.let { RewardCouponBinding.bind(it.root) }
        setContentView(mainBinding!!.root)

        if (!StaticMethods.isNetworkAvailable(this)) {
            lifecycleScope.launch(Dispatchers.Main) {
                ProductCartRetryViewsCoroutine(this@ProductCartActivity).run()
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) { mainBinding!!.tvTryAnother.visibility = View.VISIBLE }
            setSupportActionBar(toolbarBinding!!.scope as Toolbar)
            (toolbarBinding!!.scope as Toolbar).setNavigationIcon(R.drawable.backarrow)
            supportActionBar!!.setTitle(
                getString(R.string.purchase_txt)
            )
            (toolbarBinding!!.scope as Toolbar).setNavigationOnClickListener(
                DispatchingClickListener(this, 2)
            )

            lifecycleScope.launch(Dispatchers.IO) {
                SharedPreferenceMethods.setBoolean(this@ProductCartActivity, "shouldShowDialog", false)
            }
            couponBinding!!.imgCouponClose.setOnClickListener(this)
            couponBinding!!.imgRewardClose.setOnClickListener(this)
            couponBinding!!.btnApplyCoupon.setOnClickListener(this)
            couponBinding!!.btnApplyCashback.setOnClickListener(this)
            payableBinding!!.btnProceed.setOnClickListener(this)
            payableBinding!!.imgRedeemPointsClose.setOnClickListener(this)
            payableBinding!!.imgCouponDiscountClose.setOnClickListener(this)
            viewModel.getCartItems()
                .observe(this, ProductCartResultHandler(this))
        }
    }

    /**
     * Detaching both adapters lets the RecyclerViews release them when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mainBinding!!.tvPgDescription as RecyclerView).adapter = null
        payableBinding!!.totalRecyclerView.adapter = null
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the foreground, so the cart-view and screen-view events are sent
     * each time, off the main thread.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            FirebaseTracker().track(
                this@ProductCartActivity,
                FirebaseTracker.MCA_CART_VIEW,
                arrayOf<String?>("none", "cart")
            )
            MoEngageEventTracker.setScreenViewActions(
                this@ProductCartActivity,
                "Cart",
                "",
                ""
            )
        }
    }

    /**
     * Asks for confirmation before removing an item, with the title built from the name in the
     * item's userProfile JSON. A profile that is not JSON or has no name skips the dialog and only
     * prints the error. The remove listener gets the item and its index, and the dialog cannot be
     * dismissed by touching outside.
     */
    override fun onDecrement(cartModel: CartDataModel, i: Int) {
        val showMessage: String
        try {
            val json = JSONObject(cartModel.userProfile)
            val name = json.getString("name")
            showMessage = getString(R.string.cart_delete_title) +
                    cartModel.productName + " for " +
                    name + "?"

            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setTitle(showMessage)
            builder.setPositiveButton(
                getString(R.string.str_remove),
                RemoveCartItemClickListener(this, cartModel, i)
            )
            builder.setNegativeButton(getString(R.string.cancel), DismissDialogClickListener())
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
