/*
 * Shows one combo product, identified by the "sku" extra, and lets the user list its component
 * products, play its video, pick a language or profile, add a review, add it to the cart or buy
 * it. onCreate binds several view bindings onto one root view, attaches four RecyclerViews to
 * their adapters, observes the view model and asks it to fetch details; when offline it only
 * offers a retry. Clicks reach onClick, which checks the network before calling an action method.
 * Each of the four action methods first checks whether the Firebase user is anonymous; if so it
 * records the action in pendingAction and shows a Google link dialog. ResourceObserver re-runs the
 * recorded action when a users update succeeds.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.databinding.ActivityProductDetailsBinding
import com.alvorio.dailyhoroscope.databinding.BrandDetailBinding
import com.alvorio.dailyhoroscope.databinding.ComboProductItemBinding
import com.alvorio.dailyhoroscope.databinding.DialogAddReviewBinding
import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation
import com.alvorio.dailyhoroscope.databinding.ProductDetailBinding
import com.alvorio.dailyhoroscope.databinding.TestimonialVideoDialogBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.ClickActionListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.BottomProductAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.FeaturesAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsAdapter2
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.TopProductAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Also acts as the click listener for its own buttons through onClick, and as the listener for
 * three adapters. Clicks from SKU chips and related product rows all end in openProductDetails.
 */
