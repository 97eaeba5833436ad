/*
 * Sends LiveData emissions to one of several screens: each instance pairs a target with a kind,
 * and onChanged casts both the target and the emitted value to match that kind. For Resource
 * values, SUCCESS binds the data into the screen and ERROR hides progress, then shows a
 * network-error snackbar or calls StaticMethods.retry. Other statuses are ignored. The
 * product-details branch fills prices, discount, sold count, reviews, brand and featured logos,
 * testimonials and content sections from one ProductDetailsResponse, with three visibility
 * thresholds read from Firebase Remote Config. Kind 3 writes into a Kotlin Ref, and the transit
 * branch chains a second observer for banner data.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.load
import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse
import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.LanguageNameMapper
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportChildFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportParentFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.TransitReportFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer shared by several screens; [kind] selects how the [target] screen reacts to a change.
 */
class ResourceObserver3(val target: Any?, val kind: Int) : Observer<Any?> {
    /**
     * Dispatches on kind. 0 is CouponListActivity, 1 is ProductDetails, 2 is
     * ReportParentFragment, 3 writes into a Ref, and any other value goes to TransitReportFragment.
     * A target of the wrong type fails the cast with ClassCastException.
     */
    override fun onChanged(o: Any?) {
    val b = target
    // Each branch's casts of target and value sit outside any try, so a wrong type throws straight
    // out of onChanged.
    when (kind) {
    0 -> {
        val activity = b as CouponListActivity
        val resource = o as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {
                try {
                    // Dispatchers.Main posts the dismissal instead of running it in place, so
                    // showCoupons below binds the list first. If showCoupons throws, the catch
                    // dismisses at once and the posted dismissal still runs later.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        CouponListProgressDismiss(activity).run()
                    }
                    // The cast fails when data is null or not a CouponResponse. That failure, like
                    // anything showCoupons throws, lands in the catch and is reported as a network
                    // error.
                    activity.showCoupons(resource.data as CouponResponse)
                } catch (e: Exception) {
                    CouponListProgressDismiss(activity).run()
                    Snackbar.make(
                        activity.binding.rootLayout as ConstraintLayout,
                        activity.getString(R.string.network_error),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            // Error repeats the catch path, dismissing progress and showing the snackbar on
            // rootLayout. Statuses other than SUCCESS and ERROR reach the empty branch and change
            // nothing.
            Status.ERROR -> {
                CouponListProgressDismiss(activity).run()
                Snackbar.make(
                    activity.binding.rootLayout as ConstraintLayout,
                    activity.getString(R.string.network_error),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            else -> {
            }
        }
    }
    // Binds the whole product page in one pass with no try around it. An exception from any !! or
    // parse ends the pass, and later sections stay unbound.
    1 -> {
        val details = b as ProductDetails
        val resource = o as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {

                // Showing the content and hiding the progress bar is posted to Main, so it runs
                // after the rest of this block has been queued.
                details.lifecycleScope.launch(Dispatchers.Main) {
                    productDetailsProgressDismiss(details)
                }
                // The rest of this branch reads the data back through details.productDetails. The
                // !! on product_details and its lists throw if those fields are null.
                details.productDetails = resource.data as ProductDetailsResponse
                val language = StaticMethods.getLanguage(details)

                // Picks the label in priority order: the screen's own language when it is
                // non-empty and offered, else the app language from StaticMethods.getLanguage when
                // offered, else "English". Example: language "" with availableLanguages containing
                // the app language shows the app language.
                details.detailsBinding.txtLanguageName.text =
                    when {
                        details.language != "" && details.productDetails.product_details!!.availableLanguages!!.contains(
                            details.language
                        ) -> LanguageNameMapper.getLanguageName(details.language)
                        details.productDetails.product_details!!.availableLanguages!!.contains(
                            language
                        ) -> StaticMethods.getLanguage(details)
                        else -> "English"
                    }

                // Without a video id, imgPlay stays hidden. In both branches the player is hidden and
                // the thumbnail loads the wide image.
                if (details.productDetails.videoid == null || details.productDetails.videoid == "") {
                    (details.videoBinding.youtubePlayer as YouTubePlayerView).visibility = View.GONE
                    (details.videoBinding.imgPlay as ImageView).visibility = View.GONE
                    (details.videoBinding.imgThumbnail as ImageView).visibility = View.VISIBLE
                    (details.videoBinding.imgThumbnail as ImageView).load(details.productDetails.product_details!!.imagePath!!.wide)
                } else {
                    (details.videoBinding.youtubePlayer as YouTubePlayerView).visibility = View.GONE
                    (details.videoBinding.imgPlay as ImageView).visibility = View.VISIBLE
                    (details.videoBinding.imgThumbnail as ImageView).visibility = View.VISIBLE
                    (details.videoBinding.imgThumbnail as ImageView).load(details.productDetails.product_details!!.imagePath!!.wide)
                }

                details.footerBinding.txtreportname.text =
                    details.productDetails.product_details!!.title
                // supportActionBar!! throws when the activity has no action bar. The same title
                // also fills the footer.
                details.supportActionBar!!.setTitle(details.productDetails.product_details!!.title)

                val f0 = DecimalFormat("#.##", AppConstants.decimalSymbols)
                val formatted = f0.format(

                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.total.toString().trim()
                    ).toDouble()
                )
                val amount = formatted.toDouble()

                val formatted1 = f0.format(
                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.price.toString().trim()
                    ).toDouble()
                )
                val amount1 = formatted1.toDouble()

                // This second format shows at most one decimal with English symbols, whatever the
                // device locale. So 499.46 is displayed and stored as "499.5", while 500.0 stays
                // "500".
                val otherSymbols = DecimalFormatSymbols(Locale.ENGLISH)
                val format = DecimalFormat("0.#", otherSymbols)

                details.footerBinding.txtprice.text =
                    details.viewModel.currencySymbol + format.format(amount)
                // The sku-keyed product price gets the same one-decimal string as the footer,
                // without the currency symbol.
                StaticMethods.setProductPrice(details.sku, format.format(amount).toString())
                // The cart prices its row from this base, the price shown here, and names it.
                StaticMethods.setProductRealPrice(details.sku, format.format(amount).toString())
                StaticMethods.setProductName(details.sku, details.productDetails.product_details!!.title)
                // The undiscounted price sits beside the sale price. OR-ing STRIKE_THRU_TEXT_FLAG
                // into the existing flags draws a line through it and keeps the other paint flags.
                details.footerBinding.txtactualprice.text =
                    details.viewModel.currencySymbol + format.format(amount1)
                details.footerBinding.txtactualprice.paintFlags =
                    details.footerBinding.txtactualprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The three discount fields come straight from getPaymentAmount, without the
                // two-decimal rounding used for the displayed prices.
                val discount =
                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.discount.toString()
                    ).toDouble()
                val appDiscount =
                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.appDiscount.toString()
                    ).toDouble()
                val couponDiscount =
                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.couponDiscount.toString()
                    ).toDouble()
                // Scaling by 100 before dividing by price yields a percentage. Discounts of 200,
                // 50 and 0 on a price of 1000 give 25000 / 1000 = 25, shown as "(25% OFF)".
                val totalDiscount = (discount + appDiscount + couponDiscount) * 100.0
                val price =
                    StaticMethods.getPaymentAmount(
                        details,
                        details.productDetails.product_details!!.price.toString()
                    ).toDouble()
                // Math.round on a double returns a long, rounding half up. A price of 0 makes the
                // quotient infinite, or NaN when all discounts are also 0, which rounds to
                // Long.MAX_VALUE or 0.
                val percentage = Math.round(totalDiscount / price)

                details.footerBinding.txtdiscountpercentage.text = "($percentage% OFF)"

                // Only a positive average shows a value. 0 or less hides both the rating label and
                // its layout.
                if (details.productDetails.avg_rating > 0.0)
                    details.footerBinding.txtratingvalue.text =
                        details.productDetails.avg_rating.toString()
                else {
                    details.footerBinding.txtrating.visibility = View.GONE
                    details.footerBinding.ratinglayout.visibility = View.GONE
                }

                // "5000" is the fallback sold-count threshold when Remote Config throws or returns
                // an empty string. Any other non-numeric value makes parseInt throw
                // NumberFormatException, which is not caught here.
                var str = "5000"

                try {
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    str = firebaseRemoteConfig.getString("ca_soldreport_count")
                } catch (ignored: Exception) {

                }

                if (str == "")
                    str = "5000"

                val value = Integer.parseInt(str)

                // DecimalFormat applies only the last grouping interval of a pattern, so
                // "##,##,###" groups by three: 1234567 prints as "1,234,567".
                val decimalFormat = DecimalFormat("##,##,###", otherSymbols)

                // toIntOrNull turns a missing or non-numeric count into null, which hides the line
                // just as a count below the threshold does. Example: threshold 5000 and soldcount
                // "7200" shows "7,200" followed by the reports-purchased string, while "4999"
                // hides the text and its tag.
                val soldCount = details.productDetails.soldcount?.toIntOrNull()
                if (soldCount != null && soldCount >= value) {
                    details.footerBinding.txtpurchasecount.text = decimalFormat.format(soldCount) + " " + details.getString(
                        R.string.reports_purchased
                    )
                } else {
                    details.footerBinding.txtpurchasecount.visibility = View.GONE
                    details.footerBinding.imgtag.visibility = View.GONE
                }

                // Entries are appended to details.languages without clearing it, so each SUCCESS
                // delivery adds to what the list already holds. The label then joins them, e.g.
                // "Bengali, English".
                if (details.productDetails.product_details!!.availableLanguages!!.contains("Bengali")) {
                    details.languages.add("Bengali")
                    details.languages.add("English")
                } else
                    details.languages.add("English")

                details.footerBinding.txtlanguages.text = details.languages.joinToString(", ")

                // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the single-argument
                // overload, which the annotation marks as deprecated use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    details.footerBinding.txtdescription.text =
                        Html.fromHtml(
                            details.productDetails.product_details!!.productDetails,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    @Suppress("DEPRECATION")
                    details.footerBinding.txtdescription.text =
                        Html.fromHtml(details.productDetails.product_details!!.productDetails)
                }

                // Read-more controls are hidden on every success, whatever the description length.
                details.footerBinding.readMoreText.visibility = View.GONE
                details.footerBinding.readMoreIcon.visibility = View.GONE

                // Follows the sold-count pattern, with "5" as the fallback minimum number of
                // reviews from ca_review_count.
                var str1 = "5"

                try {
                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    str1 = firebaseRemoteConfig.getString("ca_review_count")
                } catch (ignored: Exception) {
                }

                if (str1 == "")
                    str1 = "5"

                val value1 = Integer.parseInt(str1)

                // reviews!! throws if the list is null. The isNotEmpty check only changes the
                // outcome when the threshold is 0 or negative. Example: threshold 5 with 3 reviews
                // hides the title, list and layout.
                if (details.productDetails.reviews!!.size >= value1 &&
                    details.productDetails.reviews?.isNotEmpty() == true
                ) {
                    // The adapter receives a fresh ArrayList copy, and notifyDataSetChanged
                    // redraws all rows.
                    details.relatedAdapter.reviews = ArrayList(details.productDetails.reviews!!)
                    details.relatedAdapter.notifyDataSetChanged()
                } else {
                    details.recyclerBinding.reviewTitle.visibility = View.GONE
                    details.recyclerBinding.reviewRecyclerView.visibility = View.GONE
                    details.recyclerBinding.reviewLayout.visibility = View.GONE
                }

                // Only the first trust entry's desc is shown. The description view is hidden here
                // when the list is null or empty, and the brand check below can hide it again.
                if (!details.productDetails.trustby.isNullOrEmpty()) {
                    details.recyclerBinding.txtBrandDescription.text = details.productDetails.trustby!![0].desc
                } else
                    details.recyclerBinding.txtBrandDescription.visibility = View.GONE

                // The !! requires brands itself to be non-null. A null or empty url list hides the
                // brand heading, description and recycler.
                if (details.productDetails.brands!!.url != null && !details.productDetails.brands!!.url!!.isEmpty()) {
                    val imgHeight =
                        (details.resources.getDimensionPixelSize(R.dimen.dimen_25dp))
                    val imgRightMargin =
                        (details.resources.getDimensionPixelSize(R.dimen.dimen_12dp))
                    // Brand logos are placed two per step, one in each row.
                    for (i in 0..details.productDetails.brands!!.url!!.size step 2) {
                        // The range 0..size is inclusive and steps by 2, so these bounds checks
                        // handle the last step. With 5 urls, i takes 0, 2 and 4: row 1 gets
                        // indices 0, 2 and 4, and row 2 gets 1 and 3. With 4 urls, the step at i =
                        // 4 adds nothing.
                        if (i < details.productDetails.brands!!.url!!.size) {
                            val imageView = ImageView(details)
                            // Each logo starts with wrap-content width and a fixed dimen_25dp
                            // height.
                            imageView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                imgHeight
                            )
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            details.productDetails.brands!!.url!![i].also {
                                imageView.load(it)
                            }
                            // The RelativeLayout.LayoutParams copy keeps only the width and height
                            // of the first params. The dimen_12dp right margin spaces the logos
                            // apart.
                            var layoutParams3 =
                                RelativeLayout.LayoutParams(
                                    imageView.layoutParams
                                )
                            layoutParams3.setMargins(
                                0,
                                0,
                                imgRightMargin,
                                0
                            )
                            imageView.layoutParams = layoutParams3

                            // addView appends, so views added by an earlier delivery stay in the
                            // row.
                            details.recyclerBinding.imgBrandRow1.addView(imageView)
                        }

                        // Odd indices go to the second row, with the same size and margin setup as
                        // the first.
                        if (i + 1 < details.productDetails.brands!!.url!!.size) {
                            val imageView = ImageView(details)
                            imageView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                imgHeight
                            )
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            details.productDetails.brands!!.url!![i + 1].also {
                                imageView.load(it)
                            }
                            var layoutParams3 =
                                RelativeLayout.LayoutParams(
                                    imageView.layoutParams
                                )
                            layoutParams3.setMargins(
                                0,
                                0,
                                imgRightMargin,
                                0
                            )
                            imageView.layoutParams = layoutParams3

                            details.recyclerBinding.imgBrandRow2.addView(imageView)
                        }
                    }
                } else {
                    details.recyclerBinding.txtBrandHeading.visibility = View.GONE
                    details.recyclerBinding.txtBrandDescription.visibility = View.GONE
                    details.recyclerBinding.brandRecyclerView.visibility = View.GONE
                }

