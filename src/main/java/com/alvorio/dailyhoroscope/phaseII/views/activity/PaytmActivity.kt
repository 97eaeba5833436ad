/*
 * Runs a Paytm payment screen and reports its outcome to another activity. onCreate reads the
 * stored payment identifier and the sku and amount extras, builds the transaction id from a prefix
 * string and the server user id, then requests a checksum whose LiveData is observed by
 * ResourceObserver2. Each outcome method reads the remote-config value BEN_payment_info, sends its
 * status to either CheckoutActivity or CartActivity, then finishes. A success response instead
 * logs an analytics purchase event and opens shipping details. The later methods read fields that
 * onCreate sets, so they assume onCreate has already run.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.databinding.InAppBillingBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.PaytmViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.paytm.pgsdk.c
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaytmActivity : CartHiltBaseActivity(), c {
    lateinit var binding: InAppBillingBinding
    val viewModel: PaytmViewModel by viewModels()
    /**
     * Holds "0" until v overwrites it with the response's RESPCODE, which is null when that key is
     * absent.
     */
    private var responseCode: String? = "0"
    private var sku: String? = ""
    private var txnId: String? = ""
    private var txnAmount: String? = ""
    private var payIdentification: String? = ""

    companion object {
        const val DEFAULT_INT = 0
    }

    fun reportFailed() {
        // Remote config value 1 sends the result to CheckoutActivity, anything else to CartActivity
        var BEN_payment_info = "1"
        try {
            BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
        } catch (e: Exception) {
        }
        (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
            when(this){
                1 -> CheckoutActivity.getInstance().handlePaymentResult("failed", payIdentification)
                else -> CartActivity.getInstance().handlePaymentResult("failed", payIdentification)
            }
        }
        finish()
    }

    /**
     * Reports "userCancelled" with the same remote-config routing as reportFailed, then closes
     * this screen.
     */
    override fun d() {
        var BEN_payment_info = "1"
        try {
            BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
        } catch (e: Exception) {
        }
        (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
            when(this){
                1 -> CheckoutActivity.getInstance().handlePaymentResult("userCancelled", payIdentification)
                else -> CartActivity.getInstance().handlePaymentResult("userCancelled", payIdentification)
            }
        }
        finish()
    }

    /**
     * Reports "payment_error" with the same routing; r and x report this same status.
     */
    override fun o() {
        var BEN_payment_info = "1"
        try {
            BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
        } catch (e: Exception) {
        }
        (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
            when(this){
                1 -> CheckoutActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
                else -> CartActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
            }
        }
        finish()
    }

    /**
     * super.onBackPressed runs first, and the routing sits in an outer try, so any exception,
     * including toInt failing on a non-numeric config value, is swallowed and finish is still
     * reached.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        var BEN_payment_info = "1"
        try {
            try {
                BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
            } catch (e: Exception) {
            }
            (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
                when(this){
                    1 -> CheckoutActivity.getInstance().handlePaymentResult("userCancelled", payIdentification)
                    else -> CartActivity.getInstance().handlePaymentResult("userCancelled", payIdentification)
                }
            }
        } catch (e: Exception) {
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InAppBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Mode 0 is MODE_PRIVATE; if gPayIdentification was never stored, payIdentification is
        // null and that null goes to the checksum request and every result report.
        payIdentification = this.getSharedPreferences("TRANSACTION-KEY", 0).getString("gPayIdentification", null)
        binding.progressbar.visibility = View.VISIBLE
        // The !! requires the activity to be started with extras; a missing sku or txnAmount key
        // only yields null.
        sku = intent.extras!!.getString("sku")
        txnAmount = intent.extras!!.getString("txnAmount")
        // The id is the txn_id_prefix string followed by the server user id, and customerId
        // exposes this value.
        txnId = resources.getString(R.string.txn_id_prefix) + StaticMethods.GetServerUserId(this)
        binding.progressbar.visibility = View.VISIBLE
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active; ResourceObserver2 receives this activity and the value 1.
        viewModel.generateCheckSum(payIdentification, txnId, txnAmount)
            .observe(this, ResourceObserver2(this, 1))
    }

    /**
     * Reports "payment_error" with the same routing as o.
     */
    override fun r() {
        var BEN_payment_info = "1"
        try {
            BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
        } catch (e: Exception) {
        }
        (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
            when(this){
                1 -> CheckoutActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
                else -> CartActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
            }
        }
        finish()
    }

    /**
     * Only RESPCODE "01" together with a STATUS containing "TXN_SUCCESS" counts as success; a
     * missing STATUS becomes "" through orEmpty and falls to the failed branch, as does "01" with
     * any other status.
     */
    override fun v(inResponse: Bundle) {
        responseCode = inResponse.getString("RESPCODE")
        val status: String? = inResponse.getString("STATUS")
        if (responseCode == "01" && status.orEmpty().contains("TXN_SUCCESS")) {
            // The analytics event is logged on the IO dispatcher in this activity's
            // lifecycleScope, and the finish call below does not wait for it.
            lifecycleScope.launch(Dispatchers.IO) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_ID, txnAmount)
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, sku)
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "paytm")
                FirebaseAnalytics.getInstance(this@PaytmActivity).logEvent("app_purchases", params)
            }
            var BEN_payment_info = "1"
            try {
                BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
            } catch (e: Exception) {
            }
            (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
                when(this){
                    // On success, the bundle's toString text, the route "paytm" and the ORDERID
                    // value go to openShippingDetails instead of a status report.
                    1 -> CheckoutActivity.getInstance().openShippingDetails(inResponse.toString(), "paytm", inResponse.getString("ORDERID"))
                    else -> CartActivity.getInstance().openShippingDetails(inResponse.toString(), "paytm", inResponse.getString("ORDERID"))
                }
            }
            finish()
        } else {
            var BEN_payment_info = "1"
            try {
                BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
            } catch (e: Exception) {
            }
            (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
                when(this){
                    1 -> CheckoutActivity.getInstance().handlePaymentResult("failed", payIdentification)
                    else -> CartActivity.getInstance().handlePaymentResult("failed", payIdentification)
                }
            }
            finish()
        }
    }

    /**
     * Reports "payment_error" with the same routing as o and r.
     */
    override fun x() {
        var BEN_payment_info = "1"
        try {
            BEN_payment_info = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
        } catch (e: Exception) {
        }
        (if (BEN_payment_info != "") BEN_payment_info else "1").toInt().apply {
            when(this){
                1 -> CheckoutActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
                else -> CartActivity.getInstance().handlePaymentResult("payment_error", payIdentification)
            }
        }
        finish()
    }

    /** The amount to pay, as the checksum request and the Paytm order carry it. */
    val amount: String? get() = txnAmount

    /** The customer id of the Paytm order (CUST_ID). */
    val customerId: String? get() = txnId
}
