/*
 * Turns a cart result into a payment launch: on SUCCESS the returned JSONArray becomes the
 * activity's cartArray and, when non-empty, the progress bar and any open payment dialog are reset
 * before the flow for the constructor's paymentMethod starts. It works through activity state
 * (selectedTitle, paymentMethod, razorPayEnabled, paymentDialog, showPaymentDialog) that startPayU
 * and startPayment use afterwards. For "razorPay", a pass while showPaymentDialog is true builds a
 * retry dialog of other options instead of paying, then clears the flag so the next pass pays
 * directly.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.PaymentRetryDialogBinding
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse
import com.alvorio.dailyhoroscope.phaseII.utils.ClickActionListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray

class PaymentResponseHandler(
    private val activity: CartActivity,
    private val paymentMethod: String,
    private val selectedTitle: String
) :
    Function1<Resource<Any?>, Unit> {
    override fun invoke(p1: Resource<Any?>) {
        when (p1.status) {
            Status.SUCCESS -> {
                // The cast requires data to be a JSONArray; anything else throws
                // ClassCastException before cartArray changes.
                activity.cartArray = p1.data as JSONArray
                // An empty array still replaces cartArray but leaves the progress bar, dialog and
                // payment fields untouched.
                if (activity.cartArray!!.length() > 0) {
                    val jsonObject = activity.cartArray!!.getJSONObject(activity.cartArray!!.length() - 1)
                    if (jsonObject.has("rptLang") && jsonObject.has("sku")) {
                        jsonObject.getString("rptLang")
                    }
                    activity.binding!!.progressBar.visibility = View.GONE
                    activity.selectedTitle = selectedTitle
                    // Dismisses a dialog left from an earlier razorPay pass so it does not stay
                    // open while the next flow starts.
                    activity.paymentDialog?.let {
                        if (it.isShowing) {
                            activity.paymentDialog?.dismiss()
                        }
                    }
                    // razorPayEnabled is cleared for every other method and set true only in the
                    // online razorPay branch, so an offline razorPay pass keeps whatever value it
                    // had.
                    if (paymentMethod != "razorPay")
                        activity. razorPayEnabled = false

                    if ( StaticMethods.isNetworkAvailable(activity)) {
                        activity.binding!!.progressBar.visibility = View.VISIBLE
                        // Each branch records the method the activity will pay with before calling
                        // its start method; a paymentMethod matching no branch starts nothing and
                        // leaves the progress bar showing.
                        when (paymentMethod) {
                            "payU" -> {
                                activity.paymentMethod = "payU"
                                activity.startPayU()
                            }
                            "razorPay" -> {
                                activity. razorPayEnabled = true
                                // No payment starts on this pass, which is why the progress bar is
                                // hidden again right away.
                                if (activity.showPaymentDialog) {
                                    activity.binding!!.progressBar.visibility = View.GONE
                                    val paymentRetryDialogBinding =
                                        PaymentRetryDialogBinding.inflate(activity.layoutInflater)
                                    val builder = AlertDialog.Builder(activity)
                                    builder.setView(paymentRetryDialogBinding.root)
                                    val finalOptions: List<PaymentOptionResponse>

                                    finalOptions = activity.checkoutViewModel.getPaymentOptions()

                                    // Both start as "1"; if reading the remote config value
                                    // throws, lastDate keeps "1".
                                    var lastDate: String = "1"
                                    var defaultValue = "1"
                                    try {
                                        lastDate =
                                            FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                                    } catch (e: java.lang.Exception) {
                                    }

                                    // A value of exactly 2 selects getPaymentOptions, and any
                                    // other integer, or an empty value through defaultValue "1",
                                    // selects getPaymentOptionsAlternate: "2" gives the primary
                                    // list, "3" the alternate. The value must parse as an integer.
                                    val finalOptions1: MutableList<PaymentOptionResponse> =
                                        if (lastDate != "") {
                                            if (Integer.parseInt(lastDate) == 2) {
                                                activity.checkoutViewModel.getPaymentOptions()
                                            } else {
                                                activity.checkoutViewModel.getPaymentOptionsAlternate()
                                            }
                                        } else {
                                            if (Integer.parseInt(defaultValue) == 2) {
                                                activity.checkoutViewModel.getPaymentOptions()
                                            } else {
                                                activity.checkoutViewModel.getPaymentOptionsAlternate()
                                            }
                                        }

                                    val size = finalOptions1.size
                                    // The first option whose title equals the selected title fills
                                    // the dialog header and is taken out of the list, so the list
                                    // shows only the other choices; with no match the header keeps
                                    // its layout content and the list is shown whole.
                                    for (i in 0 until size) {
                                        if (finalOptions1[i].title == activity.selectedTitle) {
                                            (paymentRetryDialogBinding.ivFailedPg as ImageView).setImageDrawable(
                                                finalOptions1[i].img
                                            )
                                            paymentRetryDialogBinding.tvPgHeading.text =
                                                finalOptions1[i].title
                                            (paymentRetryDialogBinding.tvPgDescription as TextView).text =
                                                finalOptions1[i].description
                                            finalOptions1.remove(finalOptions1[i])
                                            // The break is needed: after remove the list is one
                                            // shorter than size, so continuing would index past
                                            // its end.
                                            break
                                        }
                                    }

                                    val adapter = PaymentOptionAdapter()
                                    val layoutManager = LinearLayoutManager(
                                        activity,
                                        RecyclerView.VERTICAL,
                                        false
                                    )
                                    (paymentRetryDialogBinding.paymentFailRecyclerView as RecyclerView).layoutManager = layoutManager
                                    (paymentRetryDialogBinding.paymentFailRecyclerView as RecyclerView).adapter = adapter
                                    adapter.setItems(finalOptions1)

                                    paymentRetryDialogBinding.selectedPgOption.setOnClickListener(
                                        ClickActionListener(
                                            2,
                                            activity,
                                            paymentRetryDialogBinding
                                        )
                                    )
                                    builder.setNegativeButton(
                                        "Cancel",
                                        DialogActionListener(1)
                                    )
                                    // Storing the dialog lets a later pass dismiss it, and
                                    // clearing showPaymentDialog sends the next razorPay result to
                                    // the direct payment branch.
                                    val ad = builder.create()
                                    activity.paymentDialog = ad
                                    activity.paymentDialog?.setCanceledOnTouchOutside(true)
                                    activity.paymentDialog?.setCancelable(true)
                                    activity.paymentDialog?.show()
                                    activity.showPaymentDialog = false
                                } else {

                                    // The first entry of availableMethods picks the gateway, with
                                    // razorPay when the list is empty: ["payU", "upi"] calls
                                    // startPayU, while [] or ["upi"] calls startPayment.
                                    var defaultPaymentMethod: String = "razorPay"
                                    if (activity.checkoutViewModel.availableMethods.size > 0) {
                                        if (activity.checkoutViewModel.availableMethods.size > 0) {
                                            defaultPaymentMethod = activity.checkoutViewModel.availableMethods[0]
                                        }
                                    }

                                    activity.paymentMethod = defaultPaymentMethod

                                    if (defaultPaymentMethod == "payU") {
                                        activity.startPayU()
                                    } else {
                                        activity.startPayment()
                                    }
                                }
                            }

                            "upi" -> {
                                activity.paymentMethod = "upi"
                                activity.startPayment()
                            }
                            "payUSD" -> {
                                // payUSD is recorded as razorPay and pays through the same
                                // startPayment path.
                                activity.paymentMethod = "razorPay"
                                activity.startPayment()
                            }
                            "paytm" -> {
                                activity.paymentMethod = "paytm"
                                activity.startPayment()
                            }
                            "googlePay" -> {
                                activity.paymentMethod = "googlePay"
                                activity.startPayment()
                            }
                        }
                    } else {
                        // Offline, no payment starts; the retry view goes to StaticMethods.retry
                        // and the progress bar stays hidden.
                        StaticMethods.retry(activity, activity.retryBinding!!.retryView)
                    }
                }
            }

            else -> {}
        }
    }
}
