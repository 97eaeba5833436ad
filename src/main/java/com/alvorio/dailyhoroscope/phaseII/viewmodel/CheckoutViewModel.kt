/*
 * Runs a checkout screen. It builds order data from the cart and starts loading the payment hash
 * and the payment options. It reports failed, cancelled and successful payments to the app server,
 * and it moves cashback into and out of the user's wallet. Reads go through CheckoutRepository,
 * AuthRepository, SharedPreferences and the cart database, and each result comes back in a new
 * MutableLiveData holding a Resource that a coroutine posts to. Every payment report builds a form
 * map, saves it with StaticMethods.savePaymentData, sends it with VolleyClientHelper when the
 * network is up, and clears the saved copy when the server answers or fails. The order id, email
 * and auth token are read once at construction and reused by every request.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.model.CashBackResponse
import com.alvorio.dailyhoroscope.phaseII.model.GetHashResponse
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.PaymentResponseHelper
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Takes a Context and the two repositories. The order id, email and token they return in init stay
 * fixed for the life of the instance, so every report from one instance carries the same reqid.
 */
class CheckoutViewModel(
    val context: Context,
    val checkoutRepository: CheckoutRepository,
    private val authRepository: AuthRepository
) : ViewModel(), LifecycleObserver {

    var firebaseTracker: FirebaseTracker = FirebaseTracker()
    /**
     * email, requestId and authToken start empty and are set once in init; every report and
     * cashback request below copies email into its form, and the payment reports also copy
     * requestId as reqid.
     */
    var email: String = ""
    var requestId: String = ""
    var authToken: String = ""
    private var transactionData = JSONObject()
    /**
     * Points at the IO coroutine launched most recently; each launch below overwrites it, and
     * onCleared cancels only the one it points at then.
     */
    var job: Job? = null

    val cartItems = ArrayList<String>()


    init {
        requestId = checkoutRepository.getOrderId()
        email = authRepository.getEmail()
        authToken = authRepository.getAuthToken()
        StaticMethods.pickCountryCode(context)
        try {
            // GetPaymentOptionsCoroutine gets this view model and runs as the coroutine body on
            // the IO dispatcher, in a scope of its own rather than viewModelScope, so the
            // constructor returns without waiting for it.
            job = CoroutineScope(Dispatchers.IO).launch(block = GetPaymentOptionsCoroutine(this))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Asks the repository to turn the cart models into the order JSON array, on the IO dispatcher.
     * Only a non-null array is posted, as SUCCESS. When the repository returns null, the LiveData
     * never gets a value and no ERROR is posted, so an observer can wait forever.
     */
    fun getCartProductList(
        userLanguage: String, cartItems: List<CartDataModel>
    ): MutableLiveData<Resource<JSONArray?>> {
        val liveData = MutableLiveData<Resource<JSONArray?>>()
        job = CoroutineScope(Dispatchers.IO).launch {
            var jsonArray: JSONArray? = JSONArray()
            jsonArray = checkoutRepository.buildOrderItems(userLanguage, cartItems)
            if (jsonArray != null) {
                liveData.postValue(Resource(Status.SUCCESS, jsonArray, null))
            }
        }
        return liveData
    }

    /**
     * Reads the payment token at once, on the caller's thread. It then runs GetHashApiCoroutine in
     * viewModelScope and hands it the returned LiveData to post into. The catch covers only the
     * token read and the setup. Anything thrown later inside run() never reaches it, so an ERROR
     * posted here means the call never started.
     */
    fun fetchCartData(
        cartArray: JSONArray, userLanguage: String, cartItem: String
    ): MutableLiveData<Resource<GetHashResponse>> {
        val responseLiveData = MutableLiveData<Resource<GetHashResponse>>()
        try {
            val deviceToken = checkoutRepository.getPaymentToken()
            val getHashApiCoroutine = GetHashApiCoroutine(
                userLanguage,
                this,
                cartArray,
                deviceToken,
                cartItem,
                responseLiveData
            )
            viewModelScope.launch { getHashApiCoroutine.run() }
        } catch (e: java.lang.Exception) {
            responseLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
        }
        return responseLiveData
    }


    /**
     * Reports a failed payment for the current order with status CANCELED, on the IO dispatcher,
     * and returns nothing. The purchase data is purchasedData or, when that is null, the
     * transactionData string from the AppSettings preferences, with an empty string as the default
     * when that is missing too.
     */
    fun doPaymentFailedApi(
        purchasedData: String?, pg: String, status: String, sku: String, price: String, cartArray: JSONArray
    ) {
        try {
            job = CoroutineScope(Dispatchers.IO).launch {
                val map = HashMap<String?, String?>()
                val inputObject = JSONObject()
                var transactionDataStr: String? = ""

                try {
                    transactionDataStr = purchasedData
                        ?: context.getSharedPreferences(
                            "AppSettings",
                            Context.MODE_PRIVATE
                        ).getString("transactionData", "")

                    // txnid carries the status argument, not a value read from a gateway.
                    map["txnid"] = status
                    inputObject.put("message", "payment failed")
                    inputObject.put("purchaseData", "$transactionDataStr")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // rptLang comes from the last cart entry only, and only when that entry has both
                // rptLang and sku. Otherwise, and for an empty cart, an empty string is sent. For
                // [{sku:A,rptLang:en},{sku:B}] the last entry has no rptLang, so "" is sent.
                var rptLang = ""
                if (cartArray.length() > 0) {
                    val cartObject = cartArray.getJSONObject(cartArray.length() - 1)
                    if (cartObject.has("rptLang") && cartObject.has("sku")) {
                        rptLang = cartObject.getString("rptLang")
                    }
                }

                map["sku"] = sku
                map["reqid"] = requestId
                map["price"] = price
                map["status"] = "CANCELED"
                map["input"] = "$inputObject"
                map["rptLang"] = rptLang
                map["pg"] = pg
                // rt is StaticMethods.md5 of a tag for the action; each report uses its own tag,
                // PAY_FAIL here and USER_CANCEL and PRODUCT_PURCHASE_CART below.
                map["rt"] = StaticMethods.md5("PAY_FAIL")
                map["email"] = email
                // profileData is the default user's userPlaceJson, sent as the raw string.
                map["profileData"] = StaticMethods.getDefaultUser(context).userPlaceJson

                // Both callbacks clear the saved payment data, so the copy stored on the next step
                // is dropped once the server answers either way.
                val volley = VolleyClientHelper(object : VolleyDataListener {
                    override fun OnErrorReturned(p0: VolleyError?) {
                        StaticMethods.clearPaymentData(context)
                    }

                    override fun OnServerDataCompleted(p0: String?) {
                        StaticMethods.clearPaymentData(context)
                    }
                })
                // Saved before the network check. When no network is available, no request is sent
                // and neither callback runs, so the saved map stays in place.
                StaticMethods.savePaymentData(context, map)
                if (StaticMethods.isNetworkAvailable(context)) {
                    volley.getData(
                        context,
                        "https://apps.vendor.example/horo/appcontroller.php",
                        map
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports a completed purchase together with cart, user, campaign and gateway details. It runs
     * in viewModelScope on the main dispatcher and returns nothing. The outcome shows only in the
     * is_purchase_success flag and in the saved payment data.
     */
    fun doPaymentSuccessApi(
        price: String,
        pg: String,
        orderId: String,
        purchaseData: String,
        cartArray: JSONArray,
        hasShipping: Boolean,
        shipping: String
    ) {
        try {
            viewModelScope.launch {
                val map: HashMap<String?, String?> = HashMap()
                // If any step in this block throws, the entries set before it stay in the map and
                // the later ones are missing; the map is still saved and sent below.
                try {
                    var productDetails = ""
                    // An empty cart is sent as an empty string rather than "[]".
                    productDetails = if (cartArray.length() > 0) cartArray.toString() else ""
                    //for whatsapp notification
                    val whatsappCheck =
                        if (SharedPreferenceMethods.getBoolean(context, "is_whatsapp_permission_enabled")) {
                            "Y"
                        } else "N"
                    var userName = ""
                    val userVal = StaticMethods.getDefaultUser(context).userPlaceJson
                    val obj = JSONObject(userVal)
                    // userPlaceJson must parse as JSON with a name field, or getString throws and
                    // the catch skips every field from pg onward.
                    userName = obj.getString("name")
                    // The gPayIdentification value from the TRANSACTION-KEY preferences is sent as
                    // txnid; when it is absent, txnid is null.
                    val gpayTransactionId = context.getSharedPreferences(
                        "TRANSACTION-KEY",
                        Context.MODE_PRIVATE
                    ).getString("gPayIdentification", null)
                    map["pg"] = pg
                    map["txnid"] = gpayTransactionId
                    val campaignData =
                        SharedPreferenceMethods.getFromSharedPreference(context, "installReferrerUrl")
                    // An empty install-referrer value is sent as NONE, so this field is never
                    // blank.
                    map["campaignData"] = if (campaignData == "") "NONE" else campaignData
                    map["email"] = email
                    map["input"] = purchaseData
                    map["status"] = "success"
                    map["reqid"] = requestId
                    // price is sent twice, as currencyValue and as price, next to the currency and
                    // the conversion rate read from StaticMethods.
                    map["currencyValue"] = price
                    map["currency"] = StaticMethods.getCurrency(context)
                    map["conversionRate"] = StaticMethods.getConversionRate(context).toString()
                    map["userName"] = userName
                    map["orderid"] = orderId
                    map["price"] = price
                    map["whatsapp_check"] = whatsappCheck
                    map["agent_name"] =
                        SharedPreferenceMethods.getFromSharedPreference(context, "agentName")
                    // shipping_address is added only for orders that need shipping; for other
                    // orders the key is absent, not empty.
                    if (hasShipping) {
                        map["shipping_address"] = shipping
                    }
                    // bank_ref is added only for razorPay and only when a razorPay_taxid is
                    // stored.
                    if (pg == "razorPay" &&
                        !SharedPreferenceMethods.getFromSharedPreference(context, "razorPay_taxid").equals("")
                    ) {
                        map["bank_ref"] =
                            SharedPreferenceMethods.getFromSharedPreference(context, "razorPay_taxid")
                    }
                    map["cart_entries"] = productDetails
                    map["mobile_number"] =
                        SharedPreferenceMethods.getFromSharedPreference(context, "phoneNumber")
                    map["aaid"] = SharedPreferenceMethods.getFromSharedPreference(context, "aaid")
                    map["campaign_name"] =
                        SharedPreferenceMethods.getFromSharedPreference(context, "campaign_name")
                    map["registration_token"] = StaticMethods.getCurrentToken(context)
                    map["rt"] = StaticMethods.md5("PRODUCT_PURCHASE_CART")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val dataListener: VolleyDataListener = object : VolleyDataListener {
                    override fun OnErrorReturned(error: VolleyError?) {
                        StaticMethods.clearPaymentData(context)
                        SharedPreferenceMethods.setBoolean(context, "is_purchase_success", false)
                    }

                    override fun OnServerDataCompleted(response: String?) {
                        StaticMethods.clearPaymentData(context)
                        // Only a server answer clears the campaign data; an error response keeps
                        // it.
                        StaticMethods.clearCampaginData(context)
                        SharedPreferenceMethods.setBoolean(context, "is_purchase_success", false)

                    }
                }
                val volley = VolleyClientHelper(dataListener)
                StaticMethods.savePaymentData(context, map)
                // is_purchase_success stays true from here until either callback sets it back to
                // false. It stays true when no network was available, because then no callback
                // runs.
                SharedPreferenceMethods.setBoolean(context, "is_purchase_success", true)
                if (StaticMethods.isNetworkAvailable(context)) {
                    volley.getData(
                        context,
                        "https://apps.vendor.example/horo/appcontroller.php",
                        map
                    )
                    // The stored razorPay_taxid is removed only after the request is handed to
                    // Volley with the network up; without a network it stays for the next success
                    // report.
                    SharedPreferenceMethods.removeSharedPreference(context, "razorPay_taxid")
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Reports a payment the user backed out of. It follows doPaymentFailedApi, but it always reads
     * the purchase data from the AppSettings transactionData preference and marks the status
     * userCancelled. It then records a payment-failure event with MoEngageEventTracker, with or
     * without a network.
     */
    fun doPaymentUserCancelApi(pg: String, status: String, sku: String, price: String, cartArray: JSONArray) {
        try {
            job = CoroutineScope(Dispatchers.IO).launch {
                val sharedPref = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
                val transactionDataStr = sharedPref.getString("transactionData", "")
                val inputObject = JSONObject()
                val map = HashMap<String?, String?>()
                try {
                    map["txnid"] = status
                    inputObject.put("message", "user cancelled payment")
                    inputObject.put("purchaseData", transactionDataStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var rptLang = ""
                if (cartArray.length() > 0) {
                    val cartObject = cartArray.getJSONObject(cartArray.length() - 1)
                    if (cartObject.has("rptLang") && cartObject.has("sku")) {
                        rptLang = cartObject.getString("rptLang")
                    }
                }

                map["sku"] = sku
                map["reqid"] = requestId
                map["price"] = price
                map["input"] = inputObject.toString()
                map["status"] = "userCancelled"
                map["rptLang"] = rptLang
                map["pg"] = pg
                map["rt"] = StaticMethods.md5("USER_CANCEL")
                map["email"] = email
                map["profileData"] = StaticMethods.getDefaultUser(context).userPlaceJson

                val volley = VolleyClientHelper(object : VolleyDataListener {
                    override fun OnErrorReturned(p0: VolleyError?) {
                        StaticMethods.clearPaymentData(context)
                    }

                    override fun OnServerDataCompleted(p0: String?) {
                        StaticMethods.clearPaymentData(context)
                    }
                })
                StaticMethods.savePaymentData(context, map)
                if (StaticMethods.isNetworkAvailable(context)) {
                    volley.getData(
                        context,
                        "https://apps.vendor.example/horo/appcontroller.php",
                        map
                    )
                }
                // Logged once the request is handed over, not when the server answers, with fixed
                // labels for the gateway and the reason.
                MoEngageEventTracker.setPaymentFailureActions(
                    context,
                    "N/A",
                    "User Cancelled",
                    StaticMethods.getLanguageCode(context),
                    "Google pay",
                    "N/A"
                )
            }
        } catch (e: Exception) {}
    }

    /**
     * Builds the payment parameter map from the cart on the IO dispatcher. The skuLanguage map
     * that callPaymentResponseHelper takes is read by its skuList and productNameList keys. An
     * empty map is not posted, so the LiveData then stays without a value.
     */
    fun getSkuLanguage(
        userLanguage: String, cartItems: List<CartDataModel>

    ): MutableLiveData<Resource<HashMap<String, String>>> {
        val liveData = MutableLiveData<Resource<HashMap<String, String>>>()
        job = CoroutineScope(Dispatchers.IO).launch {
            var map = HashMap<String, String>()
            map = checkoutRepository.buildPaymentParams(userLanguage, cartItems)
            if (map.isNotEmpty()) {
                liveData.postValue(Resource(Status.SUCCESS, map, null))
            }
        }
        return liveData
    }

    /**
     * Same pattern for the list of product SKUs: the list is posted whenever the repository
     * returns non-null, even when it is empty.
     */
    fun getSkuLanguageList(
        userLanguage: String, cartItems: List<CartDataModel>
    ): MutableLiveData<Resource<ArrayList<String>>> {
        val liveData = MutableLiveData<Resource<ArrayList<String>>>()
        job = CoroutineScope(Dispatchers.IO).launch {
            var arrayList: ArrayList<String>? = ArrayList<String>()
            arrayList = checkoutRepository.getProductSkus(userLanguage, cartItems)
            if (arrayList != null) {
                liveData.postValue(Resource(Status.SUCCESS, arrayList, null))
            }
        }
        return liveData
    }

    /**
     * Takes walletAmount out of the wallet by sending it negated through the same add_cashback
     * action. For walletAmount "120" the amount field is "-120", and the reason names the order. A
     * failed request calls this method again with the same arguments, with no delay or count.
     */
    fun doDeductCashbackApi(orderId: String, cashback: String, walletAmount: String) {
        try {
            viewModelScope.launch {
                var cashbackApiMap: HashMap<String?, String?> = HashMap()
                cashbackApiMap["action"] = "add_cashback"
                cashbackApiMap["amount"] = "-$walletAmount"
                cashbackApiMap["email"] = email
                cashbackApiMap["appname"] = "HoroApp"
                cashbackApiMap["reason"] = "redeemed for purchase -$orderId"
                cashbackApiMap["date"] = StaticMethods.getDate()
                cashbackApiMap["rt"] = StaticMethods.md5("CASHBACK_API")
                val dataListener: VolleyDataListener = object : VolleyDataListener {
                    override fun OnErrorReturned(error: VolleyError?) {
                        doDeductCashbackApi(orderId, cashback, walletAmount)
                    }

                    override fun OnServerDataCompleted(response: String?) {
                        // The cashback argument is rounded to at most two decimals with
                        // DecimalFormat and then parsed back, so "12.3456" gives 12.35. Both
                        // cashback and walletAmount must parse as numbers here.
                        MoEngageEventTracker.cashBackEvents(
                            context,
                            DecimalFormat("#.##", AppConstants.decimalSymbols)
                                .format(cashback.toDouble())
                                .toDouble(),
                            walletAmount.toDouble(),
                            0.0,
                            0.0,
                            "Deduct cashback api call"
                        )
                    }
                }
                val volley = VolleyClientHelper(dataListener)
                volley.getData(
                    context,
                    "https://apps.vendor.example/api/cashback/index.php",
                    cashbackApiMap
                )
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * Credits the earned cashback, sending the amount unchanged. Like the deduct call, it calls
     * itself again on every error. The success event puts the rounded walletAmount first and the
     * cashback third, while the deduct call puts the cashback first and walletAmount second.
     */
    fun doAddCashbackApi(orderId: String, cashback: String, walletAmount: String) {
        try {
            viewModelScope.launch {
                var cashbackApiMap: HashMap<String?, String?> = HashMap()
                cashbackApiMap["action"] = "add_cashback"
                cashbackApiMap["amount"] = "$cashback"
                cashbackApiMap["email"] = email
                cashbackApiMap["appname"] = "HoroApp"
                cashbackApiMap["reason"] = "cashback earned from purchase -$orderId"
                cashbackApiMap["date"] = StaticMethods.getDate()
                cashbackApiMap["rt"] = StaticMethods.md5("CASHBACK_API")
                val dataListener: VolleyDataListener = object : VolleyDataListener {
                    override fun OnErrorReturned(error: VolleyError?) {
                        doAddCashbackApi(orderId, cashback, walletAmount)
                    }

                    override fun OnServerDataCompleted(response: String?) {
                        MoEngageEventTracker.cashBackEvents(
                            context,
                            DecimalFormat("#.##", AppConstants.decimalSymbols)
                                .format(walletAmount.toDouble())
                                .toDouble(),
                            0.0,
                            cashback.toDouble(),
                            0.0,
                            "add cashback api call"
                        )
                    }
                }
                val volley = VolleyClientHelper(dataListener)
                volley.getData(
                    context,
                    "https://apps.vendor.example/api/cashback/index.php",
                    cashbackApiMap
                )
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Fetches the wallet total with the get_total action and posts it to the returned LiveData. A
     * network error posts ERROR with the Volley error text. On success the body is parsed with
     * Gson into CashBackResponse and posted before any side effects. A non-empty total is then
     * stored under reward_points and set as a MoEngage user attribute. A null or empty total
     * leaves the stored value as it was.
     */
    fun doTotalWalletApi(): MutableLiveData<Resource<CashBackResponse>> {
        val responseLiveData = MutableLiveData<Resource<CashBackResponse>>()
        try {
            viewModelScope.launch {
                var cashbackApiMap: HashMap<String?, String?> = HashMap()
                cashbackApiMap["action"] = "get_total"
                cashbackApiMap["rt"] = StaticMethods.md5("CASHBACK_API")
                cashbackApiMap["email"] = email
                val dataListener: VolleyDataListener = object : VolleyDataListener {
                    override fun OnErrorReturned(error: VolleyError?) {
                        responseLiveData.postValue(Resource(Status.ERROR, null, error.toString()))
                    }

                    override fun OnServerDataCompleted(walletRes: String?) {
                        val cashbackResponse =
                            Gson().fromJson<CashBackResponse>(
                                walletRes,
                                object : TypeToken<CashBackResponse?>() {}.getType()
                            )
                        responseLiveData.postValue(Resource(Status.SUCCESS, cashbackResponse, null))
                        if (null != cashbackResponse.total && "" != cashbackResponse.total) {
                            SharedPreferenceMethods.setToSharedPreference(
                                context,
                                "reward_points",
                                cashbackResponse.total
                            )
                            MoEngageEventTracker.setUserAttributeRewardPoint(
                                context,
                                cashbackResponse.total
                            )
                        }
                    }
                }
                val volley = VolleyClientHelper(dataListener)
                volley.getData(
                    context,
                    "https://apps.vendor.example/api/cashback/index.php",
                    cashbackApiMap
                )
            }
        } catch (ex: Exception) {
            // Reached only when launching fails; request failures arrive through OnErrorReturned
            // instead.
            responseLiveData.postValue(Resource(Status.ERROR, null, ex.toString()))
        }
        return responseLiveData
    }

    /**
     * Stores the new wallet balance. When every input is present, it hands the payment result to
     * PaymentResponseHelper.processPaymentResponse. The balance is recomputed only for status
     * success; for any other status, walletAmt is stored unchanged.
     */
    fun callPaymentResponseHelper(
        status: String?,
        gateway_service_type: String?,
        inputTransactionData: String?,
        gateway_transaction_id: String?,
        skuLanguage: HashMap<String, String>,
        price: String,
        cartArray: JSONArray?,
        selectedIds: ArrayList<String>,
        walletAmt: String,
        transactionAmount: String
    ) {
        viewModelScope.launch {
            val skuList = skuLanguage["skuList"]
            val rtLangList = skuLanguage["productNameList"]
            // New wallet balance: previous balance minus the amount spent plus the earned cashback
            var userWalletBalance = walletAmt

            if ("success" == status) {
                val priceText = price.toDouble()
                val sharedPref =
                    SharedPreferenceMethods.getBoolean(context, "couponPurchaseActive")
                val percentage: Double = if (sharedPref) {
                    StaticMethods.getOfferPercentageSubscribedUser().toDouble()
                } else {
                    StaticMethods.getOfferPercentageNormalUser().toInt().toDouble()
                }
                val cashback = priceText * percentage / 100
                // With price "500", a 10 percent offer, walletAmt "200" and transactionAmount
                // "100", the cashback is 500 * 10 / 100 = 50.0. The balance is 200 - 100 + 50 =
                // 150.0, stored as the string "150.0".
                val walletAmount = walletAmt.toDouble() - transactionAmount.toDouble() + cashback
                userWalletBalance = walletAmount.toString()
            }

            val paymentResponseHelper = PaymentResponseHelper()
            // Stored before the check below, so the balance is saved even when
            // processPaymentResponse is skipped.
            SharedPreferenceMethods.setToSharedPreference(context, "wallet_balance", userWalletBalance)

            when {
                // Only empty strings and a null cartArray block the call. A null string argument
                // is not equal to "" and so passes these checks. The when has a single branch, so
                // nothing happens when any check fails.
                inputTransactionData != "" &&
                        skuList != "" &&
                        price != "" &&
                        gateway_service_type != "" &&
                        status != "" &&
                        rtLangList != "" &&
                        cartArray != null &&
                        selectedIds.isNotEmpty() &&
                        gateway_transaction_id != "" -> {
                    paymentResponseHelper.processPaymentResponse(
                        inputTransactionData,
                        skuList,
                        price,
                        context,
                        gateway_service_type,
                        status,
                        rtLangList,
                        cartArray,
                        selectedIds,
                        gateway_transaction_id
                    )
                }
            }
        }
    }


    /**
     * Builds the fixed list of gateway choices in display order: Google Pay, UPI, Paytm, cards,
     * net banking, PayU. Cards and net banking share the razorPay key and differ only in icon and
     * text, so the key alone does not tell them apart.
     */
    fun getPaymentOptions(): ArrayList<PaymentOptionResponse> {
        val paymentOptions = ArrayList<PaymentOptionResponse>()
        paymentOptions.clear()


        val upiFlowText = context.getString(R.string.gpay)
        // Google Pay is the only option with an empty description.
        paymentOptions.add(
            PaymentOptionResponse(
                "googlePay",
                context.getDrawable(R.drawable.ic_icon_gpay),
                upiFlowText,
                ""
            )
        )
        paymentOptions.add(
            PaymentOptionResponse(
                "upi",
                context.getDrawable(R.drawable.ic_icon_upi),
                context.getString(R.string.upi_qr),
                context.getString(R.string.upi_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "paytm",
                context.getDrawable(R.drawable.ic_icon_paytm),
                context.getString(R.string.paytm),
                context.getString(R.string.paytm_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "razorPay",
                context.getDrawable(R.drawable.ic_icon_creditcards),
                context.getString(R.string.credit_debit),
                context.getString(R.string.credit_debit_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "razorPay",
                context.getDrawable(R.drawable.ic_icon_netban),
                context.getString(R.string.netbanking),
                context.getString(R.string.netbanking_des)
            )
        )


        paymentOptions.add(
            PaymentOptionResponse(
                "payU",
                context.getDrawable(R.drawable.ic_payu),
                context.getString(R.string.payu),
                context.getString(R.string.payu_des)
            )
        )
        return paymentOptions
    }

    /**
     * Offers the same gateways as getPaymentOptions, except that Paytm comes after net banking,
     * and UPI and cards use the upi and str_credit_debit labels instead of upi_qr and
     * credit_debit.
     */
    fun getPaymentOptionsAlternate(): ArrayList<PaymentOptionResponse> {
        val paymentOptions = ArrayList<PaymentOptionResponse>()
        paymentOptions.clear()

        val upiFlowText = context.getString(R.string.gpay)



        paymentOptions.add(
            PaymentOptionResponse(
                "googlePay",
                context.getDrawable(R.drawable.ic_icon_gpay),
                upiFlowText,
                ""
            )
        )
        paymentOptions.add(
            PaymentOptionResponse(
                "upi",
                context.getDrawable(R.drawable.ic_icon_upi),
                context.getString(R.string.upi),
                context.getString(R.string.upi_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "razorPay",
                context.getDrawable(R.drawable.ic_icon_creditcards),
                context.getString(R.string.str_credit_debit),
                context.getString(R.string.credit_debit_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "razorPay",
                context.getDrawable(R.drawable.ic_icon_netban),
                context.getString(R.string.netbanking),
                context.getString(R.string.netbanking_des)
            )
        )
        paymentOptions.add(
            PaymentOptionResponse(
                "paytm",
                context.getDrawable(R.drawable.ic_icon_paytm),
                context.getString(R.string.paytm),
                context.getString(R.string.paytm_des)
            )
        )

        paymentOptions.add(
            PaymentOptionResponse(
                "payU",
                context.getDrawable(R.drawable.ic_payu),
                context.getString(R.string.payu),
                context.getString(R.string.payu_des)
            )
        )
        return paymentOptions
    }

    /**
     * Cancels only the IO coroutine that job points at now. Launches in viewModelScope are
     * cancelled by the framework when the view model is cleared, and loadJob is not touched here.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }


    /**
     * Set only by getCartEntries. Because it is kept apart from job, loading the cart never
     * replaces the coroutine that job points at.
     */
    var loadJob: Job? = null

    /** The order this checkout pays for. */
    val orderId: String get() = requestId

    /** The cart's entries, read off the main thread; an empty cart posts nothing. */
    fun getCartEntries(): MutableLiveData<Resource<List<CartDataModel>>> {
        val cartLiveData = MutableLiveData<Resource<List<CartDataModel>>>()
        // GetCartEntriesCoroutine is invoked as a function with the view model and the LiveData it
        // posts into. It runs in its own IO scope, not in viewModelScope.
        loadJob = CoroutineScope(Dispatchers.IO).launch { GetCartEntriesCoroutine(this@CheckoutViewModel, cartLiveData)() }
        return cartLiveData
    }

    /**
     * The cart's rows for one SKU, read at once: the old cart's coupon pieces price a free product
     * or an offer from them before they apply the coupon.
     */
    fun getSkuDetails(sku: String): MutableLiveData<Resource<List<CartDataModel>>> =
        MutableLiveData(Resource<List<CartDataModel>>(Status.SUCCESS, HoroscopeDatabaseHelper.getInstance(context).getCartItemsBySku(sku), null))

    /**
     * Runs on the caller's thread with no coroutine, unlike the save methods below.
     */
    fun clearCart() {
        checkoutRepository.clearCart()
    }

    /** Takes the paid cumulative-offer items out of the cart, off the main thread. */
    fun saveCumulativePurchase(cartItems: List<CartDataModel>?) {
        // A null list is ignored, and nothing is posted or logged.
        if (cartItems == null) return
        // Runs in viewModelScope on the IO dispatcher, so leaving the screen cancels a save that
        // has not finished.
        viewModelScope.launch(Dispatchers.IO) { SaveCmltPurchaseCoroutine(this@CheckoutViewModel, cartItems).run() }
    }

    /** Saves the paid items as purchased reports, off the main thread. */
    fun savePurchaseReports(cartItems: List<CartDataModel>?) {
        // A null list is ignored here too; the save below is cancelled along with viewModelScope.
        if (cartItems == null) return
        viewModelScope.launch(Dispatchers.IO) { SavePurchaseReportsCoroutine(this@CheckoutViewModel, cartItems).run() }
    }

    /** The gateways the payment settings list under payment_card, in their order; empty when unset. */
    val availableMethods: List<String>
        get() = try {
            // Reads the first entry of payment_options and splits its payment_card text on commas,
            // so "googlePay,upi,payU" gives three names in that order. Spaces around the names are
            // kept, and an empty payment_card gives a list holding one empty string, not an empty
            // list.
            StaticMethods.getPaymentOption(context).getJSONArray("payment_options")
                .getJSONObject(0).getString("payment_card").split(",")
        } catch (e: Exception) {
            // Any failure, such as a missing key, an empty array or unreadable settings, gives an
            // empty list.
            emptyList()
        }
}
