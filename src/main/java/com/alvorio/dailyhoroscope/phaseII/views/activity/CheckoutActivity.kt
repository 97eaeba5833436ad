/*
 * Runs the checkout screen: it lists the payment options from the view model, asks for a phone
 * number, and sends the chosen option to PayU, the Razorpay Checkout or a gateway flow driven
 * through the view model. Results come back by three paths (handlePaymentResult, onActivityResult
 * and the Razorpay callbacks). Each path ends in openShippingDetails for a success, or in
 * markPaymentFailed/markPaymentCancelled plus showPaymentFailed for a failure. Mutable fields tie
 * the steps together: paymentMethod must be set before a flow starts because the result handlers
 * branch on it, and razorPaySelected and retryPending decide whether the next razorPay pick shows
 * a retry dialog. onCreate must run first, since it sets the bindings, the amounts from the
 * intent, the payment cards and the static instance.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.widget.ImageView
import android.widget.TextView
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.CongratulationsDialogBinding
import com.alvorio.dailyhoroscope.databinding.ActivityCheckoutBinding
import com.alvorio.dailyhoroscope.databinding.PaymentFailedBinding
import com.alvorio.dailyhoroscope.databinding.PaymentFormBinding
import com.alvorio.dailyhoroscope.databinding.PaymentRetryDialogBinding
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepository
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.PayUGateway
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Plays three listener roles: PaymentClickListener through onPaymentSelected, View.OnClickListener
 * through onClick for the support number, and PaymentResultWithDataListener through
 * onPaymentSuccess and onPaymentError.
 */
