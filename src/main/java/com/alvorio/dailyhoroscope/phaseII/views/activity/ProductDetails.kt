/*
 * Shows a product's details screen and turns its buttons into cart, buy, review, profile, sample,
 * language and video actions, logging analytics events for most of them. onCreate reads the launch
 * extras, binds every section binding to one root view, routes clicks to onClick and asks
 * ProductDetailsViewModel to load details for the selected user. Each purchase, review or profile
 * action first checks FirebaseAuth through auth.f and E0(). When that check holds, the action
 * stores its name in pendingAction and shows the Google link dialog instead. A Google sign-in
 * result arrives in onActivityResult under 9001 and goes to GoogleSync. ResourceStatusObserver,
 * given a successful result, stores the returned profiles and replays pendingAction.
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
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.alvorio.dailyhoroscope.databinding.ProductVideoBannerBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.r
import com.alvorio.dailyhoroscope.MyApplication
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
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.TopProductAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.horoscope.bengali.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Activity that also listens to the top and bottom product adapters; the lateinit bindings and
 * fields must be assigned before onClick or the navigation methods read them.
 */
class ProductDetails : ProductDetailsBaseActivity(), TopProductAdapter.TopProductListener, BottomProductAdapter.BottomProductListener {


    /**
     * All section bindings below bind to the same root view in onCreate, so each one exposes part
     * of a single inflated layout.
     */
    lateinit var recyclerBinding: BrandDetailBinding
    lateinit var footerBinding: ComboProductItemBinding
    lateinit var detailsBinding: ProductDetailBinding
    lateinit var videoBinding: ProductVideoBannerBinding
    lateinit var rootBinding: ActivityProductDetailsBinding
    lateinit var toolbarBinding: InstanceIdTokenContinuation
    /**
     * Read when the play button is tapped; as a lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productDetails: ProductDetailsResponse

    /**
     * Starts empty and is replaced by the profile list that ResourceStatusObserver receives on
     * success.
     */
    var userProfiles: List<UserVarients> = ArrayList()
    /**
     * Adapters for the two horizontal lists; onCreate attaches them when the network is available,
     * so they have to be assigned by then.
     */
    lateinit var productAdapter: TopProductAdapter
    lateinit var relatedAdapter: BottomProductAdapter
    /**
     * viewModels() creates the model lazily on first access and keeps the same instance across
     * configuration changes.
     */
    val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Entries shown, in order, in the language picker opened by the change-language button.
     */
    @JvmField
    val languages: ArrayList<String?> = ArrayList<String?>()
    /**
     * Shared tracker for most events; the free report branch of navBuyNow creates fresh
     * FirebaseTracker instances instead.
     */
    val tracker:FirebaseTracker = FirebaseTracker()
    /**
     * Profile that the actions use; taken from the user_data extra as JSON, otherwise from
     * StaticMethods.getDefaultUser, and sent on as JSON to the sample and compatibility screens.
     */
    @JvmField
    var selectedUser: UserVarients? = null
    // Action to repeat once the Google link dialog has been handled
    var pendingAction = "CART"
    /**
     * screenName, source and sku come from the launch extras; source chooses which events onResume
     * and navBuyNow log.
     */
    var screenName = ""
    var language = ""
    var source = ""
    /**
     * Empty unless the parent_sku extra is given; when set it replaces sku as the code sent to
     * cart and buy, while the tracking calls keep using sku.
     */
    var parentSku = ""
    var sku = ""
    /**
     * Logs a visit on every resume on the IO dispatcher, with the install source and this screen's
     * name; when source is premium_show_details it also logs a features visit with source none.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(this@ProductDetails, FirebaseTracker.MCA_VISIT, tracker.getInstallSource(this@ProductDetails), "scr_product_details", sku)
            if(source=="premium_show_details"){
                tracker.track(this@ProductDetails, FirebaseTracker.MCA_VISIT, "none", "scr_features", sku);
            }
        }


    }

    /**
     * Built during construction with this activity and attached to the vertical parent list in
     * onCreate.
     */
    val featureAdapter: FeaturesAdapter = FeaturesAdapter(this)




