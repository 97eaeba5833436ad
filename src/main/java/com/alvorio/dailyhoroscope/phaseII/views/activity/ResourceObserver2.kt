/*
 * Acts as a single LiveData observer shared by several screens; the integer kind chooses what
 * target is cast to and how each Resource result is handled. Kind 0 turns a checkout hash into a
 * payment: it stores the transaction reference, works out the amount and starts the flow named by
 * paymentMethod. Kind 1 builds the Paytm request from the returned checksum. Kinds 2 and 3 chain
 * banner loading after reports load, kind 4 copies the value into a Ref, and any other kind loads
 * the transit banner and then its reports. All state lives on the target.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import coil.load
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.GetHashResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportsFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.TransitReportFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class ResourceObserver2(private val target: Any, private val kind: Int) : Observer<Any?> {

    /**
     * A target that does not match its kind throws ClassCastException before any handling starts.
     */
    override fun onChanged(result: Any?) {
        when(kind){
            0 -> (target as CheckoutActivity).run {
                result as Resource<GetHashResponse>
                when (result.status) {
                    Status.SUCCESS -> {
                        // The transaction reference is stored under razorPay_taxid before any
                        // payment route is chosen; data!! throws if a SUCCESS result carries no
                        // payload.
                        SharedPreferenceMethods.setToSharedPreference(
                            this,
                            "razorPay_taxid",
                            result.data!!.ref_txnid
                        )
                        binding!!.progressPayment.visibility = View.GONE
                        // If validatePayment accepts the view model's orderId, the checkout is
                        // reset and the amount becomes the literal "1.00". Otherwise the
                        // activity's totalAmount is passed on unchanged.
                        val amount = if (checkoutRepository!!.validatePayment(viewModel.orderId)) {
                            checkoutRepository!!.resetCheckout()
                            "1.00"
                        } else {
                            totalAmount
                        }
                        // Keys that are missing from paymentParams yield null. Of these three
                        // values, only skuList reaches a payment call, and only the Google Pay
                        // one.
                        val skuList = paymentParams["skuList"]
                        val languageList = paymentParams["languageList"]
                        val productNameList = paymentParams["productNameList"]

                        val googlePayReference = getSharedPreferences(
                            "TRANSACTION-KEY", Activity.MODE_PRIVATE
                        )
                        // This value is null when the TRANSACTION-KEY preferences hold no
                        // gPayIdentification entry; both the UPI and Google Pay calls receive it
                        // as it is.
                        val gPayIdentification = googlePayReference.getString(
                            "gPayIdentification", null
                        )

                        val projectName = resources.getString(R.string.app_name_english) + " report_purchase"
                        // run is inline, so each return leaves onChanged right after its payment
                        // flow starts. Any other paymentMethod value falls through to
                        // openShippingDetails with three empty strings.
                        when(paymentMethod){
                            "upi" -> {
                                paymentRepository!!.startUpiPayment(this, gPayIdentification, amount)
                                return
                            }
                            "paytm" -> {
                                paymentRepository!!.startPaytmPayment(this, source, amount)
                                return
                            }
                            "razorPay" -> {
                                paymentRepository!!.startRazorpayPayment(this, projectName, amount)
                                return
                            }
                            "googlePay" -> {
                                paymentRepository!!.startGooglePayPayment(this, gPayIdentification, projectName, amount, skuList)
                                return
                            }
                            else -> {
                                openShippingDetails("", "", "")
                            }
                        }

                    }
                    Status.ERROR -> {
                        // On error the payment progress is hidden and a long network-error
                        // snackbar is shown, and no payment is started.
                        binding!!.progressPayment.visibility = View.GONE
                        Snackbar.make(binding!!.root, getString(R.string.network_error), Snackbar.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            1 -> (target as PaytmActivity).run {
                result as Resource<String>
                when (result.status) {
                    Status.SUCCESS -> {
                        (binding.progressbar as ProgressBar).visibility = View.GONE
                        val checksum = result.data
                        // The order id is read from the payTm_taxid preference, and the same value
                        // goes into both ORDER_ID and the callback address.
                        val orderId = SharedPreferenceMethods.getFromSharedPreference(this, "payTm_taxid")
                        val callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$orderId"
                        val service = com.paytm.pgsdk.b_2.a()
                        // amount, customerId and viewModel.email come straight from the activity;
                        // the map allows null values, so missing ones are passed on as null.
                        val params = HashMap<String, String?>()
                        params["MID"] = "YOUR_PAYTM_MID"
                        params["ORDER_ID"] = orderId
                        params["CUST_ID"] = customerId
                        params["CHANNEL_ID"] = "WAP"
                        params["TXN_AMOUNT"] = amount
                        params["WEBSITE"] = "YOUR_PAYTM_WEBSITE"
                        params["CALLBACK_URL"] = callbackUrl
                        params["EMAIL"] = viewModel.email
                        params["CHECKSUMHASH"] = checksum
                        params["INDUSTRY_TYPE_ID"] = "Retail"
                        val order = com.paytm.pgsdk.a_2(params)
                        // Attaches the order to the payment service and caches its merchant and order ids
                        synchronized(service) {
                            service.a = order
                            if (service.a.a != null) {
                                service.e = service.a.a["MID"]
                                service.f_3 = service.a.a["ORDER_ID"]
                            }
                        }
                        service.d(this, this)
                    }
                    Status.ERROR -> {
                        (binding.progressbar as ProgressBar).visibility = View.GONE
                        Snackbar.make(binding.root, getString(R.string.network_error), Snackbar.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            2 -> (target as ComboReportsFragment).run {
                result as Resource<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        // On success the no-data text is hidden, a kind-1 ResourceObserver is
                        // attached to the banner LiveData before loadBannerDetails runs, and the
                        // refresh spinner stops. Each success adds one more observer.
                        binding!!.noDataText.visibility = View.GONE
                        viewModel.bannerLiveData.observe(viewLifecycleOwner, ResourceObserver(this, 1))
                        viewModel.loadBannerDetails()
                        binding!!.swipeContainer.isRefreshing = false
                    }
                    Status.ERROR -> {
                        binding!!.swipeContainer.isRefreshing = false
                        binding!!.noDataText.visibility = View.VISIBLE
                        // LauncherActivity.getInstance()!! throws if no launcher instance is
                        // available when the error arrives.
                        StaticMethods.retry(mContext, LauncherActivity.getInstance()!!.getToolbarTitle())
                    }
                    else -> {}
                }
            }
            3 -> (target as PremiumReportFragment).run {
                result as Resource<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        // This mirrors kind 2, but it attaches a kind-2 ResourceObserver and
                        // passes context instead of mContext when it retries.
                        binding!!.noDataText.visibility = View.GONE
                        viewModel.bannerLiveData.observe(viewLifecycleOwner, ResourceObserver(this, 2))
                        viewModel.loadBannerDetails()
                        binding!!.swipeContainer.isRefreshing = false
                    }
                    Status.ERROR -> {
                        binding!!.swipeContainer.isRefreshing = false
                        binding!!.noDataText.visibility = View.VISIBLE
                        StaticMethods.retry(context, LauncherActivity.getInstance()!!.getToolbarTitle())
                    }
                    else -> {}
                }
            }
            // Here the observer only holds a value: each emission overwrites the Ref's element
            // with the latest nullable Int.
            4 -> (target as Ref.ObjectRef<Int?>).element = result as Int?
            else -> (target as TransitReportFragment).run {
                result as Resource<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        // The banner image is loaded only on success, but observeReports runs on
                        // both success and error, so reports load even when the banner fails.
                        binding!!.bannerImage.load(result.data)
                        observeReports()
                    }
                    Status.ERROR -> observeReports()
                    else -> {}
                }
            }
        }
    }
}
