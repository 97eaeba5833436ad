/*
 * Routes an incoming launch bundle to a screen, and also serves the today view with sign-in,
 * network and lookup helpers. setUpCategories reads "category_id" and handles it in one of two
 * ways: it primes a fragment's static launch state and moves the ViewPager to a page, or it starts
 * an Activity that carries the deepLinkAction and deepLinkData extras. With no id, it restores a
 * page from the profile-switch preference flags. getProductFeatures and getDailyPredictions post
 * requests through WebServiceListener, and their callbacks report back into YourTodayFragment. The
 * remaining helpers turn planet, sign and month codes into localized strings or drawables.
 * deepLinkAction and deepLinkData are filled by setUpCategories before any branch runs, and both
 * the intents and deepLinkPrediction read them.
 */
package com.alvorio.dailyhoroscope.view.helper

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportParentFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FreeReportsFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.horoscope.CareerFragment
import com.alvorio.dailyhoroscope.view.horoscope.HoroscopeFragment
import com.alvorio.dailyhoroscope.view.horoscope.WealthHoroscopeFragment
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class YourTodayPresenter(private val mView: YourTodayFragment, private val mActivity: AppCompatActivity, private val mContext: Context)
{
    /**
     * Shared Intent reused by every route that starts an activity. Each branch assigns it just
     * before use, because reading a lateinit before assignment throws.
     */
    lateinit var i: Intent
    val firebaseTracker = FirebaseTracker()
    /**
     * Stays "" unless the bundle carries the key. It is nullable because Bundle.getString may
     * return null.
     */
    var deepLinkAction: String? = ""
    var deepLinkUrl: String? = ""
    var deepLinkData: String? = ""
    /**
     * Holds the id of the last bundle that had "category_id". It stays null when setUpCategories
     * takes the no-id path.
     */
    var categoryId: String? = null
    /**
     * Needs a bundle containing "category_id" to route. A null or empty id does nothing. A bundle
     * without the key (or a null bundle) falls through to the profile-switch restore at the end.
     */
    fun setUpCategories(bundle: Bundle?, view_pager: ViewPager) {
        if (bundle != null && bundle.containsKey("category_id")) {
            categoryId = bundle!!.getString("category_id")
            // Action and data are read before the switch, because almost every branch forwards
            // them or passes them to a fragment.
            if (bundle.containsKey("deepLinkAction")) {
                this.deepLinkAction = bundle.getString("deepLinkAction")
            }
            if (bundle.containsKey("deepLinkData")) {
                this.deepLinkData = bundle.getString("deepLinkData")
            }
            if (categoryId != null && categoryId != "") {
                when (categoryId) {
                    "0" -> {
                        // Category "0" logs the click event before the consumed event. It then
                        // primes FreeReportsFragment with the default type 0 and shows pageTypeC.
                        firebaseTracker.track(mContext, FirebaseTracker.MCA_NOTIFICATION,
                            arrayOf("fcm", "click", "","promotion"))
                        firebaseTracker.track(mContext, FirebaseTracker.MCA_NOTIFICATION,
                            arrayOf("fcm", "consumed", "","promotion"))

                        deepLinkPrediction(bundle)
                        view_pager.currentItem = AppConstants.pageTypeC
                    }
                    "1", "4" -> {
                        // Categories "1" and "4" prime YourTodayFragment only when an action is
                        // present. Both open the AppConstants.counter page, and only "4" logs the
                        // daily-notification events.
                        if (this.deepLinkAction != null && this.deepLinkAction != "") {
                            YourTodayFragment.obtainInstance(deepLinkAction, deepLinkData)
                        }
                        view_pager.currentItem = AppConstants.counter
                        if(categoryId == "4"){
                            firebaseTracker.track(mContext, FirebaseTracker.MCA_NOTIFICATION,
                                arrayOf("app", "click", "","daily_notification"))
                            firebaseTracker.track(mContext, FirebaseTracker.MCA_NOTIFICATION,
                                arrayOf("app", "consumed", "","daily_notification"))
                        }
                    }

                    "7" -> {
                        // CategoryFragment's tab has to be set before the page changes so the page
                        // opens on it. "27" does the same with tab 1.
                        CategoryFragment.setSelectedTab(0)
                        view_pager.currentItem = AppConstants.pageTypeF
                    }

                    "10" -> {
                        // Activity routes "10", "11", "15", "32", "2", "8" and "9" all follow one
                        // pattern: build an intent on i, attach both deep-link values unchanged,
                        // and start it from mContext.
                        i = Intent(mContext, AstrologerDetails::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }

                    "11" -> {
                        i = Intent(mContext, StartConsultation::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }

                    "14" -> {
                        // deepLinkData must be a JSON object. When it is null or cannot be parsed,
                        // the method returns early, and nothing starts and no extras are added.
                        if (deepLinkData != null) {
                            try {
                                val jsonObject = JSONObject(deepLinkData)
                                // A combo needs a "sku" key, since getString throws when it is
                                // absent and the outer catch then returns. A plain product
                                // tolerates a missing sku, so {"isCombo":false} opens
                                // ProductDetails with sku "".
                                if (jsonObject.has("isCombo") && jsonObject.getBoolean("isCombo") == true) {
                                    i = Intent(mContext, ComboProductDetails::class.java)
                                    i.putExtra("source", "free_report_buy")
                                    i.putExtra("screen_name", jsonObject.getString("sku"));
                                    i.putExtra("sku", jsonObject.getString("sku"));
                                } else {
                                    var sku = "";
                                    try {
                                        if (jsonObject.has("sku")) {
                                            sku = jsonObject.getString("sku");
                                        }
                                    } catch (e: Exception) {
                                    }

                                    i = Intent(mContext, ProductDetails::class.java)
                                    i.putExtra("source", "free_report_buy")
                                    i.putExtra("sku", sku)
                                    i.putExtra("screen_name", sku)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return
                            }
                        } else {
                            return
                        }
                        // Reached only when one of the two intents was built above, because every
                        // failure path has already returned.
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }

                    "15" -> {
                        i = Intent(mContext, DownloadSampleActivity::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }

                    "16", "24" -> {
                        // The remote value "BEN_payment_info" chooses the cart screen. An
                        // exception or an empty value falls back to "1", which opens
                        // ProductCartActivity, and any other integer, such as "2", opens
                        // CartActivity. Category "25" repeats the same choice.
                        var cart_type:String="1";
                        try {
                            cart_type = FirebaseRemoteConfig.getInstance()
                                .getString("BEN_payment_info");
                        }catch (e:Exception){
                        }
                        if (cart_type=="")
                            cart_type = "1";
                        var intCartType = Integer.parseInt(cart_type);
                        if(intCartType==1) {
                            i = Intent(mContext, ProductCartActivity::class.java);
                        }
                        else {
                            i = Intent(mContext, CartActivity::class.java);
                        }
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }

                    "17" -> {
                        var cart_type:String="1";
                        try {
                            cart_type = FirebaseRemoteConfig.getInstance()
                                .getString("BEN_rewarded_ads_info")
                        }catch (e:Exception){}
                        var intCartType = Integer.parseInt(if(cart_type=="") "1" else cart_type)
                        // Category "17" primes HoroscopeFragment with the raw deep-link data
                        // before moving to pageTypeD.
                        HoroscopeFragment.getInstance(deepLinkData)
                        view_pager.currentItem = AppConstants.pageTypeD
                    }

                    "18" -> {
                        // Category "18" passes launch arguments to CouplesMatchingFragment only
                        // when an action exists. The page switches either way.
                        if (this.deepLinkAction != null && this.deepLinkAction != "") {
                            CouplesMatchingFragment.setLaunchArgs(deepLinkAction, deepLinkData)
                        }
                        view_pager.currentItem = AppConstants.pageTypeG
                    }

                    "19" -> {
                        // Categories "19" and "20" call getInstance with no arguments before
                        // switching to pageTypeA and pageTypeB respectively.
                        CareerFragment.getInstance()
                        view_pager.currentItem = AppConstants.pageTypeA
                    }

                    "20" -> {
                        WealthHoroscopeFragment.getInstance()
                        view_pager.currentItem = AppConstants.pageTypeB
                    }

                    "21" -> {
                        // Categories "21" and "22" reuse the "0" path with prediction types 1 and
                        // 2 and show the same pageTypeC, but log no events.
                        deepLinkPrediction(bundle, 1)
                        view_pager.currentItem = AppConstants.pageTypeC
                    }

                    "22" -> {
                        deepLinkPrediction(bundle, 2)
                        view_pager.currentItem = AppConstants.pageTypeC
                    }

                    "23" -> {
                        if (this.deepLinkAction != "") {

                        }
                    }

                    "25" -> {
                        // Category "25" shows only a snackbar anchored on the pager when the cart
                        // is empty. With items in the cart, a stored "notification_coupon"
                        // preference first triggers a confirmation; otherwise the cart opens
                        // directly.
                        if (!HoroscopeDatabaseHelper.getInstance(mContext).isCartEmpty) {
                            if (!SharedPreferenceMethods.getFromSharedPreference(
                                    mContext,
                                    "notification_coupon"
                                ).equals("")
                            ) {
                                // Confirming drops the stored coupon and then opens the cart.
                                // Cancelling does nothing, so the coupon stays and no screen
                                // opens.
                                val confirmationDialog = ConfirmationDialog(object : ConfirmationDialog.ConfirmationCallback {
                                    override fun onConfirm() {
                                        SharedPreferenceMethods.removeSharedPreference(mContext, "notification_coupon")
                                        var cart_type:String="1";
                                        try {
                                            cart_type = FirebaseRemoteConfig.getInstance()
                                                    .getString("BEN_payment_info");
                                        }catch (e:Exception){
                                        }
                                        if (cart_type=="")
                                            cart_type = "1";
                                        var intCartType = Integer.parseInt(cart_type);

                                        if(intCartType==1) {
                                            i = Intent(mContext, ProductCartActivity::class.java);
                                        }
                                        else {
                                            i = Intent(mContext, CartActivity::class.java);
                                        }
                                        i.putExtra("deepLinkAction", deepLinkAction)
                                        i.putExtra("deepLinkData", deepLinkData)
                                        mContext.startActivity(i);
                                    }

                                    override fun onCancel() {

                                    }
                                })
                                // The prompt text is the replace_coupon string with the currently
                                // stored coupon filled in.
                                confirmationDialog.showConfirmation(
                                    mContext,
                                    String.format(mContext.getString(R.string.replace_coupon), SharedPreferenceMethods.getFromSharedPreference(mContext, "notification_coupon"))
                                )


                            } else {
                                var cart_type:String="1";
                                try {
                                    cart_type = FirebaseRemoteConfig.getInstance()
                                            .getString("BEN_payment_info");
                                }catch (e:Exception){
                                }
                                if (cart_type=="")
                                    cart_type = "1";
                                var intCartType = Integer.parseInt(cart_type);
                                if(intCartType==1) {
                                    i = Intent(mContext, ProductCartActivity::class.java);
                                }
                                else {
                                    i = Intent(mContext, CartActivity::class.java);
                                }
                                i.putExtra("deepLinkAction", this.deepLinkAction)
                                i.putExtra("deepLinkData", deepLinkData)
                                mContext.startActivity(i)
                            }
                        } else {
                            Snackbar.make(view_pager, mContext.getResources().getString(R.string.empty_cart_warning), Snackbar.LENGTH_LONG).show()
                        }
                    }
                    "27" -> {
                        CategoryFragment.setSelectedTab(1)
                        view_pager.currentItem = AppConstants.pageTypeF
                        // Besides tab 1 of CategoryFragment, this also shows the launcher's
                        // floating button. LauncherActivity.getInstance() must be non-null here,
                        // or !! throws.
                        LauncherActivity.getInstance()!!.floatingButton.show()
                    }
                    "31" -> {
                        // open subscription list screen
                        var sku = if(this.deepLinkAction == "6") "dailypredictions_6month" else if(this.deepLinkAction == "12") "dailypredictions_1year" else "dailypredictions_1month"
                        // The subscription SKU depends on the action: "6" gives the six-month SKU,
                        // "12" the one-year SKU, and any other value, null or "" included, the
                        // one-month SKU. The intent is built from mActivity but started from
                        // mContext.
                        mContext.startActivity(Intent(mActivity,SubscriptionList::class.java).putExtra("sku",sku))
                    }
                    "32" -> {
                        i = Intent(mContext, RewardPointActivity::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }
                    "2" -> {
                        i = Intent(mContext, YourOrdersActivity::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }
                    "8" -> {
                        i = Intent(mContext, ChangeLanguageActivity::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }
                    "9"->{
                        i = Intent(mContext, UserListAll::class.java)
                        i.putExtra("deepLinkAction", this.deepLinkAction)
                        i.putExtra("deepLinkData", deepLinkData)
                        mContext.startActivity(i)
                    }
                    else -> {
                        // Any unlisted id restarts LauncherActivity without deep-link extras.
                        i = Intent(mContext, LauncherActivity::class.java);
                        mContext.startActivity(i);
                    }
                }

            }
        } else {
            // Without a category id, the outer test only checks that some switch flag is set. The
            // inner chain then picks the first flag in the order Career, Wealth, yourToday,
            // Couple, Horoscope. For example, with both Career and Horoscope set, the career page
            // wins. With no flag set, the current page is left as it is.
            if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchHoroscope") || SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCareer")
                || SharedPreferenceMethods.getBoolean(mContext, "profileSwitchWealth") || SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCouple")
                || SharedPreferenceMethods.getBoolean(mContext, "profileSwitchyourToday")
            ) {
                if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCareer")) {
                    CareerFragment.getInstance()
                    view_pager.currentItem = AppConstants.pageTypeA
                } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchWealth")) {
                    WealthHoroscopeFragment.getInstance()
                    view_pager.currentItem = AppConstants.pageTypeB
                } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchyourToday")) {
                    // The fragments are primed with empty arguments because no deep link applies
                    // on this path.
                    YourTodayFragment.obtainInstance("","")
                    view_pager.currentItem = AppConstants.counter
                } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchCouple")) {
                    CouplesMatchingFragment.setLaunchArgs("","")
                    view_pager.currentItem = AppConstants.pageTypeG
                } else if (SharedPreferenceMethods.getBoolean(mContext, "profileSwitchHoroscope")) {
                    var cart_type:String="1";
                    try {
                        cart_type = FirebaseRemoteConfig.getInstance()
                            .getString("BEN_rewarded_ads_info")
                    }catch (e:Exception){}
                    var intCartType = Integer.parseInt(if(cart_type=="") "1" else cart_type)
                    HoroscopeFragment.getInstance("")
                    view_pager.currentItem = AppConstants.pageTypeD
                }
            }
        }
    }
    //signIn
    fun signInListener(orderId:String) {
        // Stores the order id in AppConstants.lastOrderId and places a new progress dialog in the
        // shared StaticMethods field before handing both off to HandleAnonymousLogin. The dialog
        // can be dismissed with back but not by touching outside it.
        AppConstants.lastOrderId = orderId
        val handleAnonymousLogin = HandleAnonymousLogin(mContext)
        StaticMethods.progressDialogGoogleLink = ProgressDialog(mContext)
        StaticMethods.progressDialogGoogleLink.setCanceledOnTouchOutside(false)
        StaticMethods.progressDialogGoogleLink.setCancelable(true)
        StaticMethods.progressDialogGoogleLink.setMessage(mContext.getString(R.string.please_wait_google_sync))
        handleAnonymousLogin.getGoogleAccount(mContext, StaticMethods.progressDialogGoogleLink)
    }

    /**
     * Builds a transparent-backed google_link_dialog. Tapping its button starts the Google link
     * flow for orderId and then closes the dialog.
     */
    fun signinDialog(orderId:String) {
        val dialog = Dialog(mContext)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.google_link_dialog)
        val btnsignIn = dialog.findViewById<Button>(R.id.btnsignin)
        // Clearing the transformation method shows the button label in its written case, without
        // the default capitalization.
        btnsignIn.setTransformationMethod(null)
        btnsignIn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                signInListener(orderId);
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * list_position arrives as a string in the bundle. A missing or "" value gives 0, and "3"
     * gives 3. bundle must be non-null, which setUpCategories ensures before calling. mca_type
     * defaults to 0 for the plain category "0" route.
     */
    private fun deepLinkPrediction(bundle: Bundle?, mca_type: Int = 0) {
        var list_position = 0
        if (bundle!!.containsKey("list_position") && bundle!!.getString("list_position") != "") {
            list_position = Integer.parseInt(bundle!!.getString("list_position"))
        }
        FreeReportsFragment.getInstance(mca_type, list_position, this.deepLinkAction, deepLinkData)
    }

    /**
     * Returns the "sku" of the first entry in the "today_offers" array of the app remote config.
     * For [{"sku":"A"},{"sku":"B"}] it returns "A". A missing key, an empty array or a missing sku
     * raises JSONException, which leaves the result as "".
     */
    fun getTodaysOfferSku():String {
        var sku = ""
        try {
			// today_offers
            val rc = StaticMethods.getAppRemoteConfig()
            val t = rc.getJSONArray("today_offers")
            sku = t.getJSONObject(0).getString("sku")
        }catch (e:JSONException) {
            e.printStackTrace()
        }
        return sku
    }

    /**
     * Posts a request whose rt is the md5 of the request name, together with the sku. Both
     * callbacks dismiss the fragment's progress window first. Failure then shows an error, and
     * success opens the purchase dialog with the parsed summary.
     */
    fun getProductFeatures(sku:String) {
        val map = HashMap<String, String>()
        map["rt"] = StaticMethods.md5("PREMIUM_PRODUCT_FEATURES")
        map["sku"] = sku
        WebServiceListener(object:WebServiceListener.ResponseCallback {
            override fun onFailure(ex: Exception?) {
                mView.dismissProgressWindow(mActivity)
                mView.showError()
            }

            override fun onSuccess(response: String?) {
                mView.dismissProgressWindow(mActivity)
                try {
                    val res = JSONObject(response!!)
                    // The dialog title comes from the raw response, separately from the summary
                    // built by parseProductFeaturesOutput.
                    mView.showInDepthPurchaseDialog(sku, parseProductFeaturesOutput(response), res.getString("title"))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }
            }
        }, mActivity).setPostRequest(mActivity,map)
    }

    /**
     * Posts a GET_DAILY_PREDICTIONS request with the default profile's birth data (its profile JSON) for date and the
     * next day; the fragment stores the answer's days under that profile and shows them. A failure leaves the
     * sections as they are.
     */
    fun getDailyPredictions(date: String) {
        val user = StaticMethods.getDefaultUser(mContext)
        val map = HashMap<String, String>()
        map["rt"] = StaticMethods.md5("GET_DAILY_PREDICTIONS")
        // A profile without userPlaceJson is sent as an empty string rather than left out.
        map["userProfile"] = user.userPlaceJson ?: ""
        map["date"] = date
        WebServiceListener(object:WebServiceListener.ResponseCallback {
            override fun onFailure(ex: Exception?) {
            }

            override fun onSuccess(response: String?) {
                try {
                    // The user is captured before the request starts, so the predictions are
                    // stored under the profile that was default when the call was made.
                    mView.storePredictions(user.userId.toString(), JSONObject(response!!).getJSONArray("predictions"))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }
            }
        }, mActivity).setPostRequest(mActivity,map)
    }

    /**
     * Reduces a product response to a JSON string with productDetails, features, price and image.
     * On JSONException it shows the error and returns whatever keys were added so far, possibly
     * just "{}".
     */
    private fun parseProductFeaturesOutput(json:String):String {
        var products = JSONObject()
        try {
            var bulletPoints = ""
            val response = JSONObject(json)
            if (response.has("bulletPoints")) {
                val bPoints = response.getJSONArray("bulletPoints")
                // Each bullet point is followed by a newline, so ["a","b"] becomes "a\nb\n". A
                // missing "bulletPoints" key leaves features as "".
                for (i in 0..bPoints.length() - 1) {
                    val bp = bPoints.getString(i)
                    bulletPoints += bp + "\n"
                }
            }
            // "imagePath" holds a nested JSON object stored as a string, so it is parsed again to
            // read its "square" entry.
            var images = JSONObject(response.getString("imagePath"))
            val price = Integer.parseInt(response.getString("price"))
            val discount = Integer.parseInt(response.getString("discount"))
            val appDiscount = Integer.parseInt(response.getString("appDiscount"))
            val couponDiscount = Integer.parseInt(response.getString("couponDiscount"))

            // The sale price subtracts all three discounts from the list price. For example, price
            // 999 with discounts 200, 50 and 49 gives 700.
            val saleAmount = price - (discount + appDiscount + couponDiscount)
            products.put("productDetails", response.getString("productDetails"))
            products.put("features", bulletPoints)
            products.put("price", saleAmount.toString())
            products.put("image", images.get("square"))
        }catch (e:JSONException) {
            e.printStackTrace()
            mView.dismissProgressWindow(mActivity)
            mView.showError()
        }
        return products.toString()
    }

    /**
     * Matches either a planet name anywhere in p or an exact code from "1" to "9". The checks run
     * in order and the first match wins, so "Moon-Sun" gives the moon string. Unmatched input
     * returns "".
     */
    fun getDasa(p: String): String {
        var dasa = ""
        if (p.contains("Moon") || p == "1") {
            dasa = mContext.getString(R.string.moon_dasa)
        } else if (p.contains("Sun") || p == "2") {
            dasa = mContext.getString(R.string.sun_dasa)
        } else if (p.contains("Mercury") || p == "3") {
            dasa = mContext.getString(R.string.mercury_dasa)
        } else if (p.contains("Venus") || p == "4") {
            dasa = mContext.getString(R.string.venus_dasa)
        } else if (p.contains("Mars") || p == "5") {
            dasa = mContext.getString(R.string.mars_dasa)
        } else if (p.contains("Jupiter") || p == "6") {
            dasa = mContext.getString(R.string.jupiter_dasa)
        } else if (p.contains("Saturn") || p == "7") {
            dasa = mContext.getString(R.string.saturn_dasa)
        } else if (p.contains("Rahu") || p == "8") {
            dasa = mContext.getString(R.string.rahu_dasa)
        } else if (p.contains("Ketu") || p == "9") {
            dasa = mContext.getString(R.string.ketu_dasa)
        }
        return dasa
    }

    /**
     * raasi is a 1-based sign number. Both "1" and "01" parse to index 0, which is meesha. A value
     * outside 1 to 12 throws ArrayIndexOutOfBoundsException, and non-numeric text throws
     * NumberFormatException.
     */
    fun getMoonSign(raasi: String): String {
        val moonSigns = arrayOf(
            mContext.getString(R.string.meesha),
            mContext.getString(R.string.vrishabha),
            mContext.getString(R.string.mithuna),
            mContext.getString(R.string.karkata),
            mContext.getString(R.string.simha),
            mContext.getString(R.string.kanya),
            mContext.getString(R.string.tula),
            mContext.getString(R.string.vrishchika),
            mContext.getString(R.string.dhanu),
            mContext.getString(R.string.makara),
            mContext.getString(R.string.kumbha),
            mContext.getString(R.string.meena)
        )
        return moonSigns[Integer.parseInt(raasi) - 1]
    }

    /**
     * Expects at least three "-"-separated parts, with a two-digit month in the middle. "A-05-B"
     * becomes the May string followed by " A, B". A month outside "01" to "12" leaves the name
     * empty, so the result starts with a space. Fewer than three parts throws.
     */
    fun getDasaMonth(date: String): String {
        var finalDate: String
        var dasaMonth = ""
        // dropLastWhile removes trailing empty pieces, so a trailing "-" does not add an extra
        // part.
        val split = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val month = split[1]
        when (month) {
            "01" -> dasaMonth = mContext.getString(R.string.january_month)
            "02" -> dasaMonth = mContext.getString(R.string.february_month)
            "03" -> dasaMonth = mContext.getString(R.string.march_month)
            "04" -> dasaMonth = mContext.getString(R.string.april_month)
            "05" -> dasaMonth = mContext.getString(R.string.may_month)
            "06" -> dasaMonth = mContext.getString(R.string.june_month)
            "07" -> dasaMonth = mContext.getString(R.string.july_month)
            "08" -> dasaMonth = mContext.getString(R.string.august_month)
            "09" -> dasaMonth = mContext.getString(R.string.september_month)
            "10" -> dasaMonth = mContext.getString(R.string.october_month)
            "11" -> dasaMonth = mContext.getString(R.string.november_month)
            "12" -> dasaMonth = mContext.getString(R.string.december_month)
        }
        finalDate = "$dasaMonth "
        finalDate += "${split[0]}, ${split[2]}"
        return finalDate
    }

    /**
     * Same 1-based indexing and failure cases as getMoonSign, but it returns the western sign
     * names.
     */
    fun getZodiacSign(rasi: String): String {
        val signs = arrayOf(
            mContext.getString(R.string.aries),
            mContext.getString(R.string.taurus),
            mContext.getString(R.string.gemini),
            mContext.getString(R.string.cancer),
            mContext.getString(R.string.leo),
            mContext.getString(R.string.virgo),
            mContext.getString(R.string.libra),
            mContext.getString(R.string.scorpio),
            mContext.getString(R.string.saggitarius),
            mContext.getString(R.string.capricorn),
            mContext.getString(R.string.aquarius),
            mContext.getString(R.string.pisces)
        )
        return signs[Integer.parseInt(rasi) - 1]
    }

    /**
     * Unlike getZodiacSign, this needs a zero-padded two-digit code. "1" matches nothing and
     * returns 0, which is not a drawable.
     */
    fun getZodiacImage(rasi: String): Int {
        var sign = 0
        when (rasi) {
            "01" -> sign = R.drawable.zodiac1
            "02" -> sign = R.drawable.zodiac2
            "03" -> sign = R.drawable.zodiac3
            "04" -> sign = R.drawable.zodiac4
            "05" -> sign = R.drawable.zodiac5
            "06" -> sign = R.drawable.zodiac6
            "07" -> sign = R.drawable.zodiac7
            "08" -> sign = R.drawable.zodiac8
            "09" -> sign = R.drawable.zodiac9
            "10" -> sign = R.drawable.zodiac10
            "11" -> sign = R.drawable.zodiac11
            "12" -> sign = R.drawable.zodiac12
        }
        return sign
    }
}