    /**
     * Function object for Resource updates in which only SUCCESS acts. It casts the data to a list
     * of UserVarients, stores it, resets selectedUser to the default user, then replays
     * pendingAction: BUY calls navBuyNow, PROFILE calls openConfirmProfile, REVIEW calls
     * showReviewDialog, and any other value, CART included, calls navAddToCart.
     */
    class ResourceStatusObserver(private val details: ProductDetails) : Function1<Resource<*>, Unit> {
        override operator fun invoke(status: Resource<*>) {
            when (status.status) {
                Status.SUCCESS -> {
                    details.userProfiles = status.data as MutableList<UserVarients>
                    details.selectedUser = StaticMethods.getDefaultUser(details)
                    if (details.pendingAction.equals("BUY")) {
                        details.navBuyNow()
                    } else if (details.pendingAction.equals("PROFILE")) {
                        details.openConfirmProfile()
                    } else if (details.pendingAction.equals("REVIEW")) {
                        details.showReviewDialog()
                    } else {
                        details.navAddToCart()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Adds the product to the cart, or shows the Google link dialog when the auth.f check holds.
     * The tracking block after the if runs in both cases, so a purchase attempt is logged even
     * when only the link dialog appeared.
     */
    fun navAddToCart() {
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        // Both conditions must hold for the link dialog; setting pendingAction to CART lets a
        // later replay come back here.
        if (auth.f != null && auth.f.E0()) {
             pendingAction = "CART";
            val linkDialog: Dialog = Dialog(this)
            linkDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            linkDialog.setContentView(R.layout.google_link_dialog)
            val btnGoogleLink: Button = linkDialog.findViewById<Button>(R.id.btnsignin)
            // A null transformation method shows the button text as written, without any all-caps
            // transform.
            btnGoogleLink.setTransformationMethod(null)
            btnGoogleLink.setOnClickListener(ClickActionListener(0,this,linkDialog))
            linkDialog.show()
        } else {
            // The language code is the first three characters of the shown label, upper-cased,
            // e.g. "english" gives "ENG"; a label shorter than three characters makes subSequence
            // throw.
            val language:String = detailsBinding.txtLanguageName.text.subSequence(0, 3).toString().uppercase()
            // This local sku shadows the field only inside this branch: a non-empty parentSku
            // wins, e.g. parentSku "SM" with sku "SM1" resolves to "SM".
            val sku:String = if (parentSku == "") sku  else parentSku
            // SM products open ChooseCompatabilityProfileActivity with the user, language and
            // add_to_cart status instead of being added directly.
            if (sku=="SM"){
                val intent =Intent(this, ChooseCompatabilityProfileActivity::class.java)
                intent.putExtra("user_data", Gson().toJson(selectedUser))
                intent.putExtra("LANGUAGE", detailsBinding.txtLanguageName.text.subSequence(0, 3).toString().uppercase())
                intent.putExtra("cart_product_status", "add_to_cart")
                startActivity(intent)
            }else {
                val listener = AddtoCartListener()
                // Every other product goes straight to AddtoCartListener with the payment button,
                // the resolved sku, the language code, selectedUser and add_to_cart.
                listener.AddtoCartListener(this, this, rootBinding.btnPayment, sku, "", language, false, selectedUser, "add_to_cart")
            }
        }
        // This block sits outside the else branch, so sku here is the field, not the
        // parentSku-resolved local.
        lifecycleScope.launch(Dispatchers.IO) {
            val ss = arrayOf(tracker.getInstallSource(this@ProductDetails), "scr_product_details", sku)
            tracker.track(this@ProductDetails, FirebaseTracker.MCA_PURCHASE_ATTEMPT, *ss)
            if (sku == "LI"){
                tracker.track(this@ProductDetails, FirebaseTracker.MCA_LI_PAY_ATTEMPT, *ss)
            }
            MoEngageEventTracker.setBuyNowActions(this@ProductDetails,sku,"Clicked(Add To Cart)")
        }
    }

    /**
     * Same flow as navAddToCart, with BUY as pendingAction and buy_now as the status; the events
     * logged afterwards depend on source.
     */
    fun navBuyNow() {
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        if (auth.f != null && auth.f!!.E0()) {
            pendingAction = "BUY"
            val linkDialog: Dialog = Dialog(this)
            linkDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            linkDialog.setContentView(R.layout.google_link_dialog)
            val btnGoogleLink: Button = linkDialog.findViewById<Button>(R.id.btnsignin)
            btnGoogleLink.setTransformationMethod(null);
            btnGoogleLink.setOnClickListener(ClickActionListener(0,this, linkDialog))
            linkDialog.show()
        } else {

            val language:String = detailsBinding.txtLanguageName.text.subSequence(0, 3).toString().uppercase()
            // A non-empty parentSku replaces sku, so a variant opened with a parent code is bought
            // under the parent code.
            val sku :String= if (parentSku == "") sku else parentSku

            if (sku=="SM"){
                val intent =Intent(this, ChooseCompatabilityProfileActivity::class.java)
                intent.putExtra("user_data", Gson().toJson(selectedUser))
                intent.putExtra("LANGUAGE", detailsBinding.txtLanguageName.text.subSequence(0, 3).toString().uppercase())
                intent.putExtra("cart_product_status", "buy_now")
                startActivity(intent)

            }else {
                val listener = AddtoCartListener()
                listener.AddtoCartListener(this, this, rootBinding.btnPayment, sku, "", language, false, selectedUser, "buy_now")
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Launches from free_report_buy log a continue click with the caller's screen name; LI
            // uses the video buy-now event and other codes use the generic click event.
            val isFreeReport: Boolean = source.equals("free_report_buy")
                if (isFreeReport) {
                    val ss = arrayOf<String>("continue_button_click", screenName, sku)
                    if (sku == "LI") {
                        FirebaseTracker().track(this@ProductDetails, FirebaseTracker.MCA_SHOW_VIDEO_BUY_NOW, *ss)
                    }else{
                        FirebaseTracker().track(this@ProductDetails, FirebaseTracker.MCA_CLICK,* ss)
                    }
                    MoEngageEventTracker.setBuyNowActions(this@ProductDetails, sku, screenName)
                } else {
                    // Every other source logs a buy_now click and a purchase attempt under
                    // scr_features.
                    tracker.track(this@ProductDetails, FirebaseTracker.MCA_CLICK, "buy_now", "scr_features", sku)
                    tracker.track(this@ProductDetails, FirebaseTracker.MCA_PURCHASE_ATTEMPT, tracker.getInstallSource(this@ProductDetails), "scr_features", sku)
                    MoEngageEventTracker.setBuyNowActions(this@ProductDetails, sku, "Clicked(Show Details)")
                }
                // The LI pay attempt is logged for both sources.
                if (sku == "LI") {
                    tracker.track(this@ProductDetails, FirebaseTracker.MCA_LI_PAY_ATTEMPT, "buy_now", "scr_features", sku)
                }

        }
    }

    /**
     * Opens the add-review dialog, or the Google link dialog with REVIEW pending when the auth.f
     * check holds. Submission is handled by MultiActionClickListener, which receives the dialog
     * binding, this activity and the dialog.
     */
    fun showReviewDialog() {
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        val activity = this
        if (auth.f != null && auth.f!!.E0()) {
            pendingAction = "REVIEW"
            val linkDialog: Dialog = Dialog(activity)
            linkDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            linkDialog.setContentView(R.layout.google_link_dialog)
            val btnGoogleLink: Button = linkDialog.findViewById<Button>(R.id.btnsignin)
            btnGoogleLink.transformationMethod=null
            btnGoogleLink.setOnClickListener(ClickActionListener(0,activity,linkDialog))
            linkDialog.show()
        } else {
            val binding: DialogAddReviewBinding =
                DialogAddReviewBinding.inflate(activity.layoutInflater)
            val dialog: Dialog = Dialog(activity)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent)
            }
            dialog.setContentView(binding.root as LinearLayout)
            binding.imgClose.setOnClickListener(DialogDismissClickListener(dialog, 0))
            binding.btnSubmit.setOnClickListener(MultiActionClickListener(0,binding, activity, dialog))
            dialog.show()
        }
    }

    /**
     * Opens ConfirmProfileActivity for sku with the selected user's id as profileindex;
     * selectedUser must be non-null or the !! throws. When the auth.f check holds, the link dialog
     * with PROFILE pending is shown instead.
     */
    fun openConfirmProfile() {
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        if (auth.f != null && auth.f!!.E0()) {
            pendingAction = "PROFILE"
            val linkDialog: Dialog = Dialog(this)
            linkDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            linkDialog.setContentView(R.layout.google_link_dialog)
            val btnGoogleLink: Button = linkDialog.findViewById<Button>(R.id.btnsignin)
            btnGoogleLink.setTransformationMethod(null);
            btnGoogleLink.setOnClickListener(ClickActionListener(0,this, linkDialog))
            linkDialog.show()
        } else {
            val intent = Intent(this, ConfirmProfileActivity::class.java)
            intent.putExtra("sku", sku)
            intent.putExtra("from", "navigation_product_details")
            intent.putExtra("profileindex",selectedUser!!.userId.toString())
            startActivity(intent)
        }

    }



     /**
      * Prepares a YouTube player view and cues videoId once the player is ready; with a null id no
      * listener is added and nothing is cued.
      */
     fun playVideo(videoId: String?, view: YouTubePlayerView){
         view.enterFullScreen()
         view.toggleFullScreen()

         // Registering the view as a lifecycle observer ties the player to this activity's
         // lifecycle.
         lifecycle.addObserver(view);
         view.enterFullScreen()
         view.toggleFullScreen()


         if (videoId != null) {
            // Each call adds one more listener, so playing again on the same view adds another cue
            // listener.
            view.addYouTubePlayerListener(VideoCueListener(videoId))
        }
    }

    /**
     * Shows the title and description in an info dialog, wrapping the description in double
     * quotes, e.g. Great read becomes "Great read"; a null description shows as "null" inside the
     * quotes.
     */
    override fun showInfoDialog(title: String?, description: String?) {
        val binding = com.alvorio.dailyhoroscope.databinding.DialogInfoBinding.inflate(layoutInflater)
        val dialog: Dialog = Dialog(this)
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }
        val str = "\"$description\""
        dialog.setContentView(binding.rootView as LinearLayout)
        (binding.txtTitle as TextView).text=title
        (binding.txtDescription as TextView).text=str
        binding.imgClose.setOnClickListener(DialogDismissClickListener3(dialog, 1))
        dialog.show()
    }

    /**
     * Codes 102 and 12 go to AddtoCartListener and 9001 carries a Google sign-in result. Other
     * codes, and a 9001 result with null data, do nothing beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val analytics = FirebaseAnalytics.getInstance(this)
        var result: GoogleSignInResult?
        when (requestCode) {
            102, 12 -> {
                AddtoCartListener.onActivityResult(requestCode, resultCode, data)
            }
            9001 -> {
                if (data != null) {
                    result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    // On success the Google account is linked through GoogleSync, which reports to
                    // ProductLinkListener. The progress dialog lives in StaticMethods, so one that
                    // is already showing is reused and handed to linkWithCredentials.
                    if (result != null && result.isSuccess()) {
                        val account = result.signInAccount
                        // When the shared dialog is missing or not already showing, a new one is
                        // shown for this screen. The shared dialog is the one given to
                        // linkWithCredentials.
                        if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                            StaticMethods.showProgressDialogGoogleLink(this)
                        }
                        GoogleSync(ProductLinkListener(this), this).linkWithCredentials(account, StaticMethods.progressDialogGoogleLink)
                        // The conversion event is logged on the IO dispatcher, apart from the
                        // linking call.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val bundle2 = Bundle()
                            bundle2.putString("item_name", "Anonymous converted to Google Account")
                            analytics.logEvent("anonymous_to_google_converted", bundle2)
                        }
                    } else {
                        // On failure the shared progress dialog is dismissed only if it is showing
                        // and the app is in the foreground, then the failed link is logged.
                        if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink
                                .isShowing() && MyApplication.isAppInForeground) {
                            StaticMethods.progressDialogGoogleLink.dismiss()
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            val bundle2 = Bundle()
                            bundle2.putString("item_name", "link with google failed")
                            analytics.logEvent("anonymous_login_linking_failed", bundle2)
                        }

                    }
                }

            }
        }
    }

    /**
     * Every click depends on network availability; offline, StaticMethods.retry is called with the
     * payment button and no action runs.
     */
    override fun onClick(v: View?) {
        if (StaticMethods.isNetworkAvailable(this)) {
            when (v?.id) {
                // Opens the sample screen with sku, with parent_sku when set and with the user as
                // JSON, then logs the sample action on the IO dispatcher.
                R.id.btnviewsample -> {
                    val i = Intent(this, DownloadSampleActivity::class.java)
                    i.putExtra("sku", sku)
                    i.putExtra("isFromNewUi", true)
                    if (parentSku != "") {
                        i.putExtra("parent_sku", parentSku)
                    }
                    i.putExtra("user_data", Gson().toJson(selectedUser))
                    startActivity(i)
                    overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
                    lifecycleScope.launch(Dispatchers.IO) { productDetailsSampleAction(this@ProductDetails, sku) }

                }
                R.id.btnchangeprofile -> openConfirmProfile()
                R.id.txtaddreview -> showReviewDialog()
                // Both buy buttons share navBuyNow; the add-cart button goes through navAddToCart
                // further down.
                R.id.btnbuynow, R.id.btnpayment -> navBuyNow()
                // Builds the language picker: its list shows the languages entries, and
                // ProductSizeItemClickListener receives the shown dialog and this activity to
                // handle a pick. The progress view is shown and hidden again within this same
                // call.
                R.id.btnchangelanguage -> {
                    rootBinding.progressDetails.visibility=View.VISIBLE
                    val dialogLayoutBinding = r.b(layoutInflater)
                    val builder2 = AlertDialog.Builder(this)
                    builder2.setView(dialogLayoutBinding.a())
                    (dialogLayoutBinding.f).visibility=View.GONE
                    (dialogLayoutBinding.h as TextView).text=getString(R.string.select_filter_language)
                    rootBinding.progressDetails.visibility=View.GONE
                    val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_1, languages)
                    val listView = dialogLayoutBinding.g as ListView
                    listView.adapter = adapter
                    val alertProductDialog = builder2.show()
                    listView.onItemClickListener = ProductSizeItemClickListener(alertProductDialog, this)
                }
                // Replaces the thumbnail and play icon with the player, then cues the product's
                // video; productDetails must already be assigned.
                R.id.img_play -> if (productDetails.videoid !=null) {
                    videoBinding.youtubePlayer.visibility = View.VISIBLE
                    videoBinding.imgPlay.visibility = View.GONE
                    videoBinding.imgThumbnail.visibility = View.GONE
                    playVideo(productDetails.videoid, videoBinding.youtubePlayer as YouTubePlayerView)
                }
                R.id.btnaddcart -> navAddToCart()
                else -> {}
            }
        } else {
            StaticMethods.retry(this, rootBinding!!.btnPayment)

        }
    }

    /**
     * Shows a testimonial video dialog titled with description. The ids "NULL", "null" and ""
     * count as no video: a snackbar reports the error, but the dialog still opens. Offline, only
     * the snackbar_text snackbar appears.
     */
    override fun showVideoDialog(videoId: String, description: String) {
        val isNetworkAvailable: Boolean = StaticMethods.isNetworkAvailable(this)
        if (isNetworkAvailable) {
            val binding: TestimonialVideoDialogBinding =
                TestimonialVideoDialogBinding.inflate(layoutInflater)
            val dialog: Dialog = Dialog(this)
            val window = dialog.getWindow()
            window?.setBackgroundDrawableResource(R.color.transparent_200)
            dialog.setContentView(binding.rootView as CardView)
            (binding.txttitle as TextView).text = description
            (binding.imgClose as View).setOnClickListener(ProductItemClickListener(1,binding, dialog))
            if (videoId != "NULL" && videoId != "" && videoId != "null") {
                playVideo(videoId, binding.testimonialVideo as YouTubePlayerView)
            } else {
                Snackbar.make(rootBinding!!.btnPayment, this.resources.getString(R.string.video_error), 0).show()
            }
            dialog.show()
        } else {
            Snackbar.make(rootBinding!!.btnPayment, this.resources.getString(R.string.snackbar_text), -2).show()
        }
    }


    /**
     * The root binding is inflated first, every section binding binds to its root, and only then
     * does it become the content view. The extras sku, source and screen_name are required by !!,
     * while user_data, LANGUAGE and parent_sku are optional.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding= ActivityProductDetailsBinding.inflate(layoutInflater)
        toolbarBinding = InstanceIdTokenContinuation.bind(rootBinding!!.root)
         videoBinding = ProductVideoBannerBinding.bind(rootBinding.root)
        detailsBinding=ProductDetailBinding.bind(rootBinding!!.root)
        footerBinding=ComboProductItemBinding.bind(rootBinding!!.root)
        recyclerBinding=BrandDetailBinding.bind(rootBinding!!.root)
        setContentView(rootBinding!!.root)

        // Stores this activity in ProductDetailsHolder, a holder that lives outside this activity
        // and that other code can read.
        ProductDetailsHolder.productDetails = this
        val bundle = intent.extras
        if (bundle != null) {
            sku = bundle.getString("sku")!!
            source = bundle.getString("source")!!
            screenName = bundle.getString("screen_name")!!
            if (bundle.containsKey("user_data")) {
                val gson = bundle.getString("user_data")
                selectedUser = Gson().fromJson(gson, UserVarients::class.java) as UserVarients
            } else {
                selectedUser = StaticMethods.getDefaultUser(this)
            }
            if (bundle.containsKey("LANGUAGE")) {
                language = bundle.getString("LANGUAGE")!!
            }
            if (bundle.containsKey("parent_sku")) {
                parentSku = bundle.getString("parent_sku")!!
            }
        }
        // The toolbar is the scope view of toolbarBinding; its back arrow is handled by
        // ActivityClickListener.
        setSupportActionBar(toolbarBinding!!.scope as androidx.appcompat.widget.Toolbar)
        (toolbarBinding.scope as Toolbar).setNavigationIcon(R.drawable.backarrow)
        (toolbarBinding.scope as Toolbar).setNavigationOnClickListener(ActivityClickListener(this,4))
        // productDetailsProgressVisible runs on the main dispatcher because it works on views.
        lifecycleScope.launch(Dispatchers.Main) { productDetailsProgressVisible(this@ProductDetails) }

        recyclerBinding.txtAddReview.setOnClickListener(this)
        footerBinding.btnViewSample.setOnClickListener(this)
        detailsBinding.btnChangeLanguage.setOnClickListener(this)
        detailsBinding.btnChangeProfile.setOnClickListener(this)
        detailsBinding.btnAddCart.setOnClickListener(this)
        detailsBinding.btnBuyNow.setOnClickListener(this)
        videoBinding.imgPlay.setOnClickListener(this)
        rootBinding.btnPayment.setOnClickListener(this)
        detailsBinding.btnBuyNow.setSelected(true)
        detailsBinding.btnAddCart.setSelected(true)

        detailsBinding.txtProfileName.setText(selectedUser?.userName)

        // Detail updates reach ProductDetailsListUpdater through the holder's observer. It is
        // registered before the network check, so it exists both online and offline.
        viewModel.getProductDetails().observe(this, ProductDetailsHolder.ProductDetailsObserver(ProductDetailsListUpdater(this)))

        // Online, this attaches two horizontal lists and one vertical list, then starts loading.
        // Offline, it hides the progress view and offers a retry, and nothing loads.
        if (StaticMethods.isNetworkAvailable(this)) {
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val relatedlinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val testimonialLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            recyclerBinding.testmonialRecyclerView.layoutManager = linearLayoutManager
            recyclerBinding.testmonialRecyclerView.adapter = productAdapter

            recyclerBinding.reviewRecyclerView.layoutManager = relatedlinearLayoutManager
            recyclerBinding.reviewRecyclerView.adapter = relatedAdapter

            rootBinding.parentRecyclerView.layoutManager = testimonialLinearLayoutManager
            rootBinding.parentRecyclerView.adapter = featureAdapter

            val model = viewModel
            // The view model's sku comes from the sku key of its saved state handle and is set
            // before detailsResponse is observed and loadDetails is called.
            model.sku = model.savedStateHandle.get<String>("sku")
            model.detailsResponse.observe(this, ResourceObserver3(this,1))

            // Loading uses selectedUser, which stays null when the activity was started without
            // extras.
            viewModel.loadDetails(selectedUser)
        } else {
            rootBinding.progressDetails.visibility=View.GONE
            StaticMethods.retry(this, rootBinding!!.btnPayment)
        }
    }

    /**
     * Player listener that cues its video when the player is ready and ignores every other
     * callback.
     */
    class VideoCueListener(private val videoId: String) : YouTubePlayerListener {

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            value: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
        ) {

        }

        // Cues the video once the player calls back with itself
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // cueVideo loads the video at 0 seconds without starting playback, so the user starts
            // it from the player.
            youTubePlayer.cueVideo(videoId, 0.0f)
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, value: Float) {

        }

        override fun onError(
            youTubePlayer: YouTubePlayer, value: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
        ) {

        }

        override fun onVideoId(youTubePlayer: YouTubePlayer, value: String) {

        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, value: Float) {

        }

        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, value: Float) {

        }

        override fun onApiChange(youTubePlayer: YouTubePlayer) {

        }

        override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality) {

        }

        override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate) {

        }
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * Detaches the feature adapter from the parent list after the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootBinding.parentRecyclerView!!.adapter=null
    }

    /**
     * Defers to the superclass; the toolbar back arrow has its own listener set in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
