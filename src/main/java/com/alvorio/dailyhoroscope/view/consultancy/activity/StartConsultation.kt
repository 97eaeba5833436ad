/*
 * Runs the consultation checkout screen for one astrologer service and turns the user's city,
 * occupation, mobile number and query into a cart entry. The activity takes its service details
 * from intent extras, or from a JSON deep link, shows them, requests prices, and checks the form
 * when the payment button is clicked. Form values, prices and service identifiers live in
 * companion-object fields so that the static startPurchase and restoreConsultation can use them,
 * which means populateScreen and readFormFields must fill them first. Depending on a FirebaseAuth
 * check, a valid click either starts the purchase at once or saves the form as JSON under
 * consultationData and shows an account selection dialog. A Google sign-in result from that dialog
 * is handled in onActivityResult.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import coil.request.ImageRequest

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.auth.api.Auth
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import coil.Coil

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONObject

/**
 * The activity is its own click listener. The payment button and the change-user icon both reach
 * onClick once populateScreen and updateUserImage register them.
 */
class StartConsultation : CartMenuActivity() {
    private lateinit var changeUserImageView: ImageView
    private lateinit var astrologerNameView: TextView
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var astrologerImageView: ImageView
    private lateinit var serviceNameView: TextView
    private lateinit var servicePriceView: TextView
    private lateinit var languageView: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Holds the source of the service details. When a deep link is present, init replaces it with
     * a bundle rebuilt from the JSON. readFormFields dereferences it with !!, so init must have
     * run first.
     */
    private var extras: Bundle? = null
    /**
     * Is non-empty only when the screen was opened from a deep link, and exitToLauncher uses that
     * to decide whether to reopen the launcher.
     */
    private var deepLinkData: String = ""

    /**
     * Is read from the "servicePrice" extra in populateScreen, registered for serviceSku through
     * StaticMethods.setProductPrice, and shown after an "Rs." prefix.
     */
    private var servicePrice: String? = ""

    //--------fields---------------------------------------------
    lateinit var mobileField: EditText
    private lateinit var occupationField: EditText
    lateinit var cityField: TextInputEditText
    lateinit var queryField: EditText

