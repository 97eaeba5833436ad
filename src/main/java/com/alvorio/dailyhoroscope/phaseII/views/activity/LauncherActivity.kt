/*
 * Runs the app's main launcher screen: a navigation drawer, a bottom bar, a ViewPager of
 * prediction tabs and a radial menu of five round buttons that fly out of the bottom action
 * button. onCreate binds one inflated layout twice and sets the default-services flag. It then
 * calls setupViews, which builds the views and routes the category_id deep link either to a tab or
 * to another activity. onResume recomputes the reward badge, drawer header, profile-switch tab,
 * saved pager position and order menu item on every return. onStart and onStop pair the Play
 * update check with its install listener, and onActivityResult completes Google linking, update
 * and cart results.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.Glide
import com.alvorio.dailyhoroscope.MyApplication
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ActivityLauncherBinding
import com.alvorio.dailyhoroscope.databinding.LauncherContentBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.DialogClickListener
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.LauncherViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.phaseII.views.fragment.FreeReportsFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails
import com.alvorio.dailyhoroscope.view.consultancy.activity.ConsultationSheet
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.CustomViewPagerConsultancy
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface
import com.alvorio.dailyhoroscope.view.horoscope.CareerFragment as CareerWebFragment
import com.alvorio.dailyhoroscope.view.horoscope.HoroscopeFragment as HomeWebFragment
import com.alvorio.dailyhoroscope.view.horoscope.WealthHoroscopeFragment as WealthWebFragment
import com.alvorio.dailyhoroscope.view.prediction.activity.AboutActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity
import com.alvorio.dailyhoroscope.view.prediction.adapter.PredictionPagerAdapter
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList
import com.alvorio.module.findastro.FindAstroConstants
import com.alvorio.module.findastro.FindAstroFragment
import com.alvorio.module.findastro.utilities.GoogleLinkRequestListener
import com.alvorio.module.findastro.utilities.PagingStatusListener
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DecimalFormat
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.alvorio.horoscope.bengali.R
import kotlin.jvm.internal.Ref

/**
 * Written only in onCreate and read through ActivityHolder.getInstance, so code outside the
 * activity reaches whichever launcher was created most recently.
 */
private var currentInstance: LauncherActivity? = null

/**
 * Serves as its own listener for drawer items, install-referrer callbacks, pager paging toggles,
 * the find-astro Google-link request and paging status. Its onClick handles both the bottom action
 * button and every radial button, telling them apart by view id and then by the integer tag set in
 * setupViews.
 */
