/*
 * Collects and checks a shipping address after a payment, then passes it on to the payment flow.
 * onCreate reads the order details from the intent extras and fills the form. The proceed click
 * checks each field, builds a one-entry address payload and hands it, with the stored transaction
 * response, order id and gateway, to CheckoutActivity or CartActivity. A remote config value picks
 * which of the two receives it, and then the screen closes. The back button shows a warning dialog
 * once before it lets the user leave.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ActivityShippingAddressBinding
import com.alvorio.dailyhoroscope.databinding.DialogSuccessPurchaseBinding
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.json.JSONObject

class ShippingDetailsActivity : ShippingDetailsBaseActivity(), View.OnClickListener {
    
    /* ──────────────────────────  P r o p e r t i e s  ───────────────────────── */

    companion object { const val DEFAULT_INT = 0 } 

    lateinit var binding: ActivityShippingAddressBinding
    var sku: String = ""
    var orderId: String = ""
    var userName: String = ""
    var transactionResponse: String = ""
    var paymentGateway: String = ""
    lateinit var checkoutRepository: CheckoutRepository

    private val viewModel by viewModels<CheckoutViewModel>()
    private var jsonArray = JSONArray()
    private var array = ArrayList<HashMap<String, String>>()
    private var map = HashMap<String, String>()
    private var list = ArrayList<HashMap<String, String>>()
    private var addressWarningShown = false

    /* ────────────────────────────  L i f e c y c l e  ────────────────────────────── */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShippingAddressBinding.inflate(layoutInflater).also { setContentView(it.root) }

        try {
            // The spinner is hidden again at the end of the try, so any exception before then
            // leaves it visible.
            binding.paymentprogress.visibility = View.VISIBLE
            
            // If the intent has no extras, the !! throws and the catch below skips all remaining
            // setup, including the toolbar and the proceed listener.
            intent.extras!!.run {
                sku = getString("sku") ?: ""
                orderId = getString("orderid") ?: ""
                if (containsKey("SKULANGJSON")) getString("SKULANGJSON")
                // The "userName" extra is a JSON object string, and only its "name" key is used. A
                // malformed value throws JSONException, so the later extras stay empty.
                if (containsKey("userName")) userName = JSONObject(getString("userName") ?: "").getString("name")

                if (containsKey("price")) getString("price")
                paymentGateway = getString("pg") ?: ""
                transactionResponse = getString("transactionResponse") ?: ""
            }

            setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationIcon(R.drawable.backarrow)
            supportActionBar!!.title = resources.getString(R.string.shipping_address)
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }

            binding.btnProceed.setOnClickListener(this)
            populateFields()
            binding.paymentprogress.visibility = View.GONE
        } catch (e: Exception) { e.printStackTrace() }
    }

    /* ───────────────────────────────  H e l p e r s  ─────────────────────────────── */

    fun populateFields() {
        // The heading joins the shipping-address title with the product label that StaticMethods
        // returns for the current sku.
        binding.addressTitleTxt.text = "${resources.getString(R.string.shipping_address_title)} ${StaticMethods.getSkuProducts(this, sku)}"
        // The mobile field is filled in advance from the stored "phoneNumber" preference, so the
        // user can keep or edit it.
        binding.etMobile.setText(SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber"))
        binding.etName.setText(userName)

        // While the address field has focus, keep the parent from intercepting its touch events.
        binding.etAddress.setOnTouchListener { v, event ->
            if (binding.etAddress.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK removes the pointer-index bits before the comparison. A scroll
                // action lets the parent intercept again and is consumed here, while every other
                // event returns false so the EditText handles it normally.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    /**
     * fail returns Unit, so the checks in onClick can write `return fail(...)` and stop at the
     * first bad field.
     */
    fun fail(field: TextInputEditText, message: String) {
        StaticMethods.showCustomToast(this, field, message)
        field.requestFocus()
    }

    /* ──────────────────────────────  O v e r r i d e s  ────────────────────────── */

    override fun onBackPressed() {
        // The first back press shows the warning dialog; a later one leaves the screen.
        if (addressWarningShown) {
            super.onBackPressed()
        } else {
            // The flag is set before the dialog is shown and is never reset. The warning therefore
            // appears once per activity instance, and dismissing it does not close the screen.
            addressWarningShown = true
            showAddressWarningDialog()
        }
    }

    /* ───────────────────────────────  L i s t e n e r s  ──────────────────────────── */

    override fun onClick(v: View?) {
        // When offline, none of the checks run, and StaticMethods.retry is handed the btnpayment
        // view.
        if (StaticMethods.isNetworkAvailable(this)) {
            if (v?.id == R.id.btnProceed) {
                val array = ArrayList<HashMap<String, String>>()
                val map = HashMap<String, String>()

                // Validation: stop at the first invalid field
                if (binding.etName.text.toString().trim().length < 2)      return fail(binding.etName, resources.getString(R.string.name_error))
                if (!StaticMethods.isValidName(binding.etName.text.toString().trim())) return fail(binding.etName, resources.getString(R.string.name_validation_message))
                if (binding.etAddress.text.toString().trim().length < 2)  return fail(binding.etAddress, resources.getString(R.string.address_error))
                if (binding.etDistrict.text.toString().trim().length < 2) return fail(binding.etDistrict, resources.getString(R.string.district_error))
                if (binding.etState.text.toString().trim().length < 2)    return fail(binding.etState, resources.getString(R.string.state_error))
                // An empty pincode is caught first, so it gets its own message before the length
                // rule.
                if (binding.etPincode.text.toString().trim().isEmpty())         return fail(binding.etPincode, resources.getString(R.string.pincode_error))
                // Only a minimum length is checked. "56001" (5 characters) fails, while "560001"
                // and anything longer passes.
                if (binding.etPincode.text != null && binding.etPincode.text.toString().trim().length < 6) return fail(binding.etPincode, resources.getString(R.string.pincode_validation_error))
                if (binding.etMobile.text.toString().trim().isEmpty())      return fail(binding.etMobile, resources.getString(R.string.mobile_error))
                if (!StaticMethods.isValidPhone(binding.etMobile.text.toString().trim()))  {
                    return fail(binding.etMobile, resources.getString(R.string.mobile_err))
                }

                // Build payload
                map.apply {
                    // The checks above use trimmed text, but these values are stored untrimmed.
                    // The company name is never checked and may be empty.
                    this["name"] = binding.etName.text.toString()
                    this["comapny_name"] = binding.etCompanyName.text.toString()
                    this["address"] = binding.etAddress.text.toString()
                    this["district"] = binding.etDistrict.text.toString()
                    // The "street_name" key holds the text of the state field, and the keys must
                    // match what the receiver expects as written.
                    this["street_name"] = binding.etState.text.toString()
                    this["pin"] = binding.etPincode.text.toString()
                    this["contact_number"] = binding.etMobile.text.toString()
                }
                // The payload is a list with one map, which getGsonInput turns into a JSON string.
                array.add(map)

                val tr = transactionResponse
                val payloadJson = StaticMethods.getGsonInput(array)
                val pg = paymentGateway
                // The default "1" is kept when the remote config value is empty or reading it
                // throws. Any non-empty string replaces it.
                var processValue = "1"
                try {
                    val isSubscription = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                    if (isSubscription != "") processValue = isSubscription
                } catch (e: Exception) {
                    // Keep the default value
                }

                // Launch payment
                if (processValue.toInt() == 1) {
                    // getInstance returns a shared instance of that activity. Any exception from
                    // the call is only printed.
                    val activity = CheckoutActivity.getInstance()
                    try {
                        activity.recordPaymentSuccess(tr, orderId, pg, payloadJson, true)
                    } catch (e: Exception) { e.printStackTrace() }
                } else {
                    val activity = CartActivity.getInstance()
                    try {
                        activity.startCartPayment(tr, orderId, pg, payloadJson, true)
                    } catch (e: Exception) { e.printStackTrace() }
                }
                // The screen closes whether or not the hand-off call threw.
                finish()
            }
        } else {
            StaticMethods.retry(this, binding.btnpayment)
        }
    }

    /**
     * The dialog reuses the success-purchase layout with the title and text replaced by the
     * shipping warning.
     */
    fun showAddressWarningDialog() {

        // Inflate the custom layout
        val dialogBinding = DialogSuccessPurchaseBinding.inflate(layoutInflater)
        val okbuttonCard = dialogBinding.btnSubmit
        val txtdes = dialogBinding.txtdes
        val txtTitle = dialogBinding.txttitle

        // Create a dialog with a transparent background
        val dialog = Dialog(this).apply {
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            window?.setBackgroundDrawableResource(R.color.transparent)
            setContentView(dialogBinding.root)
            txtTitle.text = resources.getString(R.string.shipping_address_warning_title)
        }
        txtdes.text = resources.getString(R.string.shipping_address_warning)

        okbuttonCard.setOnClickListener {
            // The OK button only closes the dialog. Leaving the screen needs another back press,
            // which the flag in onBackPressed now allows.
            dialog.dismiss()
        }

        // Show the dialog
        dialog.show()
    }
}