                // The !! requires featured to be non-null. The layout follows the brands block,
                // except all logos go into one container. Each url has its own try, so a failing
                // view is logged and the loop moves on.
                if (details.productDetails.featured!!.url != null && details.productDetails.featured!!.url?.isNotEmpty() == true) {
                    val imgHeight =
                        (details.resources.getDimensionPixelSize(R.dimen.dimen_25dp))
                    val imgRightMargin =
                        (details.resources.getDimensionPixelSize(R.dimen.dimen_12dp))

                    for (i in 0 until details.productDetails.featured!!.url!!.size) {
                        try {
                            val imageView = ImageView(details)
                            var layoutParams3: ViewGroup.LayoutParams =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    imgHeight
                                )
                            imageView.layoutParams = layoutParams3
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            details.productDetails.featured!!.url!![i].also {
                                imageView.load(it)
                            }
                            // The params are replaced by a RelativeLayout copy that keeps the 25dp
                            // height and adds the right margin.
                            layoutParams3 = RelativeLayout.LayoutParams(
                                imageView.layoutParams
                            )
                            layoutParams3.setMargins(
                                0,
                                0,
                                imgRightMargin,
                                0
                            )
                            imageView.layoutParams = layoutParams3
                            details.recyclerBinding.imgFeaturedUrl.addView(imageView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    details.recyclerBinding.txtAlsoFeatureHeading.visibility = View.GONE
                    details.recyclerBinding.featuredListView.visibility = View.GONE
                }

                // With no playlist, the testimonial heading and list are hidden. Otherwise the
                // ca_testimonial_count threshold (fallback "5") decides, and both youtube and its
                // data list must be non-null.
                if (details.productDetails.playlisturl != null) {
                    var str2 = "5"
                    try {
                        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                        str2 = firebaseRemoteConfig.getString("ca_testimonial_count")
                    } catch (ignored: Exception) {

                    }

                    if (str2 == "")
                        str2 = "5"

                    val value2 = Integer.parseInt(str2)

                    // Example: threshold 5 with 7 videos fills productAdapter with a copy of the
                    // list, while 4 videos hide the heading and list.
                    if (details.productDetails.playlisturl!!.youtube!!.data!!.size >= value2 &&
                        details.productDetails.playlisturl!!.youtube!!.data?.isNotEmpty() == true
                    ) {
                        details.productAdapter.testimonials = ArrayList(details.productDetails.playlisturl!!.youtube!!.data!!)
                        details.productAdapter.notifyDataSetChanged()
                    } else {
                        details.recyclerBinding.txtTestmonialHeading.visibility = View.GONE
                        details.recyclerBinding.testmonialRecyclerView.visibility = View.GONE
                    }
                } else {
                    details.recyclerBinding.txtTestmonialHeading.visibility = View.GONE
                    details.recyclerBinding.testmonialRecyclerView.visibility = View.GONE
                }

                details.detailsBinding.txtPdf.text =
                    details.productDetails.product_details!!.report_type
                details.detailsBinding.txtAuthentic.text =
                    details.productDetails.product_details!!.authentic

                // The pages row is hidden when the value is empty or null, or when the number
                // before the first "+" is below 50. "120+" is shown as is, "30+" is hidden, and a
                // non-numeric prefix throws NumberFormatException. Short-circuiting runs the null
                // check before split.
                if (details.productDetails.product_details!!.pages == "" || details.productDetails.product_details!!.pages == null
                    || Integer.parseInt(details.productDetails.product_details!!.pages!!.split("+")[0]) < 50
                )
                    details.detailsBinding.layoutPages.visibility = View.GONE
                else
                    details.detailsBinding.txtPages.text =
                        details.productDetails.product_details!!.pages
                details.detailsBinding.txtVedic.text =
                    details.productDetails.product_details!!.vedic
                details.detailsBinding.txtRemedies.text =
                    details.productDetails.product_details!!.remedies
                // sku "DT" gets the numerology icon. Every other sku gets the Vedic astrology
                // icon.
                if (details.sku == "DT")
                    details.detailsBinding.imgVedic.setImageDrawable(
                        ContextCompat.getDrawable(
                            details,
                            R.drawable.ic_icon_numerology
                        )
                    )
                else
                    details.detailsBinding.imgVedic.setImageDrawable(
                        ContextCompat.getDrawable(
                            details,
                            R.drawable.ic_svg_vedicastro
                        )
                    )

                // Sections are added in a fixed order: what's in, what's not, why, FAQ. Each is
                // added only when its data is non-null, so the adapter gets between zero and four
                // groups.
                val list = ArrayList<ContentResponse>()

                if (details.productDetails.product_details!!.whatsin != null) list.add(
                    ContentResponse(
                        details.getString(R.string.whats_report),
                        details.productDetails.product_details!!.whatsin!!
                    )
                )
                if (details.productDetails.whatsnot != null) list.add(
                    ContentResponse(
                        details.getString(R.string.whats_not_report),
                        details.productDetails.whatsnot!!
                    )
                )
                if (details.productDetails.why != null) {
                    // Blanks the first why entry's Title on the response object itself before it
                    // is shown. A non-null but empty why list throws IndexOutOfBoundsException
                    // here.
                    details.productDetails.why!![0].Title = ""
                    list.add(
                        ContentResponse(
                            details.getString(R.string.why_alvorio),
                            details.productDetails.why!!
                        )
                    )
                }
                if (details.productDetails.faq != null) list.add(
                    ContentResponse(
                        details.getString(R.string.customer_questions),
                        details.productDetails.faq!!
                    )
                )
                // featureAdapter gets a copy of the section list and a full refresh.
                details.featureAdapter.groups = ArrayList(list)
                details.featureAdapter.notifyDataSetChanged()
            }
            Status.ERROR -> {
                // On error, only the progress bar is hidden directly, without
                // productDetailsProgressDismiss. Fields filled by an earlier success keep their
                // values.
                details.rootBinding.progressDetails.visibility = View.GONE
                Snackbar.make(
                    details.rootBinding.rootView,
                    details.getString(R.string.network_error),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            else -> {
            }
        }
    }
    2 -> {
        val reportParent = b as ReportParentFragment
        val resource = o as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {
                // ReportParentFragment.binding is read through the class, not the instance. If it
                // is null, the !! throws and the empty catch swallows the exception, so the child
                // fragment is still shown.
                try {
                    (ReportParentFragment.binding!!.progress as ProgressBar?)?.visibility = View.GONE
                } catch (ignored: Exception) {
                }
                // Each success commits a new ReportChildFragment into fl_report_child_details,
                // replacing any child already there.
                reportParent.lifecycleScope.launch(Dispatchers.Main) {
                    reportParent.childFragmentManager.commit {
                        replace(R.id.fl_report_child_details, ReportChildFragment())
                    }
                }
            }
            Status.ERROR -> {
                try {
                    (ReportParentFragment.binding!!.progress as ProgressBar?)?.visibility = View.GONE
                } catch (ignored: java.lang.Exception) {
                }
                // getInstance()!! throws if LauncherActivity.HOLDER holds no instance. The toolbar
                // title is passed along with the fragment's attachedContext.
                StaticMethods.retry(reportParent.attachedContext, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
            }
            else -> {
            }
        }
    }
    // The target must be a Ref.ObjectRef and the value an Int or null. Anything else fails the
    // cast with ClassCastException.
    3 -> {
        // Stores the emitted value into a captured variable.
        @Suppress("UNCHECKED_CAST")
        (b as Ref.ObjectRef<Int?>).element = o as Int?
    }
    else -> applyReportState(o)
        }
    }

    /**
     * Handles TransitReportFragment. Success hides the empty view, starts observing banner data and
     * then loads it, and stops the refresh indicator. Error stops the indicator, shows the empty
     * view and offers a retry.
     */
    private fun applyReportState(o: Any?) {
        val b = target as TransitReportFragment
        val resource = o as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {
                (b.binding!!.noDataText as AppCompatTextView).visibility = View.GONE
                // The banner observer is registered before loadBannerDetails runs, so that load's
                // result reaches ResourceObserver2 with kind 5. The observer is tied to
                // viewLifecycleOwner, and each success registers another new instance.
                b.viewModel.bannerLiveData.observe(
                    b.viewLifecycleOwner,
                    ResourceObserver2(b, 5)
                )
                b.viewModel.loadBannerDetails()
                (b.binding!!.swipeContainer as SwipeRefreshLayout).isRefreshing = false
            }

            // Refreshing stops before the empty view appears.
            Status.ERROR -> {
                (b.binding!!.swipeContainer as SwipeRefreshLayout).isRefreshing = false
                (b.binding!!.noDataText as AppCompatTextView).visibility = View.VISIBLE
                // requireContext throws IllegalStateException when the fragment is not attached,
                // and getInstance()!! throws when LauncherActivity.HOLDER holds no instance.
                StaticMethods.retry(b.requireContext(), LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
            }

            else -> {}
        }
    }
}