class LauncherActivity : LauncherBaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    com.allattentionhere.fabulousfilter.b_2.c_2,
    InstallReferrerStateListener, ViewPagerStatusInterface, GoogleLinkRequestListener,
    PagingStatusListener {

    /**
     * Both bindings wrap the same view inflated in onCreate: drawerBinding reaches the drawer
     * layout and navigation view, while rootBinding reaches the toolbar, pager, tabs, bottom bar
     * and buttons inside that same hierarchy.
     */
    lateinit var rootBinding: LauncherContentBinding
    lateinit var drawerBinding: ActivityLauncherBinding
    /**
     * Badge inflated into the fourth bottom-navigation item by setupViews. onResume reads it
     * without a guard, which works because onCreate always runs setupViews before the first
     * onResume.
     */
    private lateinit var rewardBadge: TextView
    /**
     * Holds the interneterror text view, not a toolbar widget; getToolbarTitle hands that view out
     * unchanged.
     */
    private lateinit var toolbarTitle: TextView
    lateinit var floatingButton: com.google.android.material.floatingactionbutton.FloatingActionButton
    /**
     * Replaced, not merged, each time a showUserLisView observer reports success. setupViews also
     * checks it against the default user's id to decide whether addprodimg is shown.
     */
    var userIds: MutableList<String> = ArrayList()

    // consultancy
    @JvmField var consultationSheet: ConsultationSheet? = null
    private val consultationState = ConsultationSheet()
    /**
     * Starts empty and becomes FIND_ASTRO when showGoogleLinkDialog opens the sign-in dialog for
     * the find-astro request.
     */
    var pendingSource: String? = ""

    /**
     * The viewModels delegate scopes this view model to the activity, so it outlives configuration
     * changes while the activity itself is recreated.
     */
    private val viewModel by viewModels<LauncherViewModel>()
    val firebaseTracker = FirebaseTracker()
    /**
     * sku, localizedName and position are filled from the notificationData JSON in setupViews. A
     * payload without sku makes getString throw, and then none of these fields and none of the
     * delayed analytics are set.
     */
    private var localizedName: String? = ""
    internal var sku: String? = ""
    internal var position = 0
    /**
     * True only when the INTENTFROM extra equals CART; onBackPressed then opens a cart activity
     * instead of moving through the tabs or leaving.
     */
    var fromCart = false
    /**
     * Value handed to setExpanded on the app bar when any page is selected other than pageTypeF in
     * displayMode 1, which always collapses it.
     */
    @JvmField var expandAppBar = true
    /**
     * Request code passed to the immediate update flow; onActivityResult matches it to react to an
     * accepted, declined or failed update.
     */
    private val updateRequestCode = 11
    private var defaultUser: UserVarients? = null
    @JvmField var appUpdateManager: AppUpdateManager? = null
    /**
     * When true, the next onResume clears it and attaches one extra showUserLisView observer that
     * only refreshes userIds.
     */
    var firstResume = false
    private var drawable: Drawable? = null
    /**
     * Cached order count. While it is zero or less, onResume asks the view model again; once it is
     * positive, the cached value alone decides the first bottom item.
     */
    private var orderCount = 0
    /**
     * Index of the last page reported by the pager's onPageSelected callback.
     */
    @JvmField var currentPage = 0

    /**
     * getInstance only reads the top-level currentInstance that onCreate writes; being
     * synchronized on the companion, it gives Java and Kotlin callers one shared entry point.
     */
    companion object ActivityHolder {
        /** The companion under the name that the Java callers read it by. */
        @JvmField
        val HOLDER: ActivityHolder = this

        @Synchronized
        fun getInstance(): LauncherActivity? = currentInstance
    }

    /**
     * Returns the view stored in onCreate; because the field is lateinit, calling this before
     * onCreate throws UninitializedPropertyAccessException.
     */
    fun getToolbarTitle(): TextView {
        return toolbarTitle
    }

    /**
     * Kotlin code calls this getViewModel, while on the JVM the method carries the name
     * getLauncherViewModel.
     */
    @JvmName("getLauncherViewModel") fun getViewModel(): LauncherViewModel = viewModel

    /**
     * The bindings and content view are set first because setupViews and the click listeners below
     * all read rootBinding. currentInstance is published before any tab fragment or listener is
     * built.
     */
    @SuppressLint("SetTextI18n", "QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // Inflated with a null parent and attachToParent false; both bindings are then bound to
        // this single view, so they share one hierarchy instead of two copies.
        val rootview = inflater.inflate(
            com.alvorio.horoscope.bengali.R.layout.activity_launcher, null,
            false
        )
        drawerBinding = ActivityLauncherBinding.bind(rootview)
        rootBinding = LauncherContentBinding.bind(rootview)
        rootView = rootview
        rootLayout = rootview
        setContentView(drawerBinding.root)
        currentInstance = this
        StaticMethods.initializePlacesClient(this)
        rootBinding.progressbar.visibility = View.VISIBLE
        toolbarTitle = rootBinding.interneterror
        floatingButton = rootBinding.fabFilter
        resources.getDimension(com.alvorio.horoscope.bengali.R.dimen.button_height)
        // Dimensions are read in pixels and truncated by toInt. buttonWidth is the full size each
        // radial button grows to, and radius is the distance of every button's target from the
        // screen centre.
        buttonWidth = resources.getDimension(com.alvorio.horoscope.bengali.R.dimen.button_width).toInt()
        radius = resources.getDimension(com.alvorio.horoscope.bengali.R.dimen.radius).toInt()
        val appOpenCount = viewModel.appOpenCount
        var default_app_open_count = 0
        val isTabLoaded: Boolean = SharedPreferenceMethods.getBoolean(this, "default_tab_load_status")
        default_app_open_count = SharedPreferenceMethods.getIntFromSharedPreference(this, "default_app_open_count")
        // Default services count as loaded only when the tab-load flag is false, the launch is the
        // first or a positive default_app_open_count is stored, and appOpenCount exceeds that
        // stored count. Example: a first launch with stored count 0 and appOpenCount 1 gives 1 >
        // 0, so the flag is true and, since the stored count is 0, ProductDetails opens for LI. A
        // stored count of 3 with appOpenCount 2 sets the flag false.
        if (!isTabLoaded && (SharedPreferenceMethods.isFirstLaunch(this, "isFirstAppLaunch") || default_app_open_count > 0)) {
            if (appOpenCount > default_app_open_count) {
                // Analytics calls run on Dispatchers.IO inside lifecycleScope, so they stay off
                // the main thread and are cancelled if the activity is destroyed before they run.
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseAppEvent("default_app_open_count", default_app_open_count.toString(), "")
                }
                viewModel.setDefaultServicesLoaded(true)
                if (default_app_open_count == 0) {
                    val productDetailsIntent = Intent(this, ProductDetails::class.java)
                    productDetailsIntent.putExtra("source", "free_report_buy")
                    productDetailsIntent.putExtra("sku", "LI")
                    productDetailsIntent.putExtra("screen_name", "product_promotion_video")
                    startActivity(productDetailsIntent)
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseAppEvent("default_app_open_count", "", "")
                }
                viewModel.setDefaultServicesLoaded(false)
            }
        } else {
            viewModel.setDefaultServicesLoaded(false)
        }
        setupViews()
        /**
         * Launcher Button
         * */
        rootBinding.addprodimg.setOnClickListener(LauncherClickListener(this, 0))
        rootBinding.framecontainer.setOnClickListener(ActivityClickListener(this, 3))
        rootBinding.fab.setOnClickListener(DispatchingClickListener(this, 1))
        rootBinding.fabFilter.setOnClickListener(LauncherClickListener(this, 1))
        val anim = AnimationUtils.loadAnimation(this, com.alvorio.horoscope.bengali.R.anim.heart_pulse)
        rootBinding.bottomfab.startAnimation(anim)
        requestNotificationPermission()
    }

    /**
     * Asks only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission, only while
     * the dontShowNotificationPermission preference is false, and only while the permission is not
     * yet granted. The answer reaches onRequestPermissionsResult with code 101, which that method
     * does not match, so only its setSelectedTab call applies to it.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!SharedPreferenceMethods.getBoolean(
                    this,
                    "dontShowNotificationPermission"
                )
            ) {
                // Check and request notification permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // Request the permission if it's not granted
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        notificationRequestCode
                    )
                    // Logged when the request is made, before the user has answered the system
                    // dialog.
                    lifecycleScope.launch(Dispatchers.IO) {
                        firebaseTracker.setFirebaseNotificationPermission(this@LauncherActivity)
                    }
                }
            }
        }
    }

    /**
     * CategoryFragment.setSelectedTab(1) runs for every request code, including the notification
     * request. Only code 1 is handled further: when its first result is granted, an ACTION_CALL
     * intent for FindAstroConstants.phoneUri is started.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        CategoryFragment.setSelectedTab(1)
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if ((grantResults.isNotEmpty()
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ) {
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse(FindAstroConstants.phoneUri)
                // resolveActivity returns null when no installed app can handle the call; checking
                // it first keeps startActivity from throwing ActivityNotFoundException.
                if (callIntent.resolveActivity(packageManager) != null) {
                    startActivity(callIntent)
                }
            }
        }
    }

    /**
     * Builds the whole screen in a fixed order: toolbar, bottom navigation, notification payload,
     * reward badge, radial buttons and their target points, tabs and pager, drawer toggle, rating
     * prompts, page listeners, the user-list observer and finally the deep-link or profile-switch
     * routing. The progress bar shown by onCreate is hidden only at the very end.
     */
    fun setupViews() {
        setSupportActionBar(rootBinding.toolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        rootBinding.bottomNavigationView.itemIconTintList = null
        rootBinding.bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
        try {
            // Any parse error lands in the empty catch and skips the rest of this block. name must
            // be an object keyed by language code, so with {"sku":"TD","name":{"en":"Today"}}
            // localizedName is set only when StaticMethods.getLanguageCode returns en, and any
            // other code throws into that catch.
            val json = JSONObject(getViewModel().notificationData)
            sku = json.getString("sku")
            if (json.has("name")) {
                val o = JSONObject(json.getJSONObject("name").toString())
                localizedName = o.getString(StaticMethods.getLanguageCode(this))
            }
            if (json.has("isNavigateToFeature")) {
                navigateToFeature = json.getBoolean("isNavigateToFeature")
            }
            if (json.has("position")) {
                position = json.getInt("position")
            }
            // After a 7 second delay the notification sku picks the event label: TDR gives
            // todayretail, TD today, CMLT compatability, LI tarot and allreports reports, while
            // any other sku logs nothing. optString returns an empty string when actual_source is
            // absent.
            GlobalScope.launch(Dispatchers.Main) {
                delay(7000)
                val jsonObject = json
                if (sku == "TDR") {
                    firebaseTracker.setFirebaseAppunavailable(
                        "todayretail",
                        jsonObject.optString("actual_source"),
                        this@LauncherActivity,
                        "notification"
                    )
                } else if (sku == "TD") {
                    firebaseTracker.setFirebaseAppunavailable(
                        "today",
                        jsonObject.optString("actual_source"),
                        this@LauncherActivity,
                        "notification"
                    )
                } else if (sku == "CMLT") {
                    firebaseTracker.setFirebaseAppunavailable(
                        "compatability",
                        jsonObject.optString("actual_source"),
                        this@LauncherActivity,
                        "notification"
                    )
                } else if (sku == "LI") {
                    firebaseTracker.setFirebaseAppunavailable(
                        "tarot",
                        jsonObject.optString("actual_source"),
                        this@LauncherActivity,
                        "notification"
                    )
                } else if (sku == "allreports") {
                    firebaseTracker.setFirebaseAppunavailable(
                        "reports",
                        jsonObject.optString("actual_source"),
                        this@LauncherActivity,
                        "notification"
                    )
                }
            }
        } catch (e: Exception) {
        }

        rootBinding.bottomfab.setOnClickListener(this)
        // Child 0 of BottomNavigationView is its internal menu view and child 3 of that is the
        // fourth menu item; adding the badge inside that item keeps it positioned with the item.
        val view = rootBinding.bottomNavigationView.getChildAt(0) as ViewGroup
        val itemView = view.getChildAt(3) as ViewGroup

        val badge = LayoutInflater.from(this)
            .inflate(com.alvorio.horoscope.bengali.R.layout.notification_reward_count, view, false)

        rewardBadge = badge.findViewById<View>(com.alvorio.horoscope.bengali.R.id.txt_badge) as TextView
        itemView.addView(badge)
        // Targets lie on a circle of radius r around the display centre, raised by 100 px, and
        // startAngle 11 is added to each angle as radians. With 5 buttons the step is 2π/5. For i
        // = 0, d = 11 rad, where cos is about 0 and sin about -1, so with r = 200 on a 1080 x 1920
        // display the first target is near (540, 960 - 200 - 100) = (540, 660).
        val r: Int = radius
        val startAngle: Int = startAngle
        circlePoints = Array(buttonCount) { Point() }
        val display: Display = windowManager.defaultDisplay
        val cX = display.width / 2
        val cY = display.height / 2
        for (i in 0 until buttonCount) {
            val d = 2.0 * i * Math.PI / buttonCount + startAngle
            circlePoints!![i] = Point(
                (Math.cos(d) * r).toInt() + cX,
                (Math.sin(d) * r).toInt() + cY - 100 //Adjustment as per devices
            )
        }
        //bind the button to click event
        circleButtons = Array(circlePoints!!.size) { Button(this) }

        // Each button starts 5 x 5 px, invisible at (0, 0) and tagged with its index, which
        // onClick casts back to Int to pick the action; this activity is the click listener for
        // all of them.
        for (i in circleButtons!!.indices) {
            (circleButtons?.get(i))?.layoutParams = RelativeLayout.LayoutParams(5, 5)
            (circleButtons?.get(i))?.x = 0.0f
            (circleButtons?.get(i))?.y = 0.0f
            (circleButtons?.get(i))?.tag = i
            (circleButtons?.get(i))?.setOnClickListener(this)
            (circleButtons?.get(i))?.visibility = View.INVISIBLE
            (circleButtons?.get(i))?.setTextColor(Color.WHITE)
            (circleButtons?.get(i))?.textSize = 11.0f
            // The index fixes both the label here and the action in onClick: 0 in-depth, 1 career,
            // 2 unlock, 3 couples horoscope, 4 marriage compatibility. Reordering one side without
            // the other pairs labels with the wrong actions.
            when (i) {
                0 -> {
                    circleButtons!![0].text = getString(com.alvorio.horoscope.bengali.R.string.txt_indepth)
                    circleButtons!![0].setBackgroundResource(com.alvorio.horoscope.bengali.R.drawable.circle1)
                }
                1 -> {
                    circleButtons!![1].text = getString(com.alvorio.horoscope.bengali.R.string.txt_career)
                    circleButtons!![1].setBackgroundResource(com.alvorio.horoscope.bengali.R.drawable.circle2)
                }
                2 -> {
                    circleButtons!![2].text = getString(com.alvorio.horoscope.bengali.R.string.txt_unlock)
                    circleButtons!![2].setBackgroundResource(com.alvorio.horoscope.bengali.R.drawable.circle3)
                }
                3 -> {
                    circleButtons!![3].text = getString(com.alvorio.horoscope.bengali.R.string.txt_couples_horoscope)
                    circleButtons!![3].setBackgroundResource(com.alvorio.horoscope.bengali.R.drawable.circle4)
                }
                4 -> {
                    circleButtons!![4].text = getString(com.alvorio.horoscope.bengali.R.string.txt_marriage_compatibility)
                    circleButtons!![4].setBackgroundResource(com.alvorio.horoscope.bengali.R.drawable.circle5)
                }
            }
            // Every button is added to the co_layout CoordinatorLayout, whose coordinates the open
            // and close animations write into x and y.
            val layout = findViewById<CoordinatorLayout>(com.alvorio.horoscope.bengali.R.id.co_layout)
            layout.addView(circleButtons!![i])
        }

        // Linked before the adapter is set; TabLayout follows the pager's adapter changes, so the
        // tabs fill in once setAdapter runs further down.
        rootBinding.tabs.setupWithViewPager(rootBinding.viewPager)

        // control of drawerabar toogle,action bar,navigationdrawer
        val toggle = ActionBarDrawerToggle(
            this,
            drawerBinding.drawerLayout, rootBinding.toolbar, 0, 0
        )
        // syncState after addDrawerListener draws the toggle icon to match whether the drawer is
        // currently open.
        drawerBinding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        (drawerBinding.navView.getChildAt(0) as NavigationMenuView).isVerticalScrollBarEnabled = false

        // Only selection is logged. Each AppConstants page constant maps to one analytics tab
        // name, and a tab at any other position logs nothing.
        rootBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                lifecycleScope.launch(Dispatchers.IO) {
                    when (tab.position) {
                        AppConstants.pageTypeC -> firebaseTracker.setFirebaseTabName("free_reports")
                        AppConstants.counter -> firebaseTracker.setFirebaseTabName("today")
                        AppConstants.pageTypeA -> firebaseTracker.setFirebaseTabName("career")
                        AppConstants.pageTypeB -> firebaseTracker.setFirebaseTabName("wealth")
                        AppConstants.pageTypeD -> firebaseTracker.setFirebaseTabName("home_tab")
                        AppConstants.pageTypeG -> firebaseTracker.setFirebaseTabName("matchmaking")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewModel.getDefaultFreeProducts()
        val prediction_pager_adapter =
            PredictionPagerAdapter(this, supportFragmentManager)
        rootBinding.viewPager.setAdapter(prediction_pager_adapter)
        prediction_pager_adapter.notifyDataSetChanged()
        // A limit of 5 keeps up to five pages on each side of the current one alive, so switching
        // tabs does not recreate their fragments or web views.
        rootBinding.viewPager.setOffscreenPageLimit(5)

        val metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(metrics)

        // Rating prompts run only when the intent has navigateFrom and lacks FROM. The remote
        // config flags stay true only if their lookup throws. First match wins: open count 1 with
        // no rating and BEN_play_rating_shown on starts the in-app review; count 2 or more with no
        // rating and BEN_inapp_rating_shown on shows the rating dialog; count 1 or more with
        // rating 5, no saved store rating and the in-app flag on opens the store rating. Example:
        // count 3 with rating 5 takes the third case.
        try {
            if (!intent.hasExtra("FROM")) {
                if (intent.hasExtra("navigateFrom")) {
                    var ratingOpenCount = 0
                    var ratingValue = 0
                    var rateInApp = true
                    var ratePlayStore = true
                    try {
                        ratingOpenCount =
                            SharedPreferenceMethods.getIntFromSharedPreference(
                                this,
                                "app_open_count"
                            )
                        ratingValue =
                            SharedPreferenceMethods.getIntFromSharedPreference(
                                this,
                                "rating_value"
                            )
                        try {
                            rateInApp =
                                FirebaseRemoteConfig.getInstance().getBoolean("BEN_inapp_rating_shown")
                        } catch (e: Exception) {
                        }
                        try {
                            ratePlayStore =
                                FirebaseRemoteConfig.getInstance().getBoolean("BEN_play_rating_shown")
                        } catch (e: Exception) {
                        }
                        if (ratingOpenCount == 1 && ratingValue == 0 && ratePlayStore) {
                            requestInAppReview()
                            MoEngageEventTracker.setPlayStoreRatingActions(this, "Inapp playstore rating")
                        } else if (ratingOpenCount >= 2 && ratingValue == 0 && rateInApp) {
                            StaticMethods.showRatingDialog(this)
                        } else if (ratingOpenCount >= 1 && ratingValue == 5 && !StaticMethods.getSavePlaystoreRating(
                                this
                            ) && rateInApp
                        ) {
                            StaticMethods.rateUsPlayStore(this, "", "5")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Sets the screen chrome for the chosen page: fabFilter only on pageTypeF in
            // displayMode 0, the bottom bar gone on pageTypeD, A and B, and bottom navigation plus
            // bottomfab gone with a collapsed app bar on pageTypeF in displayMode 1. Every other
            // page shows them again and restores expandAppBar.
            override fun onPageSelected(i: Int) {
                currentPage = i
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_total_launcher_tabs")
                }
                if (i == AppConstants.pageTypeF && CategoryFragment.displayMode == 0) {
                    rootBinding.fabFilter.show()
                } else {
                    rootBinding.fabFilter.hide()
                }
                if (i == AppConstants.pageTypeD || i == AppConstants.pageTypeA || i == AppConstants.pageTypeB) {
                    rootBinding.clBottomBar.visibility = View.GONE
                } else {
                    rootBinding.clBottomBar.visibility = View.VISIBLE
                }
                if (i == AppConstants.pageTypeF && CategoryFragment.displayMode == 1) {
                    rootBinding.bottomNavigationView.visibility = View.GONE
                    rootBinding.bottomfab.hide()
                    rootBinding.appBarLayout.setExpanded(false)
                } else {
                    rootBinding.bottomNavigationView.visibility = View.VISIBLE
                    rootBinding.bottomfab.show()
                    rootBinding.appBarLayout.setExpanded(expandAppBar)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseAppScreenView(
                        i.toString(),
                        this@LauncherActivity,
                        i.toString()
                    )
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}

            // While dragging, arg0 is the page at the left edge, so the bottom bar and filter
            // button follow that page before selection settles; the bottom navigation and app bar
            // are left to onPageSelected.
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
                if (arg0 == AppConstants.pageTypeD || arg0 == AppConstants.pageTypeA || arg0 == AppConstants.pageTypeB) {
                    rootBinding.clBottomBar.visibility = View.GONE
                } else {
                    rootBinding.clBottomBar.visibility = View.VISIBLE
                }
                if (arg0 == AppConstants.pageTypeF && CategoryFragment.displayMode == 0) {
                    rootBinding.fabFilter.show()
                } else {
                    rootBinding.fabFilter.hide()
                }
            }
        })
        rootBinding.appBarLayout.addOnOffsetChangedListener(LauncherOffsetListener(this))
        // Statuses other than SUCCESS are ignored, so addprodimg keeps its last visibility while
        // loading or after an error. On success it hides when the default user's id appears in the
        // list; for example, list [12, 40] with default user 40 hides it.
        getViewModel().showUserLisView().observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val list = resource.data as MutableList<String>
                    userIds = list
                    if (list.contains(StaticMethods.getDefaultUser(this).userId.toString())) {
                        rootBinding.addprodimg.visibility = View.GONE
                    } else {
                        rootBinding.addprodimg.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
        // A fresh sheet replaces any earlier one, and fabFilter is stored on it as its
        // filterButton.
        consultationSheet = ConsultationSheet()
        consultationSheet!!.filterButton = rootBinding.fabFilter
        val extras = intent.extras
        // Routing needs category_id. INTENTFROM equal to CART sets fromCart for onBackPressed, and
        // any other or missing value clears it. deepLinkAction and deepLinkData default to empty
        // strings, and deepLinkData is also sent to analytics whenever present.
        if (extras != null && extras.containsKey("category_id")) {
            var deepLinkData: String? = ""
            val category_id = extras.getString("category_id")
            if (extras.containsKey("INTENTFROM") && extras.getString("INTENTFROM") != null
                && extras.getString("INTENTFROM") != ""
            ) {
                fromCart = extras.getString("INTENTFROM") == "CART"
            } else {
                fromCart = false
            }
            var deepLinkAction: String? = ""
            if (extras.containsKey("deepLinkAction") && extras.getString("deepLinkAction") != null)
                deepLinkAction = extras.getString("deepLinkAction")

            if (extras.containsKey("deepLinkData") && extras.getString("deepLinkData") != null) {
                deepLinkData = extras.getString("deepLinkData")
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseAppEvent("deepLinkData", deepLinkData ?: "", "")
                }
            }

            if (category_id != null && category_id != "") {
                // Tab categories move the pager and keep this launcher open; 31 opens the
                // subscription list on top of it; any unlisted id goes to openDeepLinkScreen and
                // this launcher finishes. Example: 21 opens the free reports tab with type 1 and
                // 22 with type 2, both at list_position or at 0 when it is absent.
                when (category_id) {
                    "17" -> {
                        var defaultTab = "1"
                        try {
                            defaultTab = FirebaseRemoteConfig.getInstance().getString("BEN_rewarded_ads_info")
                        } catch (_: Exception) {
                        }
                        Integer.parseInt(if (defaultTab != "") defaultTab else "1")
                        HomeWebFragment.getInstance(deepLinkData)
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeD)
                    }
                    "18" -> {
                        if (deepLinkAction != null && deepLinkAction != "") {
                            CouplesMatchingFragment.setLaunchArgs(deepLinkAction, deepLinkData)
                        }
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeG)
                    }
                    "19" -> {
                        CareerWebFragment.getInstance()
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeA)
                    }
                    "20" -> {
                        WealthWebFragment.getInstance()
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeB)
                    }
                    "21", "22" -> {
                        var position = 0
                        if (extras.containsKey("list_position")) {
                            position = Integer.parseInt(
                                Objects.requireNonNull<String>(extras.getString("list_position"))
                            )
                        }
                        FreeReportsFragment.getInstance(
                            if (category_id == "21") 1 else 2,
                            position, deepLinkAction, deepLinkData
                        )
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeC)
                    }
                    "100" -> {
                        rootBinding.viewPager.setCurrentItem(0)
                    }
                    "31" -> {
                        // deepLinkAction 6 selects the six-month subscription sku, 12 the one-year
                        // sku, and anything else, including null or empty, the one-month sku.
                        val subscriptionSku = if (deepLinkAction == "6") "dailypredictions_6month"
                        else if (deepLinkAction == "12") "dailypredictions_1year"
                        else "dailypredictions_1month"
                        startActivity(Intent(this, SubscriptionList::class.java).putExtra("sku", subscriptionSku))
                    }
                    "27" -> {
                        // The filter button is hidden after the page change because onPageSelected
                        // shows it on pageTypeF whenever displayMode is 0.
                        CategoryFragment.setSelectedTab(1)
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeF)
                        rootBinding.fabFilter.hide()
                    }
                    "7" -> {
                        // Resets CategoryFragment to tab 0 only when an action is supplied;
                        // otherwise the tab that was last set is kept.
                        if (deepLinkAction != null && deepLinkAction != "") {
                            CategoryFragment.setSelectedTab(0)
                        }
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeF)
                    }
                    "1", "4" -> {
                        // Both 1 and 4 open the today tab, and the fragment receives the action
                        // and data only when an action is supplied.
                        if (deepLinkAction != null && deepLinkAction != "") {
                            YourTodayFragment.obtainInstance(deepLinkAction, deepLinkData)
                        }
                        rootBinding.viewPager.setCurrentItem(AppConstants.counter)
                        lifecycleScope.launch(Dispatchers.IO) {
                            firebaseTracker.setFirebaseTabName("today_tab")
                        }
                    }
                    "0" -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            firebaseTracker.setFirebaseTabName("freereport_tab")
                        }

                        var position = 0
                        if (extras.containsKey("list_position")) {
                            position =
                                Integer.parseInt(
                                    Objects.requireNonNull<String>(
                                        extras.getString("list_position")
                                    )
                                )
                        }

                        FreeReportsFragment.getInstance(0, position, deepLinkAction, deepLinkData)
                        rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeC)
                    }
                    else -> {
                        // finish runs right after the target screen is started, so this launcher
                        // leaves the back stack, and the transition override animates that
                        // hand-over.
                        openDeepLinkScreen(category_id, deepLinkAction, deepLinkData)
                        finish()
                        overridePendingTransition(
                            com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                            com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                        )
                    }
                }
            }
        } else if (SharedPreferenceMethods.getBoolean(this, "profileSwitchHoroscope")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchCareer")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchWealth")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchCouple")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchyourToday")
        ) {
            openProfileSwitchTab()
        }

        // Shown at the start of onCreate and hidden only once setupViews has finished routing.
        rootBinding.progressbar.visibility = View.GONE
    }

    // Opens the screen for deep link categories that are not tabs of this activity
    private fun openDeepLinkScreen(category_id: String, deepLinkAction: String?, deepLinkData: String?) {
        // Each branch starts one screen and returns; the caller finishes the launcher in every
        // case, even when nothing was started.
        when (category_id) {
            "14" -> {
                // Category 14 needs deepLinkData as JSON. isCombo true opens ComboProductDetails
                // with the sku as both sku and screen name; otherwise ProductDetails opens with
                // the sku, or with an empty sku when it is missing. Null or unparsable data opens
                // nothing, yet the launcher still finishes.
                if (deepLinkData != null) {
                    try {
                        val json = JSONObject(deepLinkData)
                        if (json.has("isCombo") && json.getBoolean("isCombo")) {
                            val intent = Intent(this, ComboProductDetails::class.java)
                            intent.putExtra("source", "free_report_buy")
                            intent.putExtra("screen_name", json.getString("sku"))
                            intent.putExtra("sku", json.getString("sku"))
                            startActivity(intent)
                        } else {
                            var productSku = ""
                            try {
                                if (json.has("sku")) {
                                    productSku = json.getString("sku")
                                }
                            } catch (e: Exception) {
                            }
                            val intent = Intent(this, ProductDetails::class.java)
                            intent.putExtra("source", "free_report_buy")
                            intent.putExtra("sku", productSku)
                            intent.putExtra("screen_name", productSku)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            "15" -> startDeepLinkActivity(DownloadSampleActivity::class.java, deepLinkAction, deepLinkData)
            "16", "24", "25" -> {
                // BEN_payment_info chooses the cart: a value of 1, or an empty value read as 1,
                // opens ProductCartActivity, and any other number opens CartActivity. Example: 2
                // opens CartActivity.
                var defaultCurrency = "1"
                try {
                    defaultCurrency = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                } catch (e: Exception) {
                }
                if (Integer.parseInt(if (defaultCurrency != "") defaultCurrency else "1") == 1)
                    startDeepLinkActivity(ProductCartActivity::class.java, deepLinkAction, deepLinkData)
                else
                    startDeepLinkActivity(CartActivity::class.java, deepLinkAction, deepLinkData)
            }
            "11" -> startDeepLinkActivity(StartConsultation::class.java, deepLinkAction, deepLinkData)
            "10" -> startDeepLinkActivity(AstrologerDetails::class.java, deepLinkAction, deepLinkData)
            "9" -> startDeepLinkActivity(UserListAll::class.java, deepLinkAction, deepLinkData)
            "8" -> startDeepLinkActivity(ChangeLanguageActivity::class.java, deepLinkAction, deepLinkData)
            "32" -> startDeepLinkActivity(RewardPointActivity::class.java, deepLinkAction, deepLinkData)
            "2" -> startDeepLinkActivity(YourOrdersActivity::class.java, deepLinkAction, deepLinkData)
            else -> startDeepLinkActivity(LauncherActivity::class.java, deepLinkAction, deepLinkData)
        }
    }

    /**
     * Forwards the action and data under the same extra names this launcher reads, null values
     * included.
     */
    private fun startDeepLinkActivity(target: Class<*>, deepLinkAction: String?, deepLinkData: String?) {
        val intent = Intent(this, target)
        intent.putExtra("deepLinkAction", deepLinkAction)
        intent.putExtra("deepLinkData", deepLinkData)
        startActivity(intent)
    }

    /**
     * Flags are checked in a fixed priority: career, wealth, today, couples, then the home web tab
     * for anything else, including profileSwitchHoroscope. They are only read here, so while one
     * stays set, every onResume moves the pager back to its tab.
     */
    private fun openProfileSwitchTab() {
        if (SharedPreferenceMethods.getBoolean(this@LauncherActivity, "profileSwitchCareer")) {
            CareerWebFragment.getInstance()
            rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeA)
        } else if (SharedPreferenceMethods.getBoolean(this@LauncherActivity, "profileSwitchWealth")) {
            WealthWebFragment.getInstance()
            rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeB)
        } else if (SharedPreferenceMethods.getBoolean(this@LauncherActivity, "profileSwitchyourToday")) {
            YourTodayFragment.obtainInstance("", "")
            rootBinding.viewPager.setCurrentItem(AppConstants.counter)
        } else if (SharedPreferenceMethods.getBoolean(this@LauncherActivity, "profileSwitchCouple")) {
            CouplesMatchingFragment.setLaunchArgs("", "")
            rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeG)
        } else {
            var defaultTab = "1"
            try {
                defaultTab = FirebaseRemoteConfig.getInstance().getString("BEN_rewarded_ads_info")
            } catch (_: Exception) {
            }
            Integer.parseInt(if (defaultTab != "") defaultTab else "1")
            HomeWebFragment.getInstance("")
            rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeD)
        }
    }

    /**
     * Back is handled in layers: an open drawer closes; a fromCart launcher opens a cart without
     * finishing; a web tab steps back in its own history unless its disableBack is set; pageTypeF
     * and any other non-first tab return to tab 0; only tab 0 leaves the app. The saved
     * tabPosition is cleared first, so a later onResume does not jump to tab 1.
     */
    override fun onBackPressed() {
        lifecycleScope.launch(Dispatchers.IO) {
            getSharedPreferences("PagerPosition", 0).edit().remove("tabPosition").apply()
        }
        if (drawerBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerBinding.drawerLayout.closeDrawers()
        } else {
            if (fromCart) {
                var defaultCurrency = "1"
                try {
                    defaultCurrency = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info")
                } catch (_: Exception) {
                }
                // The same rule as deep-link carts: 1 or an empty value opens ProductCartActivity,
                // and any other number opens CartActivity.
                if (Integer.parseInt(if (defaultCurrency != "") defaultCurrency else "1") == 1)
                    startActivity(Intent(this, ProductCartActivity::class.java))
                else
                    startActivity(Intent(this, CartActivity::class.java))
                overridePendingTransition(
                    com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                    com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                )
            } else {
                if (CurrentSelectedStaticVariables.userRewarded != null) {
                    CurrentSelectedStaticVariables.userRewarded?.clear()
                }
                val adapter = rootBinding.viewPager.adapter as PredictionPagerAdapter
                val currentFragment = adapter.getFragmentAt(rootBinding.viewPager.currentItem)
                // The current pager fragment's type picks which web tab is asked, and only that
                // tab's static instance goes back in history.
                if (currentFragment is HomeWebFragment && HomeWebFragment.getInstance("").webView.canGoBack() && !HomeWebFragment.disableBack) {
                    HomeWebFragment.getInstance("").webView.goBack()
                } else if (currentFragment is InDepthFreeReportFragment && InDepthFreeReportFragment.getInstance()
                        .webView.canGoBack() && !InDepthFreeReportFragment.disableBack
                ) {
                    InDepthFreeReportFragment.getInstance().webView.goBack()
                } else if (currentFragment is CareerWebFragment && CareerWebFragment.getInstance().webView.canGoBack() && !CareerWebFragment.disableBack) {
                    CareerWebFragment.getInstance().webView.goBack()
                } else if (currentFragment is WealthWebFragment && WealthWebFragment.getInstance().webView.canGoBack() && !WealthWebFragment.disableBack) {
                    WealthWebFragment.getInstance().webView.goBack()
                } else {
                    // On pageTypeF in displayMode 0, or when the find-astro frame holds no
                    // FindAstroFragment, back returns to tab 0.
                    if (rootBinding.viewPager.currentItem == AppConstants.pageTypeF) {
                        if (CategoryFragment.displayMode == 0) {
                            rootBinding.viewPager.setCurrentItem(0)
                        } else {
                            val fragment = supportFragmentManager.findFragmentById(com.alvorio.horoscope.bengali.R.id.frameLayoutfindastro)
                            if (fragment !is FindAstroFragment) {
                                rootBinding.viewPager.setCurrentItem(0)
                            } else {
                                try {
                                    val findAstro = FindAstroFragment()
                                    findAstro.arguments = bundleOf(
                                        FindAstroConstants.INTENT_DATA to "",
                                        "" to ""
                                    )
                                    // The new fragment is never shown; the first tab is selected instead
                                    throw NullPointerException()
                                } catch (e: Exception) {
                                    rootBinding.viewPager.setCurrentItem(0)
                                }
                            }
                        }
                    } else if (rootBinding.viewPager.currentItem != 0) {
                        // Leaving a non-first tab also removes the deepLinkCoupon preference.
                        rootBinding.viewPager.setCurrentItem(0)
                        lifecycleScope.launch(Dispatchers.IO) {
                            SharedPreferenceMethods.removeSharedPreference(this@LauncherActivity, "deepLinkCoupon")
                        }
                    } else {
                        // finishAffinity also finishes the activities below this one in the task
                        // that share its affinity, and onAppExit is called before this activity
                        // finishes.
                        ActivityCompat.finishAffinity(this)
                        getViewModel().onAppExit()
                        this@LauncherActivity.finish()
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Each branch opens its screen with the shared open and close animation and logs a count on
     * the IO dispatcher. Language selection and user profiles need a network and show the cart
     * menu snackbar instead. The drawer closes and true is returned for any item, including ids
     * that are not listed.
     */
    @SuppressLint("ResourceType")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.alvorio.horoscope.bengali.R.id.language_selection_menu -> {
                if (!StaticMethods.isNetworkAvailable(this)) {
                    CartMenuActivity.showSnackbar()
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        firebaseTracker.setFirebaseAppEvent(
                            "launcher_language",
                            "",
                            ""
                        )
                    }
                    val i = Intent(this, ChangeLanguageActivity::class.java)
                    i.putExtra("from", "Launcher")
                    startActivity(i)
                    overridePendingTransition(
                        com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                        com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                    )
                    lifecycleScope.launch(Dispatchers.IO) {
                        firebaseTracker.setFirebaseTabCount("click_launcher_language")
                    }
                }
            }

            com.alvorio.horoscope.bengali.R.id.purchase_history -> {
                startActivity(Intent(this, YourOrdersActivity::class.java))
                overridePendingTransition(
                    com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                    com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_launcher_purchase_history")
                }
            }

            com.alvorio.horoscope.bengali.R.id.user_profiles -> {
                if (!StaticMethods.isNetworkAvailable(this)) {
                    CartMenuActivity.showSnackbar()
                } else {
                    val intent = Intent(this, UserListAll::class.java)
                    startActivity(intent)
                    overridePendingTransition(
                        com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                        com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                    )
                    lifecycleScope.launch(Dispatchers.IO) {
                        firebaseTracker.setFirebaseTabCount("click_launcher_userprofiles")
                    }
                }
            }

            com.alvorio.horoscope.bengali.R.id.settings -> {
                startActivity(Intent(this@LauncherActivity, SettingsActivity::class.java))
                overridePendingTransition(
                    com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                    com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_launcher_settings")
                }
            }

            com.alvorio.horoscope.bengali.R.id.share -> {
                try {
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    val config = StaticMethods.getAppRemoteConfig()
                    // The share text is the app name followed by a store link built from
                    // packageName and the remote config shareUrl value; the enclosing catch
                    // swallows failures such as no app accepting ACTION_SEND.
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        resources.getString(com.alvorio.horoscope.bengali.R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + packageName + "&" + config.getString(
                            "shareUrl"
                        )
                    )
                    sharingIntent.type = "text/plain"
                    startActivity(sharingIntent)
                    overridePendingTransition(
                        com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                        com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                    )
                    lifecycleScope.launch(Dispatchers.IO) {
                        firebaseTracker.setFirebaseTabCount("click_launcher_share_app")
                    }
                } catch (e: Exception) {
                }
            }

            com.alvorio.horoscope.bengali.R.id.about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                overridePendingTransition(
                    com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                    com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_launcher_my_about")
                }
            }

            com.alvorio.horoscope.bengali.R.id.rate -> {
                StaticMethods.showRatingDialog(this)
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_launcher_my_rate")
                }
            }

            com.alvorio.horoscope.bengali.R.id.support -> {
                startActivity(Intent(this, GetSupportActivity::class.java))
                overridePendingTransition(
                    com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                    com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    firebaseTracker.setFirebaseTabCount("click_launcher_my_support")
                }
            }
        }

        drawerBinding.drawerLayout.closeDrawers()
        return true
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Every step below runs on each return to the screen, not only the first, so the badge,
     * header, subscription, profile tab, pager position and order item are all recomputed.
     */
    override fun onResume() {
        super.onResume()
        var points: String? = "0"
        // Reward points are always read from preferences here
        if ("0" == "0") {
            points =
                SharedPreferenceMethods.getFromSharedPreference(
                    this@LauncherActivity,
                    "reward_points"
                )
        }
        // The badge shows when reward_points is neither null, empty, nor the text null or NULL.
        // The amount from StaticMethods.getPaymentAmount is formatted with up to two decimals and
        // parsed back to a double, so 150 shows as 150.0. A result of seven or more characters is
        // cut to five plus two dots, so 12345.68 shows as 12345..
        if (points != null && points != "NULL" && points != "null" && points != "") {
            rewardBadge.visibility = View.VISIBLE
            var strRewards: String
            val df = DecimalFormat("#.##", AppConstants.decimalSymbols)
            val rewardamount = df.format(StaticMethods.getPaymentAmount(this, points).toDouble()).toDouble()
            strRewards = rewardamount.toString()
            if (strRewards.length >= 7) {
                strRewards = strRewards.substring(0, 5)
                strRewards += ".."
                rewardBadge.text = strRewards
            } else {
                rewardBadge.text = strRewards
            }
        } else {
            rewardBadge.visibility = View.GONE
        }
        // Header errors are caught and printed so that they cannot stop the rest of onResume.
        try {
            updateNavHeader()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getViewModel().loadSubscription()
        if (firstResume) {
            firstResume = false
            viewModel.showUserLisView().observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        userIds = resource.data as MutableList<String>
                    }
                    else -> {}
                }
            }
        }
        if (SharedPreferenceMethods.getBoolean(this, "profileSwitchHoroscope")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchCareer")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchWealth")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchCouple")
            || SharedPreferenceMethods.getBoolean(this, "profileSwitchyourToday")
        ) {
            openProfileSwitchTab()
        }
        getViewModel().refreshLauncherData()
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("uName")) {
            bundle.getString("uName")
        }
        // tabPosition is restored only when it equals 1; any other saved index leaves the pager
        // where it is, and the key is removed right after, so it applies once.
        val prefs =
            this.getSharedPreferences("PagerPosition", 0)
        val defaultValue = 0
        val pos = prefs.getInt("tabPosition", defaultValue)
        if (pos == 1) {
            rootBinding.viewPager.setCurrentItem(1)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            getSharedPreferences("PagerPosition", 0).edit().remove("tabPosition").apply()
        }

        // Repeats the page listener's bottom-bar rule for the current page, because returning to
        // the screen fires no page change.
        if (rootBinding.viewPager.currentItem == AppConstants.pageTypeD) {
            rootBinding.clBottomBar.visibility = View.GONE
        } else {
            if (rootBinding.viewPager.currentItem == AppConstants.pageTypeA) {
                rootBinding.clBottomBar.visibility = View.GONE
            } else {
                if (rootBinding.viewPager.currentItem == AppConstants.pageTypeB) {
                    rootBinding.clBottomBar.visibility = View.GONE
                } else {
                    rootBinding.clBottomBar.visibility = View.VISIBLE
                }
            }
        }
        // Until a positive count is cached, each resume observes getOrderCount again. The first
        // bottom item then reads purchase history with a box icon when there are orders, and
        // offers otherwise. Example: a count of 2 is cached, and later resumes reuse it without
        // asking the view model.
        if (orderCount <= 0) {
            viewModel.getOrderCount().observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        orderCount = (resource.data as Number).toInt()
                        val findTandC = rootBinding.bottomNavigationView.menu.getItem(0)
                        val image = if (orderCount > 0) com.alvorio.horoscope.bengali.R.drawable.ic_box else com.alvorio.horoscope.bengali.R.drawable.ic_icon_offer
                        findTandC.title = if (orderCount > 0) resources.getString(com.alvorio.horoscope.bengali.R.string.purchase_history) else resources.getString(com.alvorio.horoscope.bengali.R.string.title_offers)
                        findTandC.icon = VectorDrawableCompat.create(resources, image, null)
                    }
                    else -> {}
                }
            }
        } else {
            val findTandC = rootBinding.bottomNavigationView.menu.getItem(0)
            val image = if (orderCount > 0) com.alvorio.horoscope.bengali.R.drawable.ic_box else com.alvorio.horoscope.bengali.R.drawable.ic_icon_offer
            findTandC.title = if (orderCount > 0) resources.getString(com.alvorio.horoscope.bengali.R.string.purchase_history) else resources.getString(com.alvorio.horoscope.bengali.R.string.title_offers)
            findTandC.icon = VectorDrawableCompat.create(resources, image, null)
        }
        // Called last, after the header, tabs and order item have been updated.
        getViewModel().onLauncherResumed()
    }

    /**
     * Built during construction, so it already exists when setupViews, called from onCreate,
     * installs it on the bottom navigation.
     */
    private val navigationListener =
        LauncherBottomBarListener(this)

    /**
     * One instance is used for both registerListener and unregisterListener, which is what lets
     * onStop remove the listener that checkForAppUpdate registered.
     */
    private val updateListener =
        InstallStateUpdateListener(this)

    override fun onDestroy() {
        super.onDestroy()
        if (consultationSheet != null) {
            consultationSheet = null
        }
    }

    /**
     * Initialized at construction, so it already holds 101 when onCreate reaches
     * requestNotificationPermission, although it is declared further down.
     */
    private val notificationRequestCode = 101
    /**
     * Set from the isNavigateToFeature field of the notification payload; it stays false when that
     * field is absent.
     */
    private var navigateToFeature = false

    /**
     * A user counts as signed in when a server user id exists and the default user has a non-zero
     * id. In that case the Firebase display name replaces the stored name only when the stored
     * name equals the default user's own name. Otherwise the header greets a guest and
     * UserAddActivity opens, again on every resume that reaches this branch.
     */
    private fun updateNavHeader() {
        val navigationView = drawerBinding.navView
        val mView = navigationView.getHeaderView(0)
        val header_title = mView.findViewById<TextView>(com.alvorio.horoscope.bengali.R.id.header_title)
        val header_sub = mView.findViewById<TextView>(com.alvorio.horoscope.bengali.R.id.header_sub)
        val imageView = mView.findViewById<ImageView>(com.alvorio.horoscope.bengali.R.id.imageView)
        var url: String? = ""
        defaultUser = StaticMethods.getDefaultUser(this)
        val userEmailId = StaticMethods.getEmailId(this)
        var userName = StaticMethods.getUserName((this))
        if ((StaticMethods.GetServerUserId(this)) != "" && (defaultUser != null) && (defaultUser!!.getUserId() != 0L)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null && currentUser.displayName != null && currentUser.displayName != "") {
                if (userName != null && userName == defaultUser!!.getUserName())
                    userName = FirebaseAuth.getInstance().currentUser!!.displayName
                // A missing photo makes photoUrl.toString() return the text null, which the URL
                // check further down skips.
                url = FirebaseAuth.getInstance().currentUser!!.photoUrl.toString()
            }
            header_title.text = userName
            header_sub.text = userEmailId
        } else {
            header_title.text = resources.getString(com.alvorio.horoscope.bengali.R.string.hello_guest)
            val launch_intent = Intent(this, UserAddActivity::class.java)
            launch_intent.putExtra("from", "start")
            startActivity(launch_intent)
        }
        if (defaultUser != null && defaultUser!!.getUserId() != 0L) {
            CurrentSelectedStaticVariables.selectedUser = defaultUser

            // The unique id is sent once: moengageuserid is set after the first send and checked
            // on every later resume.
            lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.setTrackingUserAttributes(defaultUser!!, userEmailId, this@LauncherActivity)
                if (!SharedPreferenceMethods.getBoolean(this@LauncherActivity, "moengageuserid")) {
                    MoEngageEventTracker.setUniqueId(this@LauncherActivity, StaticMethods.GetServerUserId(this@LauncherActivity))
                    SharedPreferenceMethods.setBoolean(this@LauncherActivity, "moengageuserid", true)
                }
            }
            if (url == null) {
                if (defaultUser!!.getUserGender() != "Male") {
                    imageView.setImageResource(com.alvorio.horoscope.bengali.R.drawable.girl_ac)
                } else {
                    imageView.setImageResource(com.alvorio.horoscope.bengali.R.drawable.boy_ac)
                }
            } else {
                // isDestroyed guards Glide.with, which throws for a destroyed activity. Blank or
                // null-text URLs leave the current image as it is.
                if (!isDestroyed) {
                    if (url != "" && url != "null" && url != "NULL") {
                        GlobalScope.launch(Dispatchers.Main) {
                            Glide.with(this@LauncherActivity)
                                .load(url)
                                .dontAnimate()
                                .into(imageView)
                        }
                    }
                }
            }
        } else {
            imageView.setImageResource(com.alvorio.horoscope.bengali.R.drawable.boy_ac)
        }
        // Set again on every header refresh; each call replaces the previous item listener with
        // this activity.
        navigationView.setNavigationItemSelectedListener(this)
    }

    override fun onInstallReferrerSetupFinished(p0: Int) {
        if (p0 == InstallReferrerClient.InstallReferrerResponse.OK) {
            throw NullPointerException()
        }
    }

    /**
     * The new extras are seen only by onResume and later code. Deep-link routing in setupViews ran
     * once in onCreate, so a category_id arriving here is not routed.
     */
    override fun onNewIntent(i: Intent) {
        if (i != null) {
            super.onNewIntent(i)

            // Sets the new Intent as the return value of getIntent(). Without
            // overriding onNewIntent(), the getIntent() method would still return the Intent
            // that started the Activity.
            setIntent(i)
        }
    }

    override fun onFindAstroEvent() {
    }

    /**
     * isEnabled must not be null, since the !! throws before the pager is touched.
     */
    override fun setViewPagerStatus(isEnabled: Boolean?) {
        rootBinding.viewPager.setPagingEnabled(isEnabled!!)
    }

    /**
     * While MyApplication.pendingTask is set, every focus change posts one more
     * DelayedNudgeRunnable to run ten seconds later on the main thread.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (MyApplication.pendingTask != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(DelayedNudgeRunnable(), 10000)
        }
    }

    /**
     * ColorDrawable(0) is fully transparent, so only the layout's own background shows.
     * setTransformationMethod(null) removes the button's all-caps transformation, so the label
     * keeps its own case.
     */
    override fun showGoogleLinkDialog() {
        pendingSource = "FIND_ASTRO"
        val dialog: Dialog?
        dialog = Dialog(this@LauncherActivity)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.setContentView(com.alvorio.horoscope.bengali.R.layout.google_link_dialog)
        val sign_in_btn = dialog.findViewById<Button>(com.alvorio.horoscope.bengali.R.id.btnsignin)
        sign_in_btn.setTransformationMethod(null)
        sign_in_btn.setOnClickListener(DialogClickListener(0, this, dialog))
        dialog.show()
    }

    /**
     * Keeps the launcher pager and the static CustomViewPagerConsultancy flag in step with the
     * same value.
     */
    override fun onPagingStatusChanged(isEnabled: Boolean) {
        setViewPagerStatus(isEnabled)
        CustomViewPagerConsultancy.pagingEnabled = isEnabled
    }

    /**
     * Opens ComboProductDetails for CMLT, which also serves as the screen name; a failure to start
     * it is printed and ignored.
     */
    fun openComboReport() {
        try {
            val productDetailsIntent = Intent(this, ComboProductDetails::class.java)
            productDetailsIntent.putExtra("source", "free_report_buy")
            productDetailsIntent.putExtra("screen_name", "CMLT")
            productDetailsIntent.putExtra("sku", "CMLT")
            startActivity(productDetailsIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Codes 102 and 12 go straight to AddtoCartListener. 9001 with RESULT_OK carries a Google
     * sign-in result, routed by AppConstants.googleLinkSource: couples horoscope and the two
     * today-content sources hand it to their fragments, and any other source links the account
     * through GoogleSync. updateRequestCode covers the immediate update flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (requestCode != 102 && requestCode != 12) {
            if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    val acct: GoogleSignInAccount?
                    if (result != null && result.isSuccess) {
                        // signed in successfully, show authenticated UI.
                        if (AppConstants.googleLinkSource != "TodayContent" && AppConstants.googleLinkSource != "TodayContentHighlight") {
                            if (AppConstants.googleLinkSource == "couplesHoroscope") {
                                CouplesMatchingFragment.setLaunchArgs("", "")?.onActivityResult(requestCode, resultCode, data)
                            } else {
                                acct = result.signInAccount
                                // When the shared Google-link dialog is missing or not
                                // showing, a new one is shown for this screen. The link call
                                // always receives the shared dialog.
                                if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                                    StaticMethods.showProgressDialogGoogleLink(this@LauncherActivity)
                                }
                                GoogleSync(GoogleSyncCallback(this, 0), this)
                                    .linkWithCredentials(acct, StaticMethods.progressDialogGoogleLink)
                            }
                        } else {
                            YourTodayFragment.obtainInstance("", "").onActivityResult(requestCode, resultCode, data)
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            firebaseAnalytics.setUserProperty(
                                "google_link",
                                "true"
                            )
                        }
                    } else {
                        // A failed sign-in dismisses the shared progress dialog when it is showing
                        // and records google_link as false.
                        if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
                            StaticMethods.progressDialogGoogleLink.dismiss()
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            firebaseAnalytics.setUserProperty("google_link", "false")
                        }
                    }
                }
            } else if (requestCode == updateRequestCode) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The user has accepted the update. The Play Store will start downloading the update.
                    }
                    // RESULT_CANCELED means the user declined, and the update is offered again
                    // only while Play still reports one available. RESULT_FIRST_USER is the value
                    // Play returns for a failed in-app update, and it triggers a fresh check.
                    Activity.RESULT_CANCELED -> {
                        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                checkForAppUpdate()
                            }
                        }
                    }
                    Activity.RESULT_FIRST_USER -> {
                        checkForAppUpdate()
                    }
                }
            }
        } else {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A click on the bottomfab id toggles the radial menu through menuState, 0 closed and 1 open.
     * Any other click must come from a radial button, whose integer tag selects the action.
     */
    override fun onClick(v: View?) {
        if (v!!.id == com.alvorio.horoscope.bengali.R.id.bottomfab) {
            lifecycleScope.launch(Dispatchers.IO) {
                MoEngageEventTracker.trackBottomBarClick(
                    this@LauncherActivity, "Fab button", false, true,
                    rootBinding.viewPager.currentItem
                )
            }
            if (menuState == 0) {
                // The start point is the action button's position plus 50 px. Each button grows
                // from 5 px to buttonWidth while moving from about (centerX + 2, centerY / 2 + 5)
                // to its circle point, with the 5 px width halved by integer division. Example: a
                // button at y = 1600 gives centerY 1650, so the buttons start at y = 830.
                centerX = v.x.toInt() + 50
                centerY = v.y.toInt() + 50
                for (button in circleButtons!!) {
                    button.x = centerX.toFloat()
                    button.y = centerY.toFloat()
                    button.visibility = View.VISIBLE
                }
                for (i in 0 until circleButtons!!.size) {
                    val b = circleButtons!![i]
                    val animatorSet = AnimatorSet()
                    val translationX = ValueAnimator.ofFloat(
                        (b.layoutParams.width / 2 + centerX).toFloat(),
                        circlePoints!![i].x.toFloat()
                    )
                    translationX.addUpdateListener { animation: ValueAnimator ->
                        b.x = animation.animatedValue as Float
                    }
                    translationX.setDuration(animationDuration.toLong())
                    val translationY = ValueAnimator.ofFloat(
                        (centerY / 2 + 5).toFloat(),
                        circlePoints!![i].y.toFloat()
                    )
                    translationY.addUpdateListener { animation: ValueAnimator ->
                        b.y = animation.animatedValue as Float
                    }
                    translationY.setDuration(animationDuration.toLong())
                    val resizeAnimator = ValueAnimator.ofInt(5, buttonWidth)
                    resizeAnimator.addUpdateListener { animation: ValueAnimator ->
                        val mParams = b.layoutParams
                        mParams.width = animation.animatedValue as Int
                        mParams.height = animation.animatedValue as Int
                        b.layoutParams = mParams
                    }
                    resizeAnimator.setDuration(animationDuration.toLong())
                    animatorSet.play(translationX).with(translationY).with(resizeAnimator)
                    // Each button gets its own start delay, so the five leave in the order 4, 3,
                    // 0, 1, 2, at 0, 40, 80, 120 and 160 ms.
                    animatorSet.startDelay = delays[i].toLong()
                    animatorSet.start()
                }
                menuState = 1
                // framecontainer is made visible as the menu opens, and this toggle hides it again
                // as the menu closes.
                rootBinding.framecontainer.visibility = View.VISIBLE
            } else {
                for (i in 0 until circleButtons!!.size) {
                    animateButton(circleButtons!![i], i)
                }
                menuState = 0
                rootBinding.framecontainer.visibility = View.GONE
            }
        } else {
            val p = rootBinding.viewPager.currentItem
            when (v.tag as Int) {
                0 -> {
                    rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeD)
                    rootBinding.framecontainer.visibility = View.GONE
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackBottomBarClick(this@LauncherActivity, "In-depth", true, false, p)
                    }
                }
                1 -> {
                    rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeA)
                    rootBinding.framecontainer.visibility = View.GONE
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackBottomBarClick(this@LauncherActivity, "Career", true, false, p)
                    }
                }
                // Only this case starts its activity through a 100 ms delayed Handler, while case
                // 4 opens the same ChooseCompatabilityProfileActivity at once.
                2 -> {
                    Handler().postDelayed({
                        startActivity(
                            Intent(
                                this@LauncherActivity,
                                ChooseCompatabilityProfileActivity::class.java
                            )
                        )
                        overridePendingTransition(
                            com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                            com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                        )
                    }, 100)
                    rootBinding.framecontainer.visibility = View.GONE
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackBottomBarClick(this@LauncherActivity, "Unlock Astrology", true, false, p)
                    }
                }
                3 -> {
                    rootBinding.viewPager.setCurrentItem(AppConstants.pageTypeG)
                    rootBinding.framecontainer.visibility = View.GONE
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackBottomBarClick(this@LauncherActivity, "Couples", true, false, p)
                    }
                }
                4 -> {
                    startActivity(Intent(this, ChooseCompatabilityProfileActivity::class.java))
                    overridePendingTransition(
                        com.alvorio.horoscope.bengali.R.anim.activity_open_translate,
                        com.alvorio.horoscope.bengali.R.anim.activity_close_scale
                    )
                    rootBinding.framecontainer.visibility = View.GONE
                    lifecycleScope.launch(Dispatchers.IO) {
                        MoEngageEventTracker.trackBottomBarClick(this@LauncherActivity, "Compatibility", true, false, p)
                    }
                }
            }
            // Any radial choice closes the menu: all buttons animate back and menuState returns to
            // 0.
            for (i in 0 until circleButtons!!.size) {
                animateButton(circleButtons!![i], i)
            }
            menuState = 0
        }
    }

    /**
     * Radial menu settings: every animation lasts 800 ms, and buttonCount must match the five
     * label cases in setupViews and onClick as well as the lengths of delays and sequence, which
     * are indexed by button.
     */
    private val animationDuration = 800
    private val buttonCount = 5
    private var circlePoints: Array<Point>? = null
    private var buttonWidth = 0
    private var centerX = 0
    private var centerY = 0
    var menuState = 0
    private val startAngle = 11
    private var radius = 0
    var circleButtons: Array<Button>? = null
    /**
     * delays orders the opening, with button 4 first. sequence orders the closing: button 2 at 0
     * ms, 1 at 40, 0 at 80, 3 at 120 and 4 at 160.
     */
    private val delays = intArrayOf(80, 120, 160, 40, 0)
    private val sequence = intArrayOf(80, 40, 0, 120, 160)

    /**
     * Runs only for configuration changes this activity handles itself. The sheet is dismissed and
     * shown again under its old tag, so it is rebuilt for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (consultationSheet!!.isAdded) {
            consultationSheet!!.dismiss()
            consultationSheet!!.show(supportFragmentManager, consultationSheet!!.tag)
        }
    }

    /**
     * Reverses the opening move: the button travels from its circle point back to (centerX,
     * centerY / 2 + 5) and shrinks to 5 px, starting after sequence[index]. Once animationDuration
     * has passed, the layout size is set to 5 again directly.
     */
    fun animateButton(b: Button, index: Int) {
        val animatorSet = AnimatorSet()
        // The x start subtracts half the current width; for example, a 100 px wide button whose
        // point has x 700 starts at 650.
        val translationX = ValueAnimator.ofFloat(
            (circlePoints!![index].x - b.layoutParams.width / 2).toFloat(),
            centerX.toFloat()
        )
        translationX.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            b.x = animation.animatedValue as Float
        })
        translationX.setDuration(animationDuration.toLong())
        val translationY = ValueAnimator.ofFloat(
            circlePoints!![index].y.toFloat(),
            (centerY / 2 + 5).toFloat()
        )
        translationY.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            b.y = animation.animatedValue as Float
        })
        translationY.setDuration(animationDuration.toLong())
        val resizeAnimator = ValueAnimator.ofInt(buttonWidth, 5)
        resizeAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val mParams = b.layoutParams
            mParams.width = animation.animatedValue as Int
            mParams.height = animation.animatedValue as Int
            b.layoutParams = mParams
        })
        resizeAnimator.setDuration(animationDuration.toLong())
        animatorSet.play(translationX).with(translationY).with(resizeAnimator) //Add delay for the next animation and start it
        animatorSet.startDelay = sequence[index].toLong()
        animatorSet.start()
        Handler().postDelayed(Runnable {
            b.layoutParams.width = 5
            b.layoutParams.height = 5
        }, animationDuration.toLong())
    }

    /**
     * Needs appUpdateManager, which onStart creates before its first call. An available update
     * that allows the immediate type starts that flow with updateRequestCode; otherwise an already
     * downloaded update shows the restart snackbar. The install listener is registered on every
     * call, including the repeats triggered from onActivityResult.
     */
    private fun checkForAppUpdate() {
        appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            ) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        updateRequestCode
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
        appUpdateManager!!.registerListener(updateListener)
    }

    /**
     * The snackbar stays until acted on, and its RESTART action is given
     * LauncherClickListener(this, 2) as its listener.
     */
    fun showUpdateSnackbar() {
        val snackbar: Snackbar = Snackbar.make(
            findViewById(com.alvorio.horoscope.bengali.R.id.drawer_layout),
            "An update has just been downloaded",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("RESTART", LauncherClickListener(this, 2))
        snackbar.setActionTextColor(resources.getColor(com.alvorio.horoscope.bengali.R.color.white))
        snackbar.show()
    }

    override fun onStart() {
        super.onStart()
        // A new manager is created on every start, and the listener registered through it is
        // removed in onStop.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkForAppUpdate()
    }

    override fun onStop() {
        super.onStop()
        if (appUpdateManager != null) {
            appUpdateManager!!.unregisterListener(updateListener)
        }
    }

    /**
     * Requests review info first and launches the flow only when that request succeeds; a failed
     * request shows nothing. After the launched flow completes, the store page from
     * StaticMethods.getLink opens and the redirect is recorded.
     */
    fun requestInAppReview() {
        var reviewInfo: ReviewInfo? = null
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
                manager.launchReviewFlow(this, reviewInfo!!).addOnCompleteListener { task1 ->
                    if (task1.isComplete) {
                        val continueReview = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(StaticMethods.getLink(this))
                        )
                        MoEngageEventTracker.setPlayStoreRatingActions(
                            this,
                            "Redirect playstore"
                        )
                        startActivity(continueReview)
                    } else {
                        StaticMethods.showRatingDialog(this)
                    }
                }
            }
        }
    }

    /**
     * Clearing the bundle after super has filled it discards saved view and fragment state, so a
     * recreated launcher rebuilds its tabs from scratch in onCreate.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.clear()
    }

    /**
     * Loads avatarUrl.element with Coil's suspending execute, falling back to the boy_ac drawable
     * on error. Only a SuccessResult is put into avatarView, so the fallback never reaches it, and
     * the call must run inside a coroutine.
     */
    suspend fun loadAvatarAction(avatarUrl: Ref.ObjectRef<String?>, avatarView: ImageView){

        val request = ImageRequest.Builder(this)
            .data(avatarUrl.element)
            .error(R.drawable.boy_ac)
            .build()
        try{
            when (val result = imageLoader.execute(request)) {
                is SuccessResult -> avatarView.setImageDrawable(result.drawable)
                is ErrorResult -> result.drawable
            }
        } catch (e: Exception) {
            // avatar loading failures are ignored
        }
    }
    /**
     * Logs the item's title text rather than its id, so a renamed or translated menu item logs a
     * different value.
     */
    internal fun trackNavigationClick(item: MenuItem) {
        firebaseTracker.track(
            this,
            FirebaseTracker.MCA_CLICK,
            "bottomNavigationDrawer",
            item.title.toString()
        )
    }

    /**
     * Both this and trackRewardsClick report a bottom-bar click with both flags false and the
     * given pager position; only the label differs.
     */
    internal fun trackSpotlightClick(position: Int) {
        MoEngageEventTracker.trackBottomBarClick(this, "Spotlight Product", false,false, position)
    }

    internal fun trackRewardsClick(position: Int) {
        MoEngageEventTracker.trackBottomBarClick(this, "Reward points", false,false, position)
    }

    /**
     * Both logging helpers build a one-entry Bundle, so each event carries a fixed item_name
     * parameter.
     */
    private fun logAnonymousConvertedEvent(analytics: FirebaseAnalytics) {
        val params = Bundle()
        params.putString("item_name", "Anonymous converted to Google Account")
        analytics.logEvent("anonymous_to_google_converted", params)
    }
    private fun logLinkingFailedEvent(analytics: FirebaseAnalytics) {
        val params = Bundle()
        params.putString("item_name", "link with google failed")
        analytics.logEvent("anonymous_login_linking_failed", params)
    }

    /**
     * A tab without a tag logs the text null, since toString on a null tag yields that text.
     */
    private fun trackTabSelected(tab: TabLayout.Tab) {
        firebaseTracker.track(
            this,
            FirebaseTracker.MCA_CLICK,
            "tabSelected",
            tab.tag.toString()
        )
    }

    /**
     * Writes the current pager index to tabPosition. onResume restores it only when it is 1 and
     * then removes it, and onBackPressed removes it too.
     */
    private fun savePagerPosition() {
        val sharedPreferences = getSharedPreferences("PagerPosition", MODE_PRIVATE)
        sharedPreferences.edit().putInt("tabPosition", rootBinding.viewPager.currentItem).apply()
    }
    private fun setLastViewedCategory(position: Int) {
        MoEngageEventTracker.setUserAttributeLastViewedCategory(this, position)
    }

    /** Cleared by the new cart when it returns here after an order (ProductCartActivity.returnToLauncher). */
    var shouldRefresh = false

    /** The screen's root (the drawer), where the horoscope tabs show their snackbars and retry bars. */
    @JvmField var rootView: View? = null
    /** The same root, under the name the wealth tab reads it by. */
    @JvmField var rootLayout: View? = null
}