    /**
     * Is assigned only when a place result arrives, and holds the address split on commas.
     */
    private lateinit var addressParts: Array<String>
    /**
     * Is the request code for SolarPlacesActivity. onActivityResult also handles 11 for the
     * autocomplete overlay and 9001 for Google sign-in.
     */
    private val placeRequestCode = 101
    private val tracker = FirebaseTracker()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.alvorio.horoscope.bengali.R.layout.consultancy_start_consultation)
        // Is kept in the companion so the static startPurchase can pass this activity to
        // StaticMethods.isSingleProductInCart.
        instance = this
        init()
        // Initializes the Places client, which the autocomplete overlay opened from
        // onActivityResult needs.
        StaticMethods.initializePlacesClient(this)
    }

    private fun init() {

        //---------binding view-----------------
        changeUserImageView = findViewById(com.alvorio.horoscope.bengali.R.id.img_change_user)
        astrologerNameView = findViewById(com.alvorio.horoscope.bengali.R.id.astrologer_name_payment)
        languageView = findViewById(com.alvorio.horoscope.bengali.R.id.txt_language)
        languageView.isSelected = true
        progressBar = findViewById(com.alvorio.horoscope.bengali.R.id.consultancy_progress)
        astrologerImageView = findViewById(com.alvorio.horoscope.bengali.R.id.img_astrologer_payment)
        serviceNameView = findViewById(com.alvorio.horoscope.bengali.R.id.txt_service_name)
        servicePriceView = findViewById(com.alvorio.horoscope.bengali.R.id.txt_service_price)
        servicePriceView.isSelected = true
        paymentButton = findViewById(com.alvorio.horoscope.bengali.R.id.btn_consult_payment)
        cityField = findViewById(com.alvorio.horoscope.bengali.R.id.txt_city)
        occupationField = findViewById(com.alvorio.horoscope.bengali.R.id.txt_occupation)
        mobileField = findViewById(com.alvorio.horoscope.bengali.R.id.txt_mobile_number)
        queryField = findViewById(com.alvorio.horoscope.bengali.R.id.txt_description)
        //---------setting toolbar-----------
        val toolbar = findViewById<Toolbar>(com.alvorio.horoscope.bengali.R.id.toolbar_start_consultation)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.setTitle(getString(com.alvorio.horoscope.bengali.R.string.start_consultation))
            it.setDisplayHomeAsUpEnabled(true)
        }
        // The toolbar up arrow takes the same exit path as the back key.
        toolbar.setNavigationOnClickListener { exitToLauncher() }
        analytics = FirebaseAnalytics.getInstance(this)
        // Assigns the companion-level preferences. restoreConsultation reads consultationData from
        // it, so it can only be used after some StartConsultation has run init.
        preferences = getSharedPreferences("sharedPreferenceHoroscope", MODE_PRIVATE)
        //------------getting extra from intent---------------------
        extras = intent.extras
        // The deep-link path is taken only when the extra exists and holds a non-null string.
        // Otherwise the intent's own extras are used unchanged.
        if (intent.hasExtra("deepLinkData") && extras!!.getString("deepLinkData") != null) {
            deepLinkData = extras!!.getString("deepLinkData")!!
            val deepLinkExtras = Bundle()
            try {
                val `object` = JSONObject(deepLinkData)
                // All six keys must be present or nothing is copied. For example, JSON without
                // "servicePrice" leaves deepLinkExtras empty, and the screen then falls through to
                // the launcher below.
                if (`object`.has("name") && `object`.has("reptLang") && `object`.has(
                        "imgUrl"
                    ) && `object`.has("consultation_type") && `object`.has("serviceName") && `object`.has(
                        "servicePrice"
                    )
                ) {
                    deepLinkExtras.putString("name", `object`.getString("name"))
                    deepLinkExtras.putString("reptLang", `object`.getString("reptLang"))
                    deepLinkExtras.putString("imgUrl", `object`.getString("imgUrl"))
                    deepLinkExtras.putString(
                        "consultation_type",
                        `object`.getString("consultation_type")
                    )
                    deepLinkExtras.putString("serviceName", `object`.getString("serviceName"))
                    deepLinkExtras.putString(
                        "servicePrice",
                        `object`.getString("servicePrice")
                    )
                }
            } catch (e: Exception) {
                // Malformed JSON is only logged. The bundle then stays empty and is handled like
                // missing keys.
                e.printStackTrace()
            }
            // The rebuilt bundle fully replaces the intent extras, so only the six copied keys are
            // available to populateScreen and readFormFields.
            extras = deepLinkExtras
            if (!extras!!.isEmpty) {
                populateScreen()
            } else {
                // With no usable deep-link data, the launcher is opened and this screen closes
                // without being populated.
                startActivity(Intent(this, LauncherActivity::class.java))
                finish()
            }


        } else {
            populateScreen()
        }
    }

    /**
     * Maps the codes passed from onActivityResult to messages. 5 and 6 each get their own string,
     * and any other value, including the 0 sent for a zero result code, shows the cancelled
     * message.
     */
    private fun showPlaceError(errorCode: Int) {
        if (errorCode == 5) Toast.makeText(
            applicationContext,
            resources.getString(com.alvorio.horoscope.bengali.R.string.place_result_error),
            Toast.LENGTH_SHORT
        ).show() else if (errorCode == 6) Toast.makeText(
            applicationContext,
            resources.getString(com.alvorio.horoscope.bengali.R.string.place_api_error),
            Toast.LENGTH_SHORT
        ).show() else Toast.makeText(
            applicationContext,
            resources.getString(com.alvorio.horoscope.bengali.R.string.place_cancelled),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Copies the visible form into the companion fields that startPurchase reads and that onClick
     * serializes, so it must run before either. serviceType is always set to "single" here.
     * residingCountry is not taken from the form and is only set by place results.
     */
    private fun readFormFields() {
        serviceType = "single"
        mobileNumber = mobileField.text.toString()
        occupation = occupationField.text.toString()
        query = queryField.text.toString()
        residingCity = cityField.text.toString()
        astrologerName = extras!!.getString("name", "")
        reportLanguage = extras!!.getString("reptLang")
    }

    /**
     * Handles the place picker (101), the autocomplete overlay (11) and Google sign-in (9001). The
     * sign-in check is a separate if, so it is tested after the place branches whatever the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == placeRequestCode) {
            // For the picker, result codes 0, 5 and 6 only show messages. Code 7 reopens selection
            // through the autocomplete overlay, and code 4 carries an "ADDRESS" string extra. Any
            // other code is ignored.
            if (resultCode == 0) {
                showPlaceError(0)
            } else if (resultCode == 5) {
                showPlaceError(5)
            } else if (resultCode == 7) {
                // Only ID, name, address and coordinates are requested from the Places
                // autocomplete, and only the address is used when it returns.
                val fields = Arrays.asList(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG
                )
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this)
                startActivityForResult(intent, 11)
            } else if (resultCode == 6) {
                showPlaceError(6)
            } else if (resultCode == 4) {
                // A null intent with code 4 does nothing, while an empty address shows the error
                // for code 5.
                if (data != null) {
                    val address = data.getStringExtra("ADDRESS")
                    if (address != null && address != "") {
                        // Splitting keeps inner empty pieces but drops trailing ones, so "Delhi,"
                        // becomes a single part.
                        addressParts = address.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // The first part is always the city. The country is the third part when
                        // there are three parts, the same single part when there is one, and the
                        // second part otherwise. For example, "Kolkata, West Bengal, India" gives
                        // Kolkata and India, "Paris, France" gives Paris and France, and "Delhi,"
                        // gives Delhi for both.
                        if (addressParts.size == 3) {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[2].trim { it <= ' ' }
                        } else if (addressParts.size == 1) {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[0].trim { it <= ' ' }
                        } else {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[1].trim { it <= ' ' }
                        }
                    } else {
                        showPlaceError(5)
                    }
                }
            }
        } else if (requestCode == 11) {
            // Any non-OK overlay result shows the result-error message. An OK result with an empty
            // address is silently ignored, unlike the picker path.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    val address = (place.address)
                    if (address != null && address != "") {
                        // Applies the same split and city/country rules as the picker's ADDRESS
                        // result to the selected Place's address.
                        addressParts = address.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (addressParts.size == 3) {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[2].trim { it <= ' ' }
                        } else if (addressParts.size == 1) {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[0].trim { it <= ' ' }
                        } else {
                            cityField.setText(addressParts[0].trim { it <= ' ' })
                            residingCountry = addressParts[1].trim { it <= ' ' }
                        }
                    }
                }
            } else {
                showPlaceError(5)
            }
        }

        //-----------------Google sign-in result----------------
        if (requestCode == 9001) {
            // A null intent gives a null result and is treated as a failed sign-in.
            val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            if (result != null && result.isSuccess) {
                // Google Sign In was successful
                val account = result.signInAccount
                var params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account")
                analytics.logEvent("anonymous_to_google_converted", params)
                // Creates the shared Google-link dialog if it is missing. The local "please wait"
                // dialog is shown only when that shared dialog is not showing and a local dialog
                // already exists without showing, so nothing local appears while progressDialog is
                // still null.
                if (StaticMethods.progressDialogGoogleLink == null) StaticMethods.showProgressDialogGoogleLink(this)
                if (!StaticMethods.progressDialogGoogleLink.isShowing) {
                    if (progressDialog != null && !progressDialog!!.isShowing) {
                        // This first assignment is replaced at once by the dialog that
                        // ProgressDialog.show creates and displays.
                        progressDialog = ProgressDialog(this)
                        progressDialog = ProgressDialog.show(
                            this,
                            null,
                            resources.getString(com.alvorio.horoscope.bengali.R.string.please_wait),
                            false,
                            true
                        )
                        progressDialog?.setCancelable(true)
                        // The dialog can be dismissed with back but not by touching outside it.
                        progressDialog!!.setCanceledOnTouchOutside(false)
                        progressDialog!!.show()
                    }
                }
                // Linking runs only when the sign-in result holds an account. It passes the
                // "consultancy_purchase" context, the current reportLanguage and the shared
                // progress dialog.
                if (account != null) HandleAnonymousLogin().linkWithCredentials(
                    account,
                    this,
                    "consultancy_purchase",
                    "",
                    reportLanguage,
                    StaticMethods.progressDialogGoogleLink
                )
            } else {
                // On failure, the shared dialog is dismissed if it is showing and a linking-failed
                // event is logged.
                if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing) StaticMethods.progressDialogGoogleLink.dismiss()
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed")
                analytics.logEvent("anonymous_login_linking_failed", params)
            }
        }
    }

    override fun onBackPressed() {
        // The back key follows the same path as the toolbar arrow.
        exitToLauncher()
    }

    override fun onClick(v: View?) {
        // Only two view ids are acted on, and clicks from any other view fall through without
        // effect.
        val vId = v?.id
        if (vId == com.alvorio.horoscope.bengali.R.id.img_change_user) {
            // Sets profileSwitchConsultancy before opening UserListAll. onResume then refreshes
            // the icon when the user comes back.
            SharedPreferenceMethods.setBoolean(this, "profileSwitchConsultancy", true)
            startActivity(Intent(this, UserListAll::class.java))
        } else if (vId == com.alvorio.horoscope.bengali.R.id.btn_consult_payment) {
            // The purchase attempt is tracked before validation, so it is logged even when a field
            // is then rejected.
            var params = arrayOf(
                tracker.getInstallSource(this),
                "scr_start_consultation",
                serviceSku
            )
            tracker.track(this, FirebaseTracker.MCA_PURCHASE_ATTEMPT, params)
            // Validation stops at the first failing field, in the order city, occupation, mobile,
            // query. It sets that field's error and moves focus to it.
            if (cityField.text.toString().trim { it <= ' ' } == "") {
                cityField.error = resources.getString(com.alvorio.horoscope.bengali.R.string.enter_city_name)
                cityField.requestFocus()
            } else if (occupationField.text.toString().trim { it <= ' ' } == "") {
                occupationField.error = resources.getString(com.alvorio.horoscope.bengali.R.string.enter_occupation)
                occupationField.requestFocus()
            } else if (Pattern.matches(
                    "[a-zA-Z]+",
                    mobileField.text.toString().trim { it <= ' ' }) || mobileField.text.toString()
                    .trim { it <= ' ' }.length <= 6 || mobileField.text.toString().trim { it <= ' ' }.length > 13
            ) {
                mobileField.error = resources.getString(com.alvorio.horoscope.bengali.R.string.enter_mobile_no)
                mobileField.requestFocus()
            } else if (queryField.text.toString().trim { it <= ' ' } == "") {
                queryField.error = resources.getString(com.alvorio.horoscope.bengali.R.string.enter_query)
                queryField.requestFocus()
            } else if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.E0()) {
                readFormFields()

                val dataMap = HashMap<String, String?>()
                dataMap["residingCity"] = residingCity
                dataMap["mobileNumber"] = mobileNumber
                dataMap["astrologerName"] = astrologerName
                dataMap["query"] = query
                dataMap["occupation"] = occupation
                dataMap["residingCountry"] = residingCountry
                dataMap["serviceType"] = serviceType
                dataMap["reportLanguage"] = reportLanguage
                val editor = getSharedPreferences("sharedPreferenceHoroscope", MODE_PRIVATE).edit()
                val gson = Gson()
                // These keys must match the ones restoreConsultation reads back.
                editor.putString("consultationData", gson.toJson(dataMap))
                editor.apply()
                StaticMethods.dialogAccountSelection(this)
            } else {
                // Otherwise the form is copied into the companion fields and the purchase starts
                // immediately.
                readFormFields()
                startPurchase(this)
            }
            // Runs after every branch, including validation failures. The continue click and the
            // MoEngage event are therefore sent each time, and astrologerName may still hold its
            // value from an earlier click or restore.
            params = arrayOf("payment_continue_to", "scr_start_consultation", serviceSku)
            tracker.track(this, FirebaseTracker.MCA_CLICK, params)
            MoEngageEventTracker.setAstrologerPayment(
                applicationContext,
                astrologerName,
                "Continue to Payment Clicked"
            )
        }
    }


    /**
     * Refreshes the change-user icon each time the screen returns, for example after UserListAll.
     */
    override fun onResume() {
        super.onResume()
        //--------check if user profile was changed----------------
        updateUserImage()
    }

    /**
     * Without a default user nothing happens and the icon gets no click listener. Gender "Male"
     * shows the boy drawable, and any other value shows the girl drawable.
     */
    protected fun updateUserImage() {
        if (StaticMethods.getDefaultUser(this) != null) {
            changeUserImageView.setOnClickListener(this)
            changeUserImageView.setImageResource(if (StaticMethods.getDefaultUser(this).userGender == "Male") com.alvorio.horoscope.bengali.R.drawable.boy_ac else com.alvorio.horoscope.bengali.R.drawable.girl_ac)
        }
    }

    /**
     * Reopens LauncherActivity only for deep-link launches, then always finishes with the
     * scale/translate transition.
     */
    private fun exitToLauncher() {
        if (deepLinkData != "") startActivity(
            Intent(
                this@StartConsultation,
                LauncherActivity::class.java
            )
        )
        finish()
        overridePendingTransition(
            com.alvorio.horoscope.bengali.R.anim.activity_open_scale,
            com.alvorio.horoscope.bengali.R.anim.activity_close_translate
        )
    }

    /**
     * Fills the screen from extras and wires the listeners, the price request and the country
     * code. It also sets serviceSku, reportLanguage, astrologerId and consultationType for
     * startPurchase.
     */
    private fun populateScreen() {
        // paymentButton is a companion field assigned in init, and the !! relies on that order.
        paymentButton!!.setOnClickListener(this)
        // serviceSku comes from the shared CurrentSelectedStaticVariables, not from the extras. It
        // keys the product name and price registration below and the pricing request.
        serviceSku = CurrentSelectedStaticVariables.serviceSku
        updateUserImage()
        val extra = extras
        if (extra != null) {
            val astrologerName = extra.getString("name")
            reportLanguage = extra.getString("reptLang")
            astrologerId = extra.getString("astrologer_Id")
            astrologerNameView.text = astrologerName
            languageView.text = reportLanguage
            // The image load is skipped once the activity is destroyed. Otherwise Coil loads
            // imgUrl into the astrologer image without blocking.
            if (!isDestroyed) {
                val imageLoader: coil.ImageLoader = Coil.imageLoader(this)
                val requestBuilder = ImageRequest.Builder(this)
                requestBuilder.data(extra.getString("imgUrl"))
                requestBuilder.target(astrologerImageView)
                imageLoader.enqueue(requestBuilder.build())
            }
            consultationType = extra.getString("consultation_type")
            val labelServicePurchased = SpannableStringBuilder(
                resources.getString(com.alvorio.horoscope.bengali.R.string.label_service_purchased) + " : " + extra.getString(
                    "serviceName"
                )
            )
            // Only the service name after the label is black. For example, if the label plus " : "
            // is 10 characters long, the span runs from index 10 to the end.
            labelServicePurchased.setSpan(
                ForegroundColorSpan(Color.rgb(0, 0, 0)),
                (resources.getString(com.alvorio.horoscope.bengali.R.string.label_service_purchased) + " : ").length,
                labelServicePurchased.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            serviceNameView.text = labelServicePurchased
            servicePrice = extra.getString("servicePrice")
            // The name is registered under the shared sku and the price under serviceSku, which
            // hold the same value after the assignment above. startPurchase reads the price back
            // through getProductPrice.
            StaticMethods.setProductName(
                CurrentSelectedStaticVariables.serviceSku,
                extra.getString("serviceName")
            )
            StaticMethods.setProductPrice(serviceSku, servicePrice)
            servicePriceView.text = " Rs. ${servicePrice}"
        }
        //---------------setting multiline scroll on query description----------------
        queryField.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While the query field has focus, the parent is told not to intercept touches so
                // the field scrolls its own lines. A scroll action hands control back to the
                // parent and is consumed.
                if (queryField.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                // Returning false leaves the event to the EditText, so typing and cursor placement
                // still work.
                return false
            }
        })
        cityField.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The picker opens only with a network connection. Otherwise StaticMethods.retry
                // is shown for the tapped view.
                if (StaticMethods.isNetworkAvailable(this@StartConsultation)) {
                    startActivityForResult(
                        Intent(
                            this@StartConsultation,
                            SolarPlacesActivity::class.java
                        ), placeRequestCode
                    )
                } else StaticMethods.retry(this@StartConsultation, view)
            }
        })

        //----------------creating listener for pricing api----------------
        PriceApiResponseListener(PriceMapListener()).getPaymentResponse(this, serviceSku)

        //---------getting country code from device---------------
        if ((CurrentSelectedStaticVariables.countryCode == "")) {
            // Runs only while the code is empty. It tries the SIM country ISO, then
            // StaticMethods.getCountryCode, and stores the code in AppSettings under
            // userCountryCode only if it is non-empty at that point.
            CurrentSelectedStaticVariables.countryCode =
                (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
            if ((CurrentSelectedStaticVariables.countryCode == "")) StaticMethods.getCountryCode(this@StartConsultation)
            if ((CurrentSelectedStaticVariables.countryCode != "")) {
                val preferences = this@StartConsultation.getSharedPreferences(
                    "AppSettings", Context.MODE_PRIVATE
                )
                val editor = preferences.edit()
                editor.putString("userCountryCode", CurrentSelectedStaticVariables.countryCode)
                editor.apply()
            }
        }
    }

    /**
     * Ignores empty maps, so an earlier non-empty price list stays in priceMap.
     */
    class PriceMapListener : PriceApiResponseListener.PriceListListener {
        override fun onPriceListReady(map: HashMap<String, String>) {
            if (map.size > 0) StartConsultation.priceMap = map
        }
    }

    companion object {
        /**
         * Is set in onCreate and used by startPurchase for the single-product cart check.
         */
        private var instance: StartConsultation? = null

        //-----------views---------------------------
        @JvmField
        @SuppressLint("StaticFieldLeak")
        var paymentButton: Button? = null

        @JvmStatic
        var serviceType: String? = null

        //-----------starting purchase-----------
        @JvmStatic
        fun startPurchase(context: Activity) {
            try {
                if (StaticMethods.isNetworkAvailable(context)) {
                    if (!StaticMethods.isSingleProductInCart(instance)) {
                        // Needs a default user, since userProfile!! is read below for the user id
                        // and place JSON.
                        userProfile = StaticMethods.getDefaultUser(context)
                        val gson = Gson()
                        val miscDetails = HashMap<String, String?>()
                        miscDetails["sku"] = serviceSku
                        miscDetails["reqid"] = ""
                        miscDetails["rptLang"] = reportLanguage
                        miscDetails["residing_city"] = residingCity
                        miscDetails["residing_country"] = residingCountry
                        miscDetails["occupation"] = occupation
                        miscDetails["mobile_number"] = mobileNumber
                        miscDetails["query"] = query
                        miscDetails["astrologer_name"] = astrologerName
                        miscDetails["service_name"] = CurrentSelectedStaticVariables.serviceName
                        miscDetails["service_id"] = CurrentSelectedStaticVariables.serviceId
                        miscDetails["service_type"] = serviceType
                        miscDetails["consultation_type"] = consultationType
                        miscDetails["astrologer_id"] = astrologerId
                        // The details JSON travels with the cart entry as the misc argument and
                        // combines form fields with service identifiers.
                        val miscJSON = gson.toJson(miscDetails)
                        SharedPreferenceMethods.setToSharedPreference(
                            context,
                            "paymentStartedFrom",
                            "REPORTS"
                        )
                        AppConstants.defaultDayKey = ""
                        val db = HoroscopeDatabaseHelper.getInstance(context)
                        // The temp-user table is cleared before the current profile is saved, so
                        // only this profile is left there.
                        db.clearTempUser()
                        db.saveTempUser(userProfile)
                        //---adding pending purchase---
                        val pendingConsultancy = HashMap<String, String?>()
                        // The email stays "" when there is no FirebaseAuth user, no email, or the
                        // lookup throws.
                        var userEmail = ""
                        try {
                            val auth = FirebaseAuth.getInstance()
                            if (auth.f != null && auth.f.email != null) userEmail =
                                auth.f.email
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        pendingConsultancy["email"] = userEmail
                        pendingConsultancy["consultationType"] = consultationType
                        SharedPreferenceMethods.setToSharedPreference(
                            context,
                            "consultancyPurchaseData",
                            gson.toJson(pendingConsultancy)
                        )
                        // Together with consultancyPurchaseData, this flag records a pending
                        // consultation purchase in shared preferences.
                        SharedPreferenceMethods.setBoolean(
                            context,
                            "consultancyPurchase",
                            true
                        )
                        // Formats the current time with the device's default locale.
                        val date = SimpleDateFormat(
                            "dd/MM/YYYY hh:mm:ss",
                            Locale.getDefault()
                        ).format(Date())
                        val userId = "" + userProfile!!.userId
                        // Each price component is overwritten only when its key maps to a non-null
                        // value. Otherwise it keeps its previous value, which starts as "0".
                        if (priceMap.size > 0) {
                            if ((priceMap.containsKey("BASE_PRICE") && priceMap["BASE_PRICE"] != null)) basePrice =
                                priceMap["BASE_PRICE"]
                            if ((priceMap.containsKey("DEFAULT_DISCOUNT") && priceMap["DEFAULT_DISCOUNT"] != null)) defaultDiscount =
                                priceMap["DEFAULT_DISCOUNT"]
                            if ((priceMap.containsKey("APP_SPECIAL_DISCOUNT") && priceMap["APP_SPECIAL_DISCOUNT"] != null)) appSpecialDiscount =
                                priceMap["APP_SPECIAL_DISCOUNT"]
                            if ((priceMap.containsKey("SUBSCRIPTION_DISCOUNT") && priceMap["SUBSCRIPTION_DISCOUNT"] != null)) subscriptionDiscount =
                                priceMap["SUBSCRIPTION_DISCOUNT"]
                            if ((priceMap.containsKey("COUPON_DISCOUNT") && priceMap["COUPON_DISCOUNT"] != null)) couponDiscount =
                                priceMap["COUPON_DISCOUNT"]
                        }
                        val entryListener = CartEntryListener(
                            object :
                                CartEntryListener.CartEntryCallback {
                                override fun onSuccess(userCartId: String?) {
                                    var paymentInfo = ("1")
                                    try {
                                        paymentInfo = FirebaseRemoteConfig.getInstance()
                                            .getString(("BEN_payment_info"))
                                    } catch (_: Exception) {
                                    }
                                    // The remote value "BEN_payment_info" picks the cart screen.
                                    // "1", or "" or a failed lookup (both treated as 1), opens
                                    // ProductCartActivity, and any other integer opens
                                    // CartActivity.
                                    val selectedPayment = if ((paymentInfo != "")) paymentInfo.toInt() else 1
                                     if(selectedPayment == 1)
                                         context.startActivity(
                                             Intent(
                                                 context,
                                                 ProductCartActivity::class.java
                                             )
                                         )
                                     else
                                    context.startActivity(
                                        Intent(
                                            context,
                                            CartActivity::class.java
                                        )
                                    )
                                    // The calling activity is finished after the cart screen
                                    // starts.
                                    context.finish()
                                    context.overridePendingTransition(
                                        R.anim.activity_open_translate,
                                        R.anim.activity_close_scale
                                    )
                                }
                            })
                        // The price passed here is the one registered by populateScreen for
                        // serviceSku, and "buy_now" is the last argument.
                        entryListener.enterCartDetails(
                            context,
                            CurrentSelectedStaticVariables.serviceName,
                            serviceSku,
                            StaticMethods.getProductPrice(serviceSku),
                            userProfile!!.userPlaceJson,
                            "",
                            reportLanguage,
                            basePrice,
                            defaultDiscount,
                            appSpecialDiscount,
                            subscriptionDiscount,
                            couponDiscount,
                            "",
                            date,
                            userId,
                            "",
                            miscJSON,
                            null,
                            null,
                            "buy_now"
                        )
                    } else {
                        // The snackbar needs an AppCompatActivity context, and the cast throws for
                        // any other Activity.
                        StaticMethods.showSnackBar(context as AppCompatActivity, paymentButton, true)
                    }
                }
                // Clears the saved form whenever the call reaches this point, including when
                // offline.
                val editor = context.getSharedPreferences("sharedPreferenceHoroscope", Context.MODE_PRIVATE).edit()
                editor.putString("consultationData", "")
                editor.apply()
            } catch (e: Exception) {
            }
        }

        /**
         * Restores the stored consultation data and starts the purchase.
         */
        @JvmStatic
        fun restoreConsultation() {
            // Restores the form fields from consultationData and starts the purchase.
            // astrologerId, consultationType and serviceSku are not stored there and keep whatever
            // populateScreen last set. If parsing yields no map, nothing starts.
            var dataMap = null as HashMap<String, String>?
            val userDataJson = preferences.getString(
                "consultationData",
                ""
            )
            val gson = Gson()
            val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            dataMap = gson.fromJson<HashMap<String, String>>(userDataJson, type)
            if (dataMap != null) {
                astrologerName = dataMap["astrologerName"]
                residingCity = dataMap["residingCity"]
                mobileNumber = dataMap["mobileNumber"]
                query = dataMap["query"]
                occupation = dataMap["occupation"]
                reportLanguage = dataMap["reportLanguage"]
                residingCountry = dataMap["residingCountry"]
                serviceType = dataMap["serviceType"]
                // Passes a newly constructed StartConsultation as the context for startPurchase.
                startPurchase(StartConsultation())
            }
        }

        /**
         * Is assigned in init and read by restoreConsultation.
         */
        private lateinit var preferences: SharedPreferences
        /**
         * Is used only by the Google sign-in branch of onActivityResult.
         */
        private var progressDialog: ProgressDialog? = null

        /**
         * Is set from the consultation_type extra and sent both in the details JSON and in
         * consultancyPurchaseData.
         */
        private var consultationType: String? = null

        //------------------holds the varible will be used later on---------
        private var residingCity: String? = null
        private var residingCountry: String? = null
        private var occupation: String? = null
        private var mobileNumber: String? = null
        private var query: String? = null
        private var astrologerName: String? = null
        private var astrologerId: String? = ""
        private var serviceSku: String? = ""
        private var reportLanguage: String? = null
        private var userProfile: UserVarients? = null

        //pricing API related field
        private var priceMap: HashMap<String, String> = HashMap()
        /**
         * These price parts start as "0" and are passed to enterCartDetails as they are.
         */
        private var basePrice: String? = "0"
        private var defaultDiscount: String? = "0"
        private var appSpecialDiscount: String? = "0"
        private var subscriptionDiscount: String? = "0"
        private var couponDiscount: String? = "0"
    }
}
