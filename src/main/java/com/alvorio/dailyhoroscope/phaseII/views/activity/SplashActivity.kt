/*
 * Shows a timed splash screen, then reads a target screen from the launch intent and forwards
 * there before finishing. In onStart, intent extras fill categoryId, listPosition, deepLinkAction
 * and deepLinkData; only when there is no category_id extra does the intent URI's query fill them
 * instead. navigateFromIntent later combines those fields, the first-launch flag and the stored
 * default user into one Intent. Navigation waits for the two-second timer in onCreate, which sets
 * isReadyToNavigate, and only after that does onStart navigate at once. The LocaleManager is built
 * when the base context is attached and reapplied on configuration changes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ActivitySplashBinding
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SplashViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.service.LocaleManager
import com.alvorio.dailyhoroscope.view.WebViewActivity
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList
import com.alvorio.horoscope.bengali.R
import org.json.JSONObject

class SplashActivity : SplashBaseActivity() {
    /**
     * Scoped to this activity. It supplies the signed-in state and the background fetches started
     * in onCreate and navigateFromIntent.
     */
    val viewModel: SplashViewModel by viewModels()
    var binding: ActivitySplashBinding? = null
    var localeManager: LocaleManager? = null
    /**
     * Stays false until the two-second timer fires, which keeps onStart from navigating before the
     * splash has shown.
     */
    var isReadyToNavigate = false
    /**
     * Sent as list_position only in the final fallback to LauncherActivity; a position extra
     * replaces it, even with null.
     */
    var listPosition: String? = "0"
    /**
     * Filled in onStart and copied onto the outgoing intent in most paths. Category 14 parses it
     * as a JSON object.
     */
    var deepLinkData: String? = ""
    /**
     * Picks the subscription sku when categoryId is 31. It is also forwarded as an extra on most
     * outgoing intents.
     */
    var deepLinkAction: String? = ""
    /**
     * The default matches no explicit case in navigateFromIntent, so it reaches the URI checks or
     * the plain LauncherActivity fallback.
     */
    var categoryId = "100"

    /**
     * Builds the LocaleManager from the incoming context before super runs, so it exists by the
     * time onConfigurationChanged needs it.
     */
    public override fun attachBaseContext(newBase: Context) {
        localeManager = LocaleManager(newBase)
        super.attachBaseContext(newBase)
    }

    /**
     * Replaces the override with the base resources' configuration but keeps the override's
     * uiMode. Every other field comes from the base context.
     */
    public override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.apply {
            // Read before setTo overwrites every field of the configuration.
            val uiMode = uiMode
            setTo(baseContext.resources.configuration)
            this@apply.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // On S and later the androidx splash is installed before super.onCreate. Its keep
        // condition always returns true, so the system splash stays over the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            super.onCreate(savedInstanceState)
            splashScreen.setKeepOnScreenCondition { true }
        } else {
            super.onCreate(savedInstanceState)
        }
        // Portrait is forced on every API level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // getMegaRewards runs on every create; getReportSoldCount runs only when the user is not
        // signed in.
        viewModel.getMegaRewards()
        if (viewModel.isSignedIn.not())
            viewModel.getReportSoldCount()
        binding!!.tvVersion.text = "V 2.0.4.5-Ben"
        binding!!.tvHoro.setTextColor(ContextCompat.getColor(this, R.color.white))
        // The same fade-in is reused: the title animates now, and the categories text is made
        // visible and animated 500 ms later.
        val set = AnimationUtils.loadAnimation(this, R.anim.fadein)
        binding!!.tvHoro.startAnimation(set)
        Handler(Looper.getMainLooper()).postDelayed({
            binding!!.tvCategories.isVisible = true
            binding!!.tvCategories.startAnimation(set)
        }, 500)
        // After the splash has shown, it hands on to the screen the intent asks for.
        Handler(Looper.getMainLooper()).postDelayed({
            // Set before navigating so that any later onStart navigates at once instead of waiting
            // for a timer.
            isReadyToNavigate = true
            navigateFromIntent()
        }, 2000)
    }


    override fun onStart() {
        super.onStart()
        // getStartTasks runs on every start, before the intent is read.
        viewModel.getStartTasks()
        try {
            // Extras take priority. When category_id is present, position, deepLinkAction and
            // deepLinkData are copied as they are, even when null.
            if (intent.extras != null && intent.extras!!.containsKey("category_id")) {
                val id = intent.extras!!.getString("category_id")
                // A null category_id value leaves categoryId unchanged and skips the other extras.
                if (id != null) {
                    try {
                        categoryId = id
                        if (intent.extras!!.containsKey("position")) {
                            listPosition = intent.extras!!.getString("position")
                        }
                        if (intent.extras!!.containsKey("deepLinkAction")) {
                            deepLinkAction = intent.extras!!.getString("deepLinkAction")
                        }
                        if (intent.extras!!.containsKey("deepLinkData")) {
                            deepLinkData = intent.extras!!.getString("deepLinkData")
                        }
                    } catch (e: Exception) {
                        // A failure here is only logged, and the fields keep whatever was set
                        // before it.
                        e.printStackTrace()
                    }
                }
            } else {
                // A URI counts only with a deepLinkAction parameter and a non-null category_id.
                // For example, ?category_id=14&deepLinkAction=x sets categoryId to 14, while
                // ?category_id=32 alone leaves categoryId at its default.
                if (intent.data != null && intent.data!!.queryParameterNames.contains("deepLinkAction")
                    && intent.data!!.getQueryParameter("category_id") != null
                ) {
                    val uri = intent.data
                    if (uri != null) {
                        val id = uri.getQueryParameter("category_id")
                        if (id != null) {
                            try {
                                categoryId = id
                                // Unlike the extras path, a missing or empty URI value leaves the
                                // current field unchanged.
                                if (uri.queryParameterNames.contains("deepLinkAction") && uri.getQueryParameter(
                                        "deepLinkAction"
                                    ) != null && !uri.getQueryParameter("deepLinkAction")
                                        .equals("", false)
                                ) {
                                    deepLinkAction = uri.getQueryParameter("deepLinkAction")
                                }
                                if (uri.queryParameterNames.contains("deepLinkData") && uri.getQueryParameter(
                                        "deepLinkData"
                                    ) != null && !uri.getQueryParameter("deepLinkData")
                                        .equals("", false)
                                ) {
                                    deepLinkData = uri.getQueryParameter("deepLinkData")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // On the first start this is false, and the delayed call in onCreate navigates. On a
            // later start after the timer, navigation happens here with the freshly read fields.
            if (isReadyToNavigate)
                navigateFromIntent()
        } catch (
            e: Exception
        ) {
            // Any exception in this method is only logged; if it comes before the check above,
            // this start does not navigate.
            e.printStackTrace()
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that onStart and navigateFromIntent read the newest one
        // rather than the launch intent.
        setIntent(intent)
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the locale after each configuration change; it relies on attachBaseContext
        // having created the manager.
        localeManager!!.setLocale(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (localeManager != null) {
            localeManager = null
        }
    }

    /**
     * Chooses one destination in priority order. Category 30 with a URI opens that URI in
     * WebViewActivity, and a first launch goes to ChangeLanguageActivity. A user with a server id
     * and a valid default profile gets a screen picked by categoryId. Everyone else gets
     * WebViewActivity for a URI without category_id, or UserAddActivity. Every path finishes this
     * activity.
     */
    fun navigateFromIntent() {
        val uri = intent.data
        if (categoryId == "30" && uri != null) {
            val intent1 = Intent(this, WebViewActivity::class.java)
            intent1.putExtra("URL", uri.toString())
            startActivity(intent1)
            finish()
        } else {
            // Category 30 without a URI falls back to the default 100, which then takes the
            // ordinary paths.
            if (categoryId == "30" && uri == null)
                categoryId = "100"

            var intent: Intent
            val defUser = StaticMethods.getDefaultUser(this)
            when {
                // Checked before the user test, so a first launch always goes to language
                // selection, with categoryId forced to 0 whatever the deep link asked for.
                SharedPreferenceMethods.isFirstTimeLaunch(
                    this,
                    "isFirstAppLaunch"
                ) -> {
                    categoryId = "0"
                    intent = Intent(this, ChangeLanguageActivity::class.java)
                    intent.putExtra("from", "start")
                    intent.putExtra("category_id", categoryId)
                    intent.putExtra("deepLinkAction", deepLinkAction)
                    intent.putExtra("deepLinkData", deepLinkData)
                    startActivity(intent)
                }
                // All four must hold: a non-empty server user id, a stored default user, a
                // non-zero userId and a profile that isProfileValid accepts.
                StaticMethods.GetServerUserId(this) != "" && defUser != null && defUser.userId != 0L && StaticMethods.isProfileValid(
                    defUser
                ) -> {
                    // Purchase history is fetched only when signed in and no purchase_updated_date
                    // has been stored yet.
                    if (viewModel.isSignedIn) {
                        val purUpdateDate =
                            SharedPreferenceMethods.getFromSharedPreference(this, "purchase_updated_date")
                        if (purUpdateDate == "") {
                            viewModel.getPurchaseHistory()
                        }
                    }
                    // Stays empty unless the utm_source branch below matches a URI substring; it
                    // is only passed to the event tracker.
                    var navigateTo = ""
                    intent = when (categoryId) {
                        "31" -> {
                            // For example, deepLinkAction 12 gives dailypredictions_1year, and a
                            // null or unknown action gives the one-month sku.
                            val sku = when (deepLinkAction) {
                                "6" -> {
                                    "dailypredictions_6month"
                                }
                                "12" -> {
                                    "dailypredictions_1year"
                                }
                                else -> {
                                    "dailypredictions_1month"
                                }
                            }
                            val intent2 =
                                Intent(this, SubscriptionList::class.java)
                            intent2.putExtra("sku", sku)
                            intent2
                        }
                        "9" -> {
                            Intent(this, UserListAll::class.java)
                        }
                        "2" -> {
                            Intent(this, YourOrdersActivity::class.java)
                        }
                        "14" -> {
                            // Only a null deepLinkData skips parsing; any other value is parsed as
                            // JSON.
                            if (deepLinkData == null){
                                Intent(
                                    this, LauncherActivity::class.java
                                )
                            } else {
                                val intent2 = try {
                                    // Expects an object with optional coupon, isCombo and sku
                                    // keys. For example, {"sku":"abc","isCombo":true} opens
                                    // ComboProductDetails with sku and screen_name abc; a missing
                                    // sku gives an empty name.
                                    val jObj = JSONObject(deepLinkData)
                                    // A non-empty coupon is saved under deepLinkCoupon before the
                                    // product screen opens; an empty one saves nothing.
                                    val coupon = jObj.optString("coupon").ifEmpty { null }
                                    coupon?.let { SharedPreferenceMethods.setToSharedPreference(this@SplashActivity, "deepLinkCoupon",it) }
                                    val isCombo =  jObj.optBoolean("isCombo", false)
                                    val name = jObj.optString("sku","")
                                    if (isCombo){
                                        val intent2 = Intent(this@SplashActivity, ComboProductDetails::class.java)
                                        intent2.putExtra("source", "free_report_buy")
                                        intent2.putExtra("sku", name)
                                        intent2.putExtra("screen_name", name)
                                        intent2
                                    } else {
                                        val intent2 = Intent(this@SplashActivity, ProductDetails::class.java)
                                        intent2.putExtra("source", "free_report_buy")
                                        intent2.putExtra("sku", name)
                                        intent2.putExtra("screen_name", name)
                                        intent2
                                    }
                                }catch (_: Exception){
                                    Intent(this, LauncherActivity::class.java)
                                }
                                intent2
                            }
                        }
                        "15" -> {
                            Intent(this, DownloadSampleActivity::class.java)
                        }
                        "11" -> {
                            Intent(this, StartConsultation::class.java)
                        }
                        "10" -> {
                            Intent(this, AstrologerDetails::class.java)
                        }
                        "8" -> {
                            Intent(this, ChangeLanguageActivity::class.java)
                        }
                        "32" -> {
                            Intent(this, RewardPointActivity::class.java)
                        }
                        else -> {
                            // Reached for 100 and any other unmatched category. URIs tagged
                            // utm_source=whatsapp are checked first. Within them the substrings
                            // are tested in order, and only the first match sets categoryId and
                            // navigateTo; with no match both keep their values and the tracker
                            // gets an empty target.
                            if (uri != null && uri.queryParameterNames.contains("utm_source") && uri.getQueryParameter(
                                    "utm_source"
                                ) == "whatsapp"
                            ) {
                                val uriData = uri.toString()
                                when {
                                    uriData.contains("horoscopes") -> {
                                        categoryId = "0"
                                        navigateTo = "REPORTS"
                                    }
                                    uriData.contains("redeem_reward") -> {
                                        categoryId = "0"
                                        navigateTo = "Redeem reward points"
                                    }
                                    uriData.contains("show_reward") -> {
                                        categoryId = "32"
                                        navigateTo = "Show reward points"
                                    }
                                    uriData.contains("astrology-consultancy") -> {
                                        categoryId = "7"
                                        navigateTo = "CONSULTANCY"
                                    }
                                }
                                val intent2 = Intent(this, LauncherActivity::class.java)
                                // Every URI branch that opens LauncherActivity stores Whatsapp as
                                // campaign_name and logs a deep-link event through
                                // trackDeeplinkEvent.
                                SharedPreferenceMethods.setToSharedPreference(
                                    this,
                                    "campaign_name",
                                    "Whatsapp"
                                )
                                MoEngageEventTracker.trackDeeplinkEvent(
                                    this,
                                    "Whatsapp",
                                    navigateTo
                                )
                                intent2
                            } else if (uri != null && uri.toString().contains("horoscopes")) {
                                categoryId = "0"
                                val intent2 = Intent(this, LauncherActivity::class.java)
                                SharedPreferenceMethods.setToSharedPreference(
                                    this,
                                    "campaign_name",
                                    "Whatsapp"
                                )
                                MoEngageEventTracker.trackDeeplinkEvent(
                                    this,
                                    "Whatsapp",
                                    "REPORTS"
                                )
                                intent2
                            } else if (uri != null && uri.toString()
                                    .contains("astrology-consultancy")
                            ) {
                                categoryId = "7"
                                val intent2 = Intent(this, LauncherActivity::class.java)
                                SharedPreferenceMethods.setToSharedPreference(
                                    this,
                                    "campaign_name",
                                    "Whatsapp"
                                )
                                MoEngageEventTracker.trackDeeplinkEvent(
                                    this,
                                    "Whatsapp",
                                    "CONSULTANCY"
                                )
                                intent2
                            } else if (uri != null && uri.toString()
                                    .contains("redeem_reward")
                            ) {
                                categoryId = "0"
                                val intent2 = Intent(this, LauncherActivity::class.java)
                                SharedPreferenceMethods.setToSharedPreference(
                                    this,
                                    "campaign_name",
                                    "Whatsapp"
                                )
                                MoEngageEventTracker.trackDeeplinkEvent(
                                    this,
                                    "Whatsapp",
                                    "Redeem reward points"
                                )
                                intent2
                            } else if (uri != null && uri.queryParameterNames.contains("category_id") && uri.getQueryParameter(
                                    "category_id"
                                ) == "32"
                            ) {
                                categoryId = "32"
                                val intent2 = Intent(this, LauncherActivity::class.java)
                                SharedPreferenceMethods.setToSharedPreference(
                                    this,
                                    "campaign_name",
                                    "Whatsapp"
                                )
                                MoEngageEventTracker.trackDeeplinkEvent(
                                    this,
                                    "Whatsapp",
                                    "Show reward points"
                                )
                                intent2
                            } else if (uri != null && uri.queryParameterNames.contains("category_id")
                                    .not()
                            ) {
                                val intent2 = Intent(this, WebViewActivity::class.java)
                                intent2.putExtra("URL", uri.toString())
                                intent2
                            } else {
                                // No URI, or a URI whose category_id matched nothing above, lands
                                // on LauncherActivity's home with the stored list position.
                                val intent1 =
                                    Intent(this, LauncherActivity::class.java)
                                intent1.putExtra("list_position", listPosition)
                                intent1.putExtra("navigateFrom", "Home")
                                intent1
                            }
                        }
                    }
                    // Added after the choice, so the value carries any reassignment made above,
                    // for example 7 for a consultancy link. These extras go to every destination
                    // chosen above, WebViewActivity included.
                    intent.putExtra("category_id", categoryId)
                    intent.putExtra("deepLinkAction", deepLinkAction)
                    intent.putExtra("deepLinkData", deepLinkData)
                    startActivity(intent)
                }
                else -> {
                    // Without a valid profile, only a URI lacking category_id opens a web page.
                    // Otherwise the user goes to UserAddActivity, which receives from=start and
                    // the deep-link fields.
                    intent = if (uri != null && uri.queryParameterNames.contains("category_id")
                            .not()
                    ) {
                        val intent1 = Intent(this, WebViewActivity::class.java)
                        intent1.putExtra("URL", uri.toString())
                        intent1
                    } else {
                        val intent1 = Intent(this, UserAddActivity::class.java)
                        intent1.putExtra("from", "start")
                        intent1.putExtra("category_id", categoryId)
                        intent1.putExtra("deepLinkAction", deepLinkAction)
                        intent1.putExtra("deepLinkData", deepLinkData)
                        intent1
                    }
                    startActivity(intent)
                }
            }
            // Runs for every path except category 30 with a URI, which finishes on its own. The
            // custom transition replaces the default one.
            finish()
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        }
    }
    companion object {
        const val DEFAULT_STATE = 0
    }
}