class CheckoutActivity : CheckoutBaseActivity(), PaymentOptionAdapter.PaymentClickListener,
        View.OnClickListener, PaymentResultWithDataListener {

    /**
     * Set by showPaymentFailed after a failure while razorPaySelected is true. The next razorPay
     * pick then shows the retry dialog instead of paying, and that pick clears the flag.
     */
    var retryPending: Boolean = false
    /**
     * Becomes true when razorPay is picked and stays true until startPaymentFlow receives another
     * gateway key; finishing a payment does not clear it.
     */
    var razorPaySelected: Boolean = false
    @JvmField
    var paymentDialog: AlertDialog? = null
    @Inject
    lateinit var paymentOptionsAdapter: PaymentOptionAdapter
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var checkoutRepository: CheckoutRepository
    lateinit var binding: ActivityCheckoutBinding
    /**
     * toolbarBinding and summaryBinding are bound to the same root view as binding, so all three
     * reach the same view instances.
     */
    lateinit var toolbarBinding: ActivityCheckoutBinding
    lateinit var summaryBinding: ActivityCheckoutBinding
    /**
     * Binds the payment-failed layout classes against the checkout root, so the failure footer's
     * views must be present inside that hierarchy.
     */
    lateinit var footerBinding: PaymentFailedBinding
    private var payUGateway: PayUGateway? = null
    /**
     * Works like viewModels(): the ViewModel is kept in this activity's store and is built with
     * the default factory and creation extras on first access.
     */
    val viewModel: CheckoutViewModel by ViewModelLazy(
        CheckoutViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(this)
    )
    /**
     * productsJson, productTypes and paymentParams are passed unchanged to every reporting call.
     * startPayUPayment also needs the "skuList" and "languageList" keys in paymentParams to be
     * non-null.
     */
    var productsJson = JSONArray()
    var productTypes = arrayListOf<String>()
    var paymentParams = hashMapOf<String, String>()
    /**
     * Holds the comma-separated gateway keys from payment_options[0].payment_card; its first entry
     * chooses the gateway behind the razorPay option.
     */
    private val paymentCards = arrayListOf<String>()
    var cartItems: List<CartDataModel>? = ArrayList()

    val firebaseTracker = FirebaseTracker()
    var source: String = ""
    var totalAmount: String = ""
    var skuLangJson: String = ""


    private val launcherSource: String = ""
    private var walletBalance: String = ""
    @JvmField
    var paymentMethod: String = ""
    var cashbackAmount: String = ""
    private var selectedTitle: String = ""
    private var paymentOptionsJson = JSONObject()
    /**
     * Defaults to "PCOL". openShippingDetails switches it to "PPOL" when that type is in the cart,
     * and it keeps that value afterwards.
     */
    var productSku: String = "PCOL"

    /**
     * Asks the view model for cart data with the current products, amount and paymentMethod, so
     * paymentMethod must already be set. The returned LiveData is observed with ResourceObserver2
     * for this activity's lifecycle, while the setup event runs separately on the IO dispatcher.
     */
    fun startGatewayPayment() {
        viewModel.fetchCartData(
                productsJson,
                totalAmount,
                paymentMethod
        ).observe(this, ResourceObserver2(this, 0))

        lifecycleScope.launch(Dispatchers.IO) {
            AddPaymentSetupEventCoroutine(this@CheckoutActivity).run()
        }

    }

    companion object {
        /**
         * @return Singleton instance of the CheckoutActivity
         */
        @Synchronized
        fun getInstance(): CheckoutActivity {
            // Returns the instance that onCreate last stored in the holder; the !! throws if no
            // CheckoutActivity has been created yet.
            return CheckoutActivityHolder.checkoutActivity!!
        }
    }

    /**
     * Handles status strings reported from outside onActivityResult; any status other than the
     * three below is ignored. "failed" is reported as a payU failure with no response or id, and
     * "userCancelled" as a paytm cancellation, which needs a non-null txnid.
     */
    fun handlePaymentResult(status: String, txnid: String?) {

        when (status) {
            "failed" -> {
                showPaymentFailed()
                markPaymentFailed("", "payU", "")
            }

            "payment_error" -> {
                val snackBar = Snackbar.make(
                    binding.paymentRecyclerView,
                    "Problem while loading paytm, please try after some time or choose other payment method",
                    Snackbar.LENGTH_LONG
                )
                snackBar.show()
                showPaymentFailed()
            }

            "userCancelled" -> {
                markPaymentCancelled("paytm", txnid)
                showPaymentFailed()
            }

        }
    }

    /**
     * Fills paymentCards from payment_options[0].payment_card; for example, "payU,razorPay" gives
     * ["payU", "razorPay"]. A missing key or an empty array throws JSONException and leaves the
     * list empty, so the razorPay option later falls back to paymentMethod "razorPay".
     */
    fun parsePaymentCards() {
        paymentCards.clear()
        try {
            val str = paymentOptionsJson
                    .getJSONArray("payment_options")
                    .getJSONObject(0)
                    .getString("payment_card")

            paymentCards.addAll(str.split(",".toRegex()).toTypedArray())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeCheckout()
    }

    /**
     * Clears the view-model cart, finishes the activity and applies the close animation. Any
     * exception in these steps is swallowed with no trace.
     */
    fun closeCheckout() {
        try {
            if (launcherSource != "") {
                startActivity(Intent(this, LauncherActivity::class.java))
            }
            viewModel.clearCart()
            finish()
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
        } catch (ignored:java.lang.Exception){

        }
    }

    /**
     * Checks paymentMethod == "payU" first, whatever the requestCode is, then request codes 493
     * and 1, and finally a bare result code. Every exception is caught and dropped, so a missing
     * JSON key ends the handler without further reporting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            val transactionKey = getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE)
            transactionKey.getString("gPayIdentification", null)

            // For PayU, a success opens shipping with the raw response and its txnid. Any other
            // status shows the failure state and reports the txnid nested under "result".
            // showPaymentFailed runs before that nested lookup, so the UI still changes if the
            // lookup throws.
            if (paymentMethod == "payU") {
                val response = payUGateway!!.payuResponse.responseMap

                if (response!=null) {
                    val payuResponse = response["payuResponse"]
                    val payuJson = JSONObject(payuResponse!!)
                    val status: String = payuJson.get("status") as String
                    val txnId: String = payuJson.get("txnid") as String

                    if (status == "success") {
                        CurrentSelectedStaticVariables.purchaseDate =
                            StaticMethods.getCurrentDate()
                        openShippingDetails(payuResponse as String, "payU", txnId as String)
                    } else {
                        showPaymentFailed()
                        val payuJsonResult= JSONObject(payuResponse)
                        val resultFail=payuJsonResult.getJSONObject("result")
                        val transactionId=resultFail.getString("txnid")
                        markPaymentFailed(
                            payuResponse,
                            "payU", transactionId
                        )
                    }

                } else {
                    // With no response map, the gateway's response object is turned into a string
                    // and parsed for result.txnid instead.
                    showPaymentFailed()
                    val payuJsonResult= JSONObject(payUGateway!!.payuResponse.toString())
                    val resultFail=payuJsonResult.getJSONObject("result")
                    val transactionId=resultFail.getString("txnid")
                    markPaymentFailed(
                        payUGateway!!.payuResponse.toString(),
                        "payU",
                        transactionId
                    )
                }
            } else if (requestCode == 493) {
                if (data != null) {
                    val response = data.getStringExtra("response")
                    val txnRef = data.getStringExtra("txnRef")
                    val paymentResults = ArrayList<String?>()
                    paymentResults.add(response)
                    paymentResults.add(txnRef)
                    when (resultCode) {
                        // RESULT_OK counts as a success only when both the response and txnRef
                        // extras are present; otherwise the failure view is shown without any
                        // report.
                        RESULT_OK ->
                            if (response != null && txnRef != null) {
                                val transactionId = paymentResults[1] as String
                                CurrentSelectedStaticVariables.purchaseDate =
                                    StaticMethods.getCurrentDate()
                                openShippingDetails(response, "googlePay", transactionId)
                            } else {
                                showPaymentFailed()
                            }

                        RESULT_CANCELED -> {
                            // The cancelled id is read only when a response extra exists;
                            // otherwise "" is passed, because markPaymentCancelled needs a
                            // non-null id.
                            val cancelledTxnId = if (response != null) {
                                data.getStringExtra("txnRef")
                            } else {
                                ""
                            }
                            markPaymentCancelled("googlePay", cancelledTxnId)
                            showPaymentFailed()
                        }

                        // Google Pay reported an error
                        1 -> {
                            // The error code defaults to 8 when the extra is absent; only code 409
                            // swaps in the account-error message.
                            val errorCode = data.getIntExtra(
                                "com.google.android.gms.wallet.EXTRA_ERROR_CODE",
                                8
                            )

                            var errorMessage = "Error starting a payment in Google pay. " +
                                    "Please check the log for more details."
                            if (errorCode == 409) {
                                errorMessage =
                                        "Account payment error. Please retry with a different payment method."
                            }
                            showPaymentFailed()

                            val snackBar = Snackbar.make(
                                binding.paymentRecyclerView,
                                errorMessage,
                                Snackbar.LENGTH_LONG
                            )
                            snackBar.show()
                        }
                    }
                } else {
                    // When no result data comes back, the Google Pay attempt is reported as
                    // cancelled with an empty id.
                    markPaymentCancelled("googlePay", "")
                    showPaymentFailed()
                }
            } else if (requestCode == 1) {
                // -1 is Activity.RESULT_OK, and code 11 is treated the same way. Missing data or
                // other codes pass the "nothing" placeholder, which has no key=value pair, so
                // parseUpiResponse reports a failure. showPaymentFailed then runs a second time
                // and only sets the same views again.
                if (-1 == resultCode || resultCode == 11) {
                    if (data != null) {
                        val strResponse = data.getStringExtra("response")
                        parseUpiResponse(arrayListOf(strResponse))
                    } else {
                        parseUpiResponse(arrayListOf("nothing"))
                        showPaymentFailed()
                    }
                } else {
                    parseUpiResponse(arrayListOf("nothing"))
                    showPaymentFailed()
                }
            } else if (resultCode == 0 || resultCode == -1) {
                showPaymentFailed()
                markPaymentFailed("", "payU", "")

            }

        } catch (ignored: java.lang.Exception) {

        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true without inflating anything, and onPrepareOptionsMenu returns false, so no
     * options menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }



    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    /**
     * Stores a new PayUGateway for each attempt, and onActivityResult reads its payuResponse. The
     * saved phoneNumber, skuList and languageList must be non-null; a null throws, is caught here,
     * and leaves only a printed trace.
     */
    fun startPayUPayment() {

        val phoneNumber: String? = SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber")
        payUGateway = PayUGateway()

        try {
            binding.progressPayment.visibility = View.GONE
            // When validatePayment accepts viewModel.email, the checkout is reset and the flow
            // starts with the fixed amount "1.00" instead of totalAmount.
            if (checkoutRepository.validatePayment(viewModel.email)) {
                checkoutRepository.resetCheckout()
                payUGateway!!.startPaymentFlow(
                    this,
                    "1.00",
                    viewModel.authToken,
                    paymentParams["skuList"],
                    viewModel.email,
                    phoneNumber!!,
                    paymentParams["skuList"]!!,
                    viewModel.requestId,
                    paymentParams["languageList"]!!,
                    productsJson
                )
            } else {
                payUGateway!!.startPaymentFlow(
                    this, totalAmount,
                    viewModel.authToken, paymentParams["skuList"],
                    viewModel.email, phoneNumber!!,
                    paymentParams["skuList"]!!,
                    viewModel.requestId,
                    paymentParams["languageList"]!!, productsJson
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the screen to the retry state on the main dispatcher. Because it is launched as a
     * coroutine, retryPending may be set only after this call returns. Repeated calls produce the
     * same state.
     */
    fun showPaymentFailed() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.txtPaymentOptions.text = getString(R.string.retry_payment_option)
            binding.layoutPaymentPay.visibility = View.GONE
            binding.progressPayment.visibility = View.GONE
            binding.layoutPaymentFail.visibility = View.VISIBLE
            if (razorPaySelected) {
                retryPending = true
            }
        }
    }

    /**
     * Reports a cancellation three ways: through the response helper with "userCancelled", through
     * the cancel API, and as a failure event on the IO dispatcher. txnid must be non-null, so
     * callers pass "" when they have no id.
     */
    fun markPaymentCancelled(paymentMethod: String, txnid: String?) {

        viewModel.callPaymentResponseHelper(
                "userCancelled",
                "",
                paymentMethod,
                "cancelled",
                paymentParams,
                totalAmount,
                productsJson,
                productTypes, walletBalance, cashbackAmount)

        viewModel.doPaymentUserCancelApi(paymentMethod, txnid!!, source, totalAmount, productsJson)
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setPaymentFailureActions(
                applicationContext,
                "N/A",
                "User Cancelled",
                StaticMethods.getLanguageCode(applicationContext),
                paymentMethod,
                "N/A"
            )
        }
    }

    /**
     * Follows the same pattern as markPaymentCancelled, but with status "failed" and the failure
     * API. An empty txnid is passed on as an empty transaction id.
     */
    fun markPaymentFailed(response: String, paymentMethod: String, txnid: String) {

        viewModel.callPaymentResponseHelper(
                "failed",
                "", paymentMethod,
                "failed",
                paymentParams,
                totalAmount,
                productsJson,
                productTypes, walletBalance, cashbackAmount)

        val transactionId = if (txnid == "") {
            getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE).getString("gPayIdentification", null)
            ""
        } else {
            txnid
        }
        viewModel.doPaymentFailedApi(
                response,
                paymentMethod,
                transactionId,
                source,
                totalAmount,
                productsJson
        )
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setPaymentFailureActions(
                applicationContext,
                "N/A",
                "payment failed",
                StaticMethods.getLanguageCode(applicationContext),
                paymentMethod,
                "N/A"
            )
        }
    }

    /**
     * Runs after the phone check. It records the title for the retry dialog and dismisses any open
     * retry dialog. It goes on only when a network is available; otherwise StaticMethods.retry is
     * shown. Each branch that starts a payment sets paymentMethod first, because
     * startGatewayPayment and onActivityResult read it.
     */
    fun startPaymentFlow(paymentGatewayKey: String, title: String) {
        selectedTitle = title
        if (paymentDialog?.isShowing == true) {
            paymentDialog!!.dismiss()
        }
        if (paymentGatewayKey != "razorPay") {
            razorPaySelected = false
        }
        val isConnected = StaticMethods.isNetworkAvailable(this)
        if (isConnected) {
            binding.progressPayment.visibility = View.VISIBLE
            when (paymentGatewayKey) {
                "paytm" -> {
                    paymentMethod = "paytm"
                    startGatewayPayment()
                }
                "razorPay" -> {
                    razorPaySelected = true
                    // After a razorPay failure, the next razorPay pick shows a dialog with the
                    // failed option on top and the other options below, instead of paying.
                    // retryPending is then cleared, so the pick after that pays directly.
                    if (retryPending) {
                        binding.progressPayment.visibility = View.GONE

                        val binding = PaymentRetryDialogBinding.inflate(layoutInflater)
                        val builder = AlertDialog.Builder(this)
                        builder.setView(binding.root)

                        val list = viewModel.getPaymentOptions()
                        for (item in list) {
                            if (item.title == selectedTitle) {
                                (binding.ivFailedPg as ImageView).setImageDrawable(item.img)
                                binding.tvPgHeading.text = item.title
                                (binding.tvPgDescription as TextView).text = item.description
                                // Breaking right after the remove keeps the loop from advancing
                                // over a list that was just modified.
                                list.remove(item)
                                break
                            }
                        }

                        // Uses a new adapter rather than the injected one; tapping the selected
                        // option only dismisses the dialog.
                        val adapter = PaymentOptionAdapter()
                        val linearLayoutManager =
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        (binding.paymentFailRecyclerView as RecyclerView).apply {
                            layoutManager = linearLayoutManager
                            this.adapter = adapter
                        }
                        adapter.setItems(list)
                        binding.selectedPgOption.setOnClickListener {
                            if (paymentDialog != null) paymentDialog!!.dismiss()
                        }
                        builder.setNegativeButton("Cancel") { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        paymentDialog = builder.create()
                        paymentDialog!!.setCanceledOnTouchOutside(true)
                        paymentDialog!!.setCancelable(true)
                        paymentDialog!!.show()
                        retryPending = false

                    } else {
                        // The first payment card decides the gateway. For ["payU", "razorPay"],
                        // paymentMethod becomes "payU" and PayU starts; for an empty list it
                        // becomes "razorPay" and the gateway flow starts.
                        val payuOptionAvailable = paymentCards.size

                        paymentMethod = if (payuOptionAvailable > 0) paymentCards[0] else "razorPay"


                        if (paymentCards.size > 0 && paymentCards[0] == "payU") {
                            startPayUPayment()
                        } else {
                            startGatewayPayment()
                        }
                    }
                }
                "payUSD" -> {
                    // "payUSD" starts the gateway flow with paymentMethod "razorPay".
                    paymentMethod = "razorPay"
                    startGatewayPayment()
                }
                "payU" -> {
                    paymentMethod = "payU"
                    startPayUPayment()

                }
                "upi" -> {
                    paymentMethod = "upi"
                    startGatewayPayment()
                }
                "googlePay" -> {

                    paymentMethod = "googlePay"
                    startGatewayPayment()
                }
            }
        } else {
            StaticMethods.retry(this@CheckoutActivity, binding.paymentRecyclerView)
        }
    }

    /**
     * Carts with "PCOL" or "PPOL" go to ShippingDetailsActivity, with the transaction id sent as
     * both orderid and txnid; every other cart is recorded as a finished purchase right away. If
     * both types are present, "PPOL" wins. The user name comes from the last cart item with that
     * sku, or stays "" when none matches.
     */
    fun openShippingDetails(response: String, paymentMethod: String, transactionId: String) {
        binding.progressPayment.visibility = View.VISIBLE
        if (productTypes.contains("PCOL") || productTypes.contains("PPOL")) {
            if (productTypes.contains("PPOL")) {
                productSku = "PPOL"
            }
            var username = ""
            if (!cartItems.isNullOrEmpty()) {
                for (i in cartItems!!.indices) {
                    if (productSku == cartItems!![i].productSku) {
                        username = cartItems!![i].userProfile
                    }
                }
            }
            binding.progressPayment.visibility = View.GONE
            val shippingIntent = Intent(this, ShippingDetailsActivity::class.java)
            shippingIntent.putExtra("sku", productSku)
            shippingIntent.putExtra("orderid", transactionId)
            shippingIntent.putExtra("txnid", transactionId)
            shippingIntent.putExtra("userName", username)
            shippingIntent.putExtra("transactionResponse", response)
            shippingIntent.putExtra("pg", paymentMethod)
            startActivity(shippingIntent)
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        } else {
            recordPaymentSuccess(response, transactionId, paymentMethod, "", false)
        }
    }

    /**
     * Reports the result and calls the success API before showing the dialog. The
     * cumulative-purchase and report saves both use cartItems, and the wallet total is observed
     * last, with the computed cashback handed to CashBackObserver.
     */
    fun recordPaymentSuccess(
        response: String,
        transactionId: String,
        paymentMethod: String,
        productName: String,
        isAstroVedaPurchase:Boolean
    ) {

        viewModel.callPaymentResponseHelper(
                "success",
                transactionId, paymentMethod, response, paymentParams, totalAmount, productsJson,
                productTypes, walletBalance, cashbackAmount)

        viewModel.doPaymentSuccessApi(totalAmount, paymentMethod, transactionId, response, productsJson,isAstroVedaPurchase, productName)
        var txt = String.format(
                resources.getString(R.string.payment_success_reports),
                resources.getString(R.string.purchase_dialog_title),
                viewModel.email, transactionId
        )
        // Cashback is the offer percentage of the total, rounded to two decimals by
        // DecimalFormat's half-even rounding. For example, 10 percent of 499 gives 49.9, and 15
        // percent of 333.33 gives 49.9995, which is formatted as "50" and parsed back to 50.0.
        // Coupon buyers use the subscribed-user percentage; others use the normal-user one,
        // converted with toInt.
        val actualAmount = totalAmount.toDouble()
        var cashBackAmt = 0.0
        if (SharedPreferenceMethods.getBoolean(this, "couponPurchaseActive")) {
            val formatter = DecimalFormat("#.##", AppConstants.englishSymbols)
            val offerPercentage = StaticMethods.getOfferPercentageSubscribedUser()
            cashBackAmt = formatter.format((offerPercentage.toDouble() * actualAmount) / 100)
                    .toDouble()

        } else {
            val formatter = DecimalFormat("#.##", AppConstants.englishSymbols)
            val offerPercentage = StaticMethods.getOfferPercentageNormalUser()
            cashBackAmt = formatter.format((offerPercentage.toInt() * actualAmount) / 100)
                    .toDouble()

        }
        var amount = cashBackAmt.toString()
        if (SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails") != "")
            SharedPreferenceMethods.removeSharedPreference(this, "couponDetails")

        // Both the cumulative save and the later report save take the whole cartItems list as it
        // stands at this point.
        viewModel.saveCumulativePurchase(cartItems)
        binding.progressPayment.visibility = View.GONE

        val binding_ = CongratulationsDialogBinding.inflate(layoutInflater)
        @SuppressLint("InflateParams") val dialogLayout = binding_.root as View
        val dialog = Dialog(this)

        dialog.window?.setBackgroundDrawableResource(R.color.transparent)

        val wallet_icon = getString(R.string.rupee_symbol)
        val congratText =
            "${resources.getString(R.string.congratulation_text)} $wallet_icon$amount ${resources.getString(
                R.string.in_wallet
            )}"

        dialog.setContentView(dialogLayout)
        (binding_.titleText as TextView).text = congratText
        (binding_.messageText as TextView).text = txt
        (binding_.readButton as TextView).text = getString(R.string.ok)
        (binding_.readButton as View).setOnClickListener {
            finish()

        }


        dialog.show()
        viewModel.savePurchaseReports(cartItems)

        // Observed for this activity's lifecycle; the cashback passed here is the rounded double,
        // not the string shown in the dialog.
        viewModel.doTotalWalletApi().observe(this, CashBackObserver(this, transactionId, cashBackAmt))
    }

    /**
     * Parses a response of &-separated key=value pairs and matches keys case-insensitively. For
     * "txnId=T1&Status=SUCCESS&txnRef=R9", status becomes "success" and transactionId becomes
     * "R9"; if both ApprovalRefNo and txnRef appear, the later one wins. Only status "success"
     * counts, and the first entry must be non-null.
     */
    fun parseUpiResponse(paymentResults: ArrayList<String?>) {

        val strResponse = paymentResults[0]
        val nameValuePairs = strResponse!!.split("&").toTypedArray()
        var status = ""
        var transactionId: String? = ""

        for (name in nameValuePairs) {
            // split("=") also cuts at later '=' signs, so a value that contains '=' keeps only the
            // part before the second one.
            val fields = name.split("=").toTypedArray()
            if (fields.size >= 2) {
                if (fields[0].lowercase(Locale.ROOT) == "Status".lowercase(Locale.ROOT)) {
                    status = fields[1].lowercase(Locale.ROOT)
                } else if (fields[0].lowercase(Locale.ROOT) == "ApprovalRefNo".lowercase(Locale.ROOT) ||
                        fields[0].lowercase(Locale.ROOT) == "txnRef".lowercase(Locale.ROOT)) {
                    transactionId = fields[1]
                }
            }
        }

        val gPayIdentification = getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE)
            .getString("gPayIdentification", null)

        when (status) {
            "success" -> {
                // When the status is success but the response has no id, the saved
                // gPayIdentification preference is used; if that is also absent, the cast to
                // String throws.
                if (transactionId == "") {
                    transactionId = gPayIdentification
                }
                openShippingDetails(strResponse, "upi", transactionId as String)
            }
            else -> {
                markPaymentFailed("", "upi", "")
                showPaymentFailed()
            }
        }
    }

    /**
     * Runs setup in this order: the bindings and content view, the static instance, the amounts
     * from the extras, the Razorpay preload, the toolbar, the payment cards, the options list and
     * the cart observer. The progress show and dismiss actions are launched on the main dispatcher
     * around this work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        toolbarBinding = ActivityCheckoutBinding.bind(binding.root)
        summaryBinding = ActivityCheckoutBinding.bind(binding.root)
        footerBinding = PaymentFailedBinding.bind(binding.root)

        val view: View = binding.root
        setContentView(view)
        CheckoutActivityHolder.checkoutActivity = this

        lifecycleScope.launch(Dispatchers.Main) {
            CheckoutProgressVisibleAction(this@CheckoutActivity).execute()

        }

        StaticMethods.pickCountryCode(this)

        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // When TOTAL_AMOUNT is present, WALLET_BALANCE and CASHBACK_AMT must be too, or the !!
            // throws. The cashback is also saved as "cashbackRedeemed".
            if (bundle.containsKey("TOTAL_AMOUNT")) {
                totalAmount = bundle.getString("TOTAL_AMOUNT")!!
                walletBalance = bundle.getString("WALLET_BALANCE")!!
                cashbackAmount = bundle.getString("CASHBACK_AMT")!!
                SharedPreferenceMethods.setToSharedPreference(
                    this,
                    "cashbackRedeemed",
                    cashbackAmount
                )
            }
            if (bundle.containsKey("SKULANGJSON")) {
                skuLangJson = bundle.getString("SKULANGJSON")!!

            }
        }

        // Checkout.preload lets the Razorpay library prepare before a razorPay payment is opened.
        Checkout.preload(this)


        setSupportActionBar(toolbarBinding.toolbar)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.backarrow)
        supportActionBar!!.setTitle(resources.getString(R.string.payment_options))

        toolbarBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                closeCheckout()
            }
        })

        // parsePaymentCards also clears the list itself; if getPaymentOption's string is not valid
        // JSON, the list stays empty.
        paymentCards.clear()

        try {
            val paymentOptions =
                StaticMethods.getPaymentOption(this).toString()
            paymentOptionsJson = JSONObject(paymentOptions)
            parsePaymentCards()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            binding.apply {
                paymentRecyclerView.layoutManager = LinearLayoutManager(this@CheckoutActivity)
                paymentRecyclerView.adapter = paymentOptionsAdapter
                (summaryBinding.txtTotalAmount as TextView).text =
                    getString(R.string.rupee_symbol) + totalAmount
            }
            val options = arrayListOf<String>()
            val list = viewModel.getPaymentOptions()

            paymentOptionsAdapter.setItems(list)

            // getting cart data
            val cartEntries = viewModel.getCartEntries()


            // Cart entries are observed for this lifecycle through CheckoutCategoriesHandler,
            // wrapped in the holder's observer. A failure anywhere in this block only prints a
            // trace.
            cartEntries.observe(this, CheckoutActivityHolder.CheckoutObserverWrapper(CheckoutCategoriesHandler(this)))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // onClick reacts only to the txtCall id.
        footerBinding.callText.setOnClickListener(this)

        lifecycleScope.launch(Dispatchers.Main) {

            CheckoutProgressDismissAction(this@CheckoutActivity).execute()
        }

    }


    override fun onResume() {
        super.onResume()
        // Each resume logs an MCA_VISIT event on the IO dispatcher, with source as the third
        // value.
        lifecycleScope.launch(Dispatchers.IO) {
            val values = arrayOf("none", "scr_checkout", this@CheckoutActivity.source)
            this@CheckoutActivity.firebaseTracker.track(
                    this@CheckoutActivity, FirebaseTracker.MCA_VISIT, values
            )
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtCall -> {
                try {
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the support number filled in; if no
                    // dialer can handle it, the exception is caught and printed.
                    dialIntent.data = Uri.parse("tel:" + getString(R.string.support_number))
                    startActivity(dialIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A payment starts only once a phone number is saved and the is_whatsapp_permission_enabled
     * flag is on; otherwise a bottom sheet asks for them first. With no saved number, the checkbox
     * defaults to checked and that choice is saved at once.
     */
    override fun onPaymentSelected(paymentGatewayKey: String, title: String) {
        val phoneNumber: String? = SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber")
        val checkBoxChecked = SharedPreferenceMethods.getBoolean(this, "is_whatsapp_permission_enabled")

        if (phoneNumber == "" || !checkBoxChecked) {

            val binding = PaymentFormBinding.inflate(layoutInflater)
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(binding.root)
            val errorText = binding.termsText
            errorText.visibility = View.GONE
            val checkBox = binding.checkBox

            checkBox.visibility = View.VISIBLE

            checkBox.isChecked = checkBoxChecked
            if(phoneNumber != ""){
               binding.inputField.setText(phoneNumber)

            }
            else {
                checkBox.isChecked = true
                SharedPreferenceMethods.setBoolean(this, "is_whatsapp_permission_enabled", true)

            }

            // Saves the flag on every tap, before pay is pressed.
            checkBox.setOnClickListener {
                SharedPreferenceMethods.setBoolean(this, "is_whatsapp_permission_enabled", binding.checkBox.isChecked)
            }

            binding.paymentBtn.setOnClickListener {

                val phone: String =  binding.inputField.getText().toString()

                // Matches exactly eight digits, the first of them 5 to 9. "98765432" passes, while
                // "4876543" and "9876543210" fail and show notvalid_msg; an empty field shows
                // valid_msg instead.
                val phnRegExp =
                    (("^[5-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "[0-9]" +
                            "$").toRegex())

                when {

                    phone.matches(phnRegExp) -> {
                        // Saves the number before startPaymentFlow, so the PayU flow can read it
                        // from preferences.
                        SharedPreferenceMethods.setToSharedPreference(
                            this, "phoneNumber", phone
                        )
                        errorText.visibility = View.GONE
                        startPaymentFlow(paymentGatewayKey, title)
                        ContinuePhoneTracker(this).track()
                        dialog.dismiss()
                    }
                    phone == "" -> {
                        errorText.visibility = View.VISIBLE
                        errorText.text = getString(R.string.valid_msg)
                    }
                    else -> {
                        errorText.visibility = View.VISIBLE
                        errorText.text = getString(R.string.notvalid_msg)
                    }
                }

             }
            dialog.show()
        } else {
            startPaymentFlow(paymentGatewayKey, title)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter releases the RecyclerView's reference to the injected adapter when
        // the screen is destroyed.
        binding.paymentRecyclerView.adapter = null
     }

    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        // On a Razorpay success, p0 is forwarded as the response, but the transaction id comes
        // from the gPayIdentification preference, which must exist or the !! throws.
        openShippingDetails(
            p0!!,
            "razorPay",
            getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE).getString("gPayIdentification", null)!!
        )
    }

    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        // The response helper is called here with "failed" and again inside markPaymentFailed, so
        // it runs twice for a razorPay error.
        viewModel.callPaymentResponseHelper("failed", "", "razorPay", "failed", paymentParams, totalAmount, productsJson, productTypes, walletBalance, cashbackAmount)
        showPaymentFailed()
        markPaymentFailed("", "razorPay", "")
    }


}