class ComboProductDetails : HiltComponentActivity(), TopProductAdapter.TopProductListener,
    BottomProductAdapter.BottomProductListener,
    ProductDetailsAdapter.RelatedProductListener,
    ProductDetailsAdapter2.SkuClickListener {

    /**
     * Every binding below is bound to this same root in onCreate, so they are views inside one
     * hierarchy rather than separate layouts.
     */
    lateinit var rootBinding: ActivityProductDetailsBinding
    var detailsBinding: BrandDetailBinding? = null
    var relatedBinding: ComboProductItemBinding? = null
    @JvmField
    var priceBinding: ProductDetailBinding? = null
    var videoBinding: com.alvorio.dailyhoroscope.databinding.ProductVideoBannerBinding? = null
    lateinit var toolbarBinding: InstanceIdTokenContinuation

    /**
     * Read with !! by the sample-list and video-play clicks, so those clicks throw until this
     * holds a response.
     */
    var productDetails: ProductDetailsResponse? = null
    /**
     * Starts as the stored default user, is read again after each successful users update, and is
     * sent to child screens as JSON.
     */
    @JvmField
    var user: UserVarients? = null

    @Inject
    lateinit var relatedAdapter: ProductDetailsAdapter

    @Inject
    lateinit var topAdapter: TopProductAdapter

    @Inject
    lateinit var bottomAdapter: BottomProductAdapter

    val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Replaced as a whole by ResourceObserver on each successful users load.
     */
    var users: List<UserVarients> = ArrayList()
    /**
     * Backs the list in the language dialog; whatever it holds when the button is tapped is what
     * the user can pick from.
     */
    @JvmField
    val languages = arrayListOf<String>()
    val tracker = FirebaseTracker()
    /**
     * Names the action to resume after account linking: "CART", "BUY", "PROFILE" or "REVIEW". Any
     * value other than the last three resumes addToCart.
     */
    var pendingAction: String = "CART"

    /**
     * These four start empty and are overwritten from intent extras in onCreate. language keeps ""
     * when the "LANGUAGE" key is absent.
     */
    var screenName: String? = ""
    var language: String? = ""
    var source: String? = ""
    var sku: String? = ""

    /**
     * Created while the activity's fields are initialised, before onCreate runs, and attached to
     * parentRecyclerView only on the online path.
     */
    val comboAdapter = FeaturesAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // All bindings are made on the inflated root before setContentView, so the views exist
        // before listeners are set on them below.
        rootBinding = ActivityProductDetailsBinding.inflate(layoutInflater)
        toolbarBinding = InstanceIdTokenContinuation.bind(rootBinding!!.root)
        videoBinding = com.alvorio.dailyhoroscope.databinding.ProductVideoBannerBinding.bind(rootBinding!!.root)
        priceBinding = ProductDetailBinding.bind(rootBinding!!.root)
        relatedBinding = ComboProductItemBinding.bind(rootBinding!!.root)
        detailsBinding = BrandDetailBinding.bind(rootBinding!!.root)
        setContentView(rootBinding!!.root)

        // Read before the bindings are used so that the profile name label can be filled further
        // down.
        user = StaticMethods.getDefaultUser(this@ComboProductDetails)
        ComboProductHolder.comboProductDetails = this

        // The !! makes the activity throw at start if it is launched with no extras at all.
        val b = intent.extras!!
        sku = b.getString("sku")
        source = b.getString("source")
        screenName = b.getString("screen_name")
        if (b.containsKey("LANGUAGE")) {
            language = b.getString("LANGUAGE")
        }

        // The toolbar view is cast to Toolbar before each use. Navigation simply finishes the
        // activity, returning to whatever screen is below it.
        setSupportActionBar(toolbarBinding!!.scope as Toolbar)
        (toolbarBinding!!.scope as Toolbar).setNavigationIcon(R.drawable.backarrow)
        (toolbarBinding!!.scope as Toolbar).setNavigationOnClickListener {
            finish()
        }

        lifecycleScope.launch(Dispatchers.Main) {}

        // Passing this works because the activity overrides onClick. Every button here is routed
        // through the network check in onClick.
        detailsBinding!!.txtAddReview.setOnClickListener(this)
        relatedBinding!!.btnViewSample.setOnClickListener(this)
        priceBinding!!.btnChangeLanguage.setOnClickListener(this)
        priceBinding!!.btnChangeProfile.setOnClickListener(this)
        priceBinding!!.btnAddCart.setOnClickListener(this)
        priceBinding!!.btnBuyNow.setOnClickListener(this)
        (videoBinding!!.imgPlay as ImageView).setOnClickListener(this)
        rootBinding!!.btnPayment.setOnClickListener(this)
        // Both purchase buttons start in the selected state, which their drawables may use to
        // style themselves.
        priceBinding!!.btnBuyNow.isSelected = true
        priceBinding!!.btnAddCart.isSelected = true
        // A null user leaves the label empty, because the safe call yields null.
        priceBinding!!.txtProfileName!!.text = user?.userName
        // Users are observed on every start, online or not, so a later users update can still
        // drive the pending-action logic.
        viewModel.getUsers().observe(this, ComboProductHolder.LiveDataFunctionObserver(ComboDetailsHandler(this)))
        // Only when online are the lists wired and details fetched. Offline, the spinner is hidden
        // and a retry prompt is tied to the payment button.
        if (StaticMethods.isNetworkAvailable(this@ComboProductDetails)) {
            // Testimonials and reviews scroll horizontally; related combo items and the parent
            // feature list scroll vertically.
            val topLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val reviewLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val relatedLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val bottomLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            detailsBinding!!.testmonialRecyclerView.layoutManager = topLayoutManager
            detailsBinding!!.testmonialRecyclerView.adapter = topAdapter

            relatedBinding!!.recyclerViewComboProduct.layoutManager = relatedLayoutManager
            relatedBinding!!.recyclerViewComboProduct.adapter = relatedAdapter

            detailsBinding!!.reviewRecyclerView.layoutManager = reviewLayoutManager
            detailsBinding!!.reviewRecyclerView.adapter = bottomAdapter

            rootBinding!!.parentRecyclerView.layoutManager = bottomLayoutManager
            rootBinding!!.parentRecyclerView.adapter = comboAdapter

            // With viewModels(), the view model's saved state is seeded from the intent extras, so
            // this reads the same "sku" extra that was read above.
            viewModel.sku = viewModel.savedStateHandle.get<String>("sku")
            viewModel.productDetails.observe(this, ResourceObserver(this, 0))
            // Passes the default user read earlier, which may be null if no default is stored.
            viewModel.fetchProductDetails(user)

        } else {
            rootBinding!!.progressDetails.visibility = View.GONE
            StaticMethods.retry(this@ComboProductDetails, rootBinding!!.btnPayment)
        }
    }

    /**
     * Listener whose only non-empty callback, onReady, hands videoId to the player with a value of 0f.
     * All other callbacks are deliberately no-ops.
     */
    class CueVideoListener(
        private val videoId: String
    ) : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener {

        override fun onVideoId(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, value: String) {}
        override fun onApiChange(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {}
        override fun onStateChange(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, playerState: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState) {}
        override fun onVideoDuration(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, value: Float) {}
        override fun onPlaybackRateChange(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, playbackRate: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate) {}
        override fun onVideoLoadedFraction(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, value: Float) {}
        override fun onError(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, playerEvent: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError) {}
        override fun onCurrentSecond(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, value: Float) {}
        override fun onPlaybackQualityChange(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer, playbackQuality: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality) {}

        /**
         * cueVideo prepares the video at second 0 without starting playback, so the user still has
         * to press play in the player.
         */
        override fun onReady(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
            player.cueVideo(videoId, 0f)
        }
    }

    /**
     * Ties the player view to this activity's lifecycle, then cues the video once the player is
     * ready. A null videoId leaves the view attached but with nothing cued. Each call adds one
     * more listener to the view.
     */
    fun playVideo(videoId: String?, view: YouTubePlayerView) {
        view.enterFullScreen()
        view.toggleFullScreen()
        // Registering the view as a lifecycle observer lets the player follow this activity's
        // pause and destroy events.
        lifecycle.addObserver(view)
        view.enterFullScreen()
        view.toggleFullScreen()
        videoId?.let {
            val listener = CueVideoListener(it)
            view.addYouTubePlayerListener(listener)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drops everything the superclass just saved. A recreated activity gets an empty bundle
        // and rebuilds from its intent extras instead of from saved view state.
        outState.clear()
    }

    override fun onResume() {
        super.onResume()
        // Analytics runs off the main thread. Each resume logs a product-details visit, plus a
        // second "scr_features" visit only when the screen came from "premium_show_details".
        lifecycleScope.launch(Dispatchers.IO) {
            val s = arrayOf(tracker.getInstallSource(this@ComboProductDetails), "scr_product_details", sku)
            tracker.track(this@ComboProductDetails, FirebaseTracker.MCA_VISIT, s)

            if (source == "premium_show_details") {
                tracker.track(
                    this@ComboProductDetails, FirebaseTracker.MCA_VISIT, arrayOf(
                        "none", "scr_features", sku
                    )
                )
            }
        }
    }

    /**
     * The network check comes first, so while offline every handled click only shows the retry
     * prompt. A null view id matches none of the branches.
     */
    override fun onClick(layout: View?) {
        val isconnected = StaticMethods.isNetworkAvailable(this)
        if (isconnected) when (layout?.id) {
            R.id.btnviewsample -> {
                // Builds a dialog listing each component product's desc in comboProductSet order,
                // so a tapped position maps straight back to its entry. For example, position 2
                // opens listItems[2].sku.
                val listItems = productDetails!!.product_details.comboProductSet
                val layout = layoutInflater.inflate(R.layout.dialog_combo_list, null, false)
                val listView = androidx.viewbinding.ViewBindings.findChildViewById<View>(layout, R.id.profileList) as ListView?
                if (listView == null) {
                    // Looks up the resource name only to build the error message when the dialog
                    // layout lacks profileList.
                    val missingId = layout.resources.getResourceName(R.id.profileList)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                // The dialog root must be a LinearLayout, or this cast throws ClassCastException.
                val dialogView = layout as LinearLayout
                val alertBuilder = AlertDialog.Builder(this)
                alertBuilder.setView(dialogView)
                val items = ArrayList<String?>()
                for (i in listItems.indices) {
                    items.add(listItems[i].desc)
                }
                val adapter =
                    ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
                listView.adapter = adapter
                val dialog = alertBuilder.show()
                listView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        val setProductData =
                            listItems[position]
                        // The dialog is dismissed before the child screen is started, so it is not
                        // left open when the user comes back.
                        dialog.dismiss()
                        openProductDetails(setProductData.sku)
                    }
            }

            // Swaps the thumbnail and play icon for the player. If videoid is null the player is
            // shown but nothing is cued.
            R.id.img_play -> {
                (videoBinding!!.youtubePlayer as YouTubePlayerView).visibility = View.VISIBLE
                (videoBinding!!.imgPlay as ImageView).visibility = View.GONE
                (videoBinding!!.imgThumbnail as ImageView).visibility = View.GONE
                if (productDetails!!.videoid != null) {
                    val videoid = productDetails!!.videoid
                    playVideo(videoid, videoBinding!!.youtubePlayer as YouTubePlayerView)
                }
            }

            R.id.txtaddreview -> showReviewDialog()
            R.id.btnchangelanguage -> {
                // The progress bar is shown and then hidden within the same call, around building
                // the language dialog.
                rootBinding!!.progressDetails.visibility = View.VISIBLE
                val layout =
                    androidx.transition.r.b(layoutInflater)
                val alertBuilder = AlertDialog.Builder(this)
                alertBuilder.setView(layout.a())
                (layout.f as Button).visibility = View.GONE
                (layout.h as TextView).text = getString(R.string.select_filter_language)
                rootBinding!!.progressDetails.visibility = View.GONE
                val adapter =
                    ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, languages)
                val languageList = layout.g as ListView
                languageList.adapter = adapter
                val dialog = alertBuilder.show()
                languageList.onItemClickListener = ComboProductItemClickListener(dialog, this)
            }

            // The last three branches share the anonymous-user gate inside the methods they call;
            // payment and buy-now both lead to buyNow.
            R.id.btnchangeprofile -> openConfirmProfile()
            R.id.btnaddcart -> addToCart()
            R.id.btnbuynow, R.id.btnpayment -> buyNow()
        } else {
            StaticMethods.retry(this, rootBinding!!.btnPayment)
        }
    }

    /**
     * An anonymous user gets the Google link dialog and pendingAction "CART" instead of an add.
     * Any other user, including when there is no current user, goes straight to AddtoCartListener
     * with the "add_to_cart" tag. The purchase attempt is tracked in both cases.
     */
    fun addToCart() {
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "CART"
            val dialogGoogle = Dialog(this)
            dialogGoogle.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogGoogle.setContentView(R.layout.google_link_dialog)
            val txt_linkgoogle = dialogGoogle.findViewById<Button>(R.id.btnsignin)
            txt_linkgoogle.transformationMethod = null
            txt_linkgoogle.setOnClickListener(ClickActionListener(0, this, dialogGoogle))
            dialogGoogle.show()
        } else {
            // Takes the first three letters of the shown language, uppercased; "Bengali" becomes
            // "BEN". Text shorter than three characters makes substring throw
            // StringIndexOutOfBoundsException.
            val language = priceBinding!!.txtLanguageName.text.toString().substring(0, 3).uppercase(Locale.ROOT)
            val listener = AddtoCartListener()
            listener.AddtoCartListener(this, this, rootBinding!!.btnPayment, sku, "", language, false, user, "add_to_cart")
        }
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(
                this@ComboProductDetails,
                FirebaseTracker.MCA_PURCHASE_ATTEMPT,
                arrayOf(
                    tracker.getInstallSource(this@ComboProductDetails),
                    "scr_product_details",
                    sku
                )
            )
            // sku!! throws inside this coroutine if the "sku" extra was missing.
            MoEngageEventTracker.setBuyNowActions(this@ComboProductDetails, sku!!, "Clicked(Add To Cart)")
        }
    }

    /**
     * Same gate as addToCart, with pendingAction "BUY" and the "buy_now" tag. Tracking then
     * depends on source: "free_report_buy" logs a continue click under screenName, and any other
     * source logs a buy_now click plus a purchase attempt under "scr_features".
     */
    fun buyNow() {
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "BUY"
            val dialogGoogle = Dialog(this)
            dialogGoogle.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogGoogle.setContentView(R.layout.google_link_dialog)
            val txt_linkgoogle = dialogGoogle.findViewById<Button>(R.id.btnsignin)
            txt_linkgoogle.transformationMethod = null
            txt_linkgoogle.setOnClickListener(ClickActionListener(0, this, dialogGoogle))
            dialogGoogle.show()
        } else {
            val language = priceBinding!!.txtLanguageName.text.toString().substring(0, 3).uppercase(Locale.ROOT)
            val listener = AddtoCartListener()
            listener.AddtoCartListener(this, this, rootBinding!!.btnPayment, sku, "", language, false, user, "buy_now")
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (source == "free_report_buy") {
                FirebaseTracker().track(
                    this@ComboProductDetails, FirebaseTracker.MCA_CLICK, arrayOf(
                        "continue_button_click", screenName, sku
                    )
                )
                // Both sku and screenName are forced non-null here, so a missing "screen_name"
                // extra throws inside the coroutine.
                MoEngageEventTracker.setBuyNowActions(this@ComboProductDetails, sku!!, screenName!!)
            } else {
                tracker.track(
                    this@ComboProductDetails, FirebaseTracker.MCA_CLICK,
                    arrayOf("buy_now", "scr_features", sku)
                )
                tracker.track(this@ComboProductDetails, FirebaseTracker.MCA_PURCHASE_ATTEMPT, arrayOf(tracker.getInstallSource(this@ComboProductDetails), "scr_features", sku))
                MoEngageEventTracker.setBuyNowActions(this@ComboProductDetails, sku!!, "Clicked(Show Details)")
            }
        }
    }

    /**
     * Opens the child product screen with source "free_report_buy". It passes the child sku both
     * as "sku" and as "screen_name", this screen's own sku as "parent_sku", the three-letter
     * language code, and the user serialized with Gson.
     */
    fun openProductDetails(sku: String?) {
        val i = Intent(this, ProductDetails::class.java)
        i.putExtra("source", "free_report_buy")
        i.putExtra("screen_name", sku)
        i.putExtra("sku", sku)
        i.putExtra("parent_sku", this.sku)
        i.putExtra("LANGUAGE", priceBinding!!.txtLanguageName.text.toString().substring(0, 3).uppercase(Locale.ROOT))
        i.putExtra("user_data", Gson().toJson(user))
        startActivity(i)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
    }

    /**
     * Anonymous users get the link dialog with pendingAction "REVIEW". Others get a transparent
     * review dialog whose close button dismisses it and whose submit button passes the binding,
     * activity and dialog on to ReviewOrReportClickListener.
     */
    fun showReviewDialog() {
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "REVIEW"
            val dialogGoogle = Dialog(this)
            dialogGoogle.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogGoogle.setContentView(R.layout.google_link_dialog)
            val txt_linkgoogle = dialogGoogle.findViewById<Button>(R.id.btnsignin)
            txt_linkgoogle.transformationMethod = null
            txt_linkgoogle.setOnClickListener(ClickActionListener(0, this, dialogGoogle))
            dialogGoogle.show()
        } else {
            val view =
                DialogAddReviewBinding.inflate(layoutInflater)
            val dialog = Dialog(this)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
            }
            dialog.setContentView(view.root)
            view.imgClose!!.setOnClickListener(DialogDismissClickListener3(dialog, 0))
            view.btnSubmit!!.setOnClickListener(ReviewOrReportClickListener(view, this, dialog, 0))
            dialog.show()
        }
    }

    /**
     * Anonymous users get the link dialog with pendingAction "PROFILE". Others go to
     * ConfirmProfileActivity carrying the sku, a "from" marker and the user id as text; user!!
     * throws if there is no default user.
     */
    fun openConfirmProfile() {
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction = "PROFILE"
            val dialogGoogle = Dialog(this)
            dialogGoogle.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogGoogle.setContentView(R.layout.google_link_dialog)
            val txt_linkgoogle = dialogGoogle.findViewById<Button>(R.id.btnsignin)
            txt_linkgoogle.transformationMethod = null
            txt_linkgoogle.setOnClickListener(ClickActionListener(0, this, dialogGoogle))
            dialogGoogle.show()
        } else {
            val intent = Intent(this, ConfirmProfileActivity::class.java)
            intent.putExtra("sku", sku)
            intent.putExtra("from", "navigation_combo_product_details")
            intent.putExtra("profileindex", user!!.userId.toString())
            startActivity(intent)
        }
    }

    /**
     * Implements a plain function over a users Resource, so it can be handed to anything that
     * accepts a Kotlin function. Statuses other than SUCCESS are ignored.
     */
    class ResourceObserver(private val details: ComboProductDetails) :
        Function1<Resource<List<UserVarients>>, Unit> {

        override fun invoke(resource: Resource<List<UserVarients>>) {
            when (resource.status) {
                Status.SUCCESS -> {
                    // The cast throws if data is null or not a MutableList.
                    details.users = resource.data as MutableList<UserVarients>
                    // The default user is re-read from storage, not picked from the new list.
                    details.user = StaticMethods.getDefaultUser(details)
                    // Resume the action that was waiting for the account link
                    when (details.pendingAction) {
                        "BUY" -> details.buyNow()
                        "PROFILE" -> details.openConfirmProfile()
                        "REVIEW" -> details.showReviewDialog()
                        else -> details.addToCart()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Offline, only an indefinite snackbar appears. Online, the dialog is always shown; an id of
     * "NULL", "null" or empty skips the player and shows a video error snackbar above the dialog
     * instead.
     */
    override fun showVideoDialog(videoId: String?, src: String?) {
        val isconnected = StaticMethods.isNetworkAvailable(this)
        if (isconnected) {
            val view = TestimonialVideoDialogBinding.inflate(layoutInflater)
            val dialog = Dialog(this)
            if (dialog.window != null) {
                dialog.window
                    ?.setBackgroundDrawableResource(R.color.transparent_200)
            }
            dialog.setContentView(view.rootView as View)
            (view.txttitle as TextView).text = src
            (view.imgClose as View).setOnClickListener(ClickActionListener(6, view, dialog))
            if (videoId != "NULL" && videoId != "" && videoId != "null") {
                playVideo(videoId, view.testimonialVideo as YouTubePlayerView)
            } else {
                Snackbar.make(
                    rootBinding!!.btnPayment, resources.getString(R.string.video_error), Snackbar.LENGTH_LONG).show()
            }
            dialog.show()
        } else {
            Snackbar.make(rootBinding!!.btnPayment, resources.getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE).show()
        }
    }

    /**
     * Wraps the message in double quotes, so Great shows as "Great"; a null message shows as
     * "null" in quotes because of string templating.
     */
    override fun showInfoDialog(title: String?, message: String?) {
        val view = com.alvorio.dailyhoroscope.databinding.DialogInfoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        val quote = "\"$message\""
        dialog.setContentView(view.rootView as LinearLayout)
        (view.txtTitle as TextView).text = title
        (view.txtDescription as TextView).text = quote
        (view.imgClose as ImageView).setOnClickListener(DialogDismissClickListener3(dialog, 0))
        dialog.show()
    }

    /**
     * Only delegates; back navigation is handled by the toolbar's own click listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Requests 102 and 12 are passed on to AddtoCartListener's static handler; 9001 is handled
     * here as a Google sign-in result. A null data intent with 9001 does nothing at all.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (requestCode == 102 || requestCode == 12) {
            AddtoCartListener.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 9001) {
            var result: GoogleSignInResult? = null
            if (data != null) {
                result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (result != null && result.isSuccess) {
                    val googleAccount = result.signInAccount
                    // When the shared link dialog is missing or not showing, a new one is shown for
                    // this screen; GoogleSync receives it for the linking step.
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing) {
                        StaticMethods.showProgressDialogGoogleLink(this)
                    }
                    // Linking is handed to GoogleSync with a ProductLinkListener for this activity
                    // and the shared progress dialog made sure of just above.
                    GoogleSync(ProductLinkListener(this), this).linkWithCredentials(googleAccount, StaticMethods.progressDialogGoogleLink)
                    // The conversion event is logged as soon as sign-in succeeds, before linking
                    // has finished.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account")
                        firebaseAnalytics.logEvent("anonymous_to_google_converted", bundle)
                    }
                } else {
                    // The shared dialog is dismissed if it is showing.
                    if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing) {
                        StaticMethods.progressDialogGoogleLink.dismiss()
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed")
                        firebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only parentRecyclerView's adapter is detached; the other three lists keep theirs.
        rootBinding!!.parentRecyclerView.adapter = null
    }

    /**
     * SKU picks and related-product clicks both open the same child screen through
     * openProductDetails.
     */
    override fun onSkuSelected(sku: String?) {
        openProductDetails(sku)
    }

    override fun onProductClicked(sku: String?) {
        openProductDetails(sku)
    }

    /**
     * Returns true without inflating anything, so the action bar shows an empty menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object
}
