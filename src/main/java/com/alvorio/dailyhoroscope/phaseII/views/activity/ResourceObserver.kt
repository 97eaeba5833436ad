/*
 * Applies each observed value to one of several targets, and the integer kind chosen at
 * construction decides the handling. Kind 0 fills a combo product details screen from a product
 * details resource, covering the language label, video thumbnail, prices and discount, sold count,
 * languages, description, included products, reviews, brand and featured logos, testimonials,
 * pages and content groups. Several of these sections depend on thresholds read from Firebase
 * Remote Config, and on error it hides the progress view and shows a network snackbar instead.
 * Kinds 1 and 2 load a banner into a combo or premium reports fragment and then call that
 * fragment's observeReports. Any other kind writes the value into an Int holder.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coil.load
import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.LanguageNameMapper
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportsFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shared observer: [kind] selects how the emitted value is applied to [target].
 */
class ResourceObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Dispatches on kind alone, so the target and value casts in each branch throw
     * ClassCastException when the kind does not match the object it was built with; for example,
     * kind 1 paired with a PremiumReportFragment fails at the first cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val details = target as ComboProductDetails
                val resource = value as Resource<*>
                // Inside with(details), names such as productDetails, the bindings, the adapters,
                // viewModel, languages, sku and resources resolve to members of the screen, so
                // every read and write below acts on that one object.
                with(details) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // The coroutine is launched in the lifecycle scope on the main
                            // dispatcher, so it is queued rather than run inline and is cancelled
                            // if the lifecycle ends first. The binding work below runs
                            // synchronously in the meantime.
                            lifecycleScope.launch(Dispatchers.Main) {
                                ProgressDismissCoroutine(details).run()
                            }
                            // Stored on the screen before anything else, because every later step
                            // reads it back through productDetails!!. The cast assumes the
                            // resource data is a ProductDetailsResponse.
                            productDetails = resource.data as ProductDetailsResponse
                            val language = StaticMethods.getLanguage(details)
                            // Picks the label in three steps: the screen's chosen language if it
                            // is non-empty and offered, otherwise the language from
                            // StaticMethods.getLanguage if offered, and otherwise "English". For
                            // example, with language "" and offered languages that do not contain
                            // that value, the label shows "English".
                            if (details.language != "" && productDetails!!.product_details.availableLanguages.contains(
                                    details.language
                                )
                            )
                                priceBinding?.txtLanguageName!!.text =
                                    LanguageNameMapper.getLanguageName(details.language)
                            else {
                                if (productDetails!!.product_details.availableLanguages.contains(language)) {
                                    priceBinding?.txtLanguageName!!.text = StaticMethods.getLanguage(details)
                                } else {
                                    priceBinding?.txtLanguageName!!.text = "English"
                                }
                            }

                            // A non-empty video id shows the wide image as a thumbnail with a play
                            // icon over it. Without one, only the thumbnail appears. In both cases
                            // the player itself stays hidden at this stage.
                            if (productDetails!!.videoid != null && productDetails!!.videoid != "") {
                                videoBinding?.apply {
                                    (youtubePlayer as YouTubePlayerView).visibility = View.GONE
                                    (imgPlay as ImageView).visibility = View.VISIBLE
                                    (imgThumbnail as ImageView).visibility = View.VISIBLE
                                    (imgThumbnail as ImageView).load(productDetails!!.product_details.imagePath.wide)
                                }
                            } else {
                                videoBinding?.apply {
                                    (youtubePlayer as YouTubePlayerView).visibility = View.GONE
                                    (imgPlay as ImageView).visibility = View.GONE
                                    (imgThumbnail as ImageView).visibility = View.VISIBLE
                                    (imgThumbnail as ImageView).load(productDetails!!.product_details.imagePath.wide)
                                }
                            }

                            // The combo name fills both the heading on the page and the toolbar
                            // title.
                            relatedBinding?.txtreportname?.text = productDetails!!.product_details.Comboname
                            supportActionBar!!.setTitle(productDetails!!.product_details.Comboname)

                            var oRAmount = DecimalFormat(
                                "#.##",
                                AppConstants.decimalSymbols
                            ).format(
                                StaticMethods.getPaymentAmount(
                                    details, productDetails!!.product_details.total.toString().trim()
                                ).toDouble()
                            ).toDouble()

                            // Applies the same two-decimal rounding to the list price, which is
                            // shown struck through further down and also serves as the base for
                            // the discount percentage.
                            var oRNAmount = DecimalFormat(
                                "#.##",
                                AppConstants.decimalSymbols
                            ).format(
                                StaticMethods.getPaymentAmount(
                                    details, productDetails!!.product_details.price.toString().trim()
                                ).toDouble()
                            ).toDouble()

                            // An English-locale pattern with one optional decimal is used for both
                            // the displayed prices and the stored sku price. For example, 499.46
                            // becomes "499.5" because DecimalFormat rounds half-even by default,
                            // and 499.0 becomes "499" because the optional digit is dropped.
                            var symbols = DecimalFormatSymbols(Locale.ENGLISH)
                            var decimalFormat = DecimalFormat("0.#", symbols)

                            // The view model's currency symbol is prefixed directly, with no
                            // space, so a symbol of ₹ and 499.5 would read "₹499.5".
                            relatedBinding?.txtprice?.text = viewModel.currencySymbol + decimalFormat.format(oRAmount)
                            StaticMethods.setProductPrice(sku, decimalFormat.format(oRAmount).toString())
                            // The cart prices its row from this base, the price shown here, and names it.
                            StaticMethods.setProductRealPrice(sku, decimalFormat.format(oRAmount).toString())
                            StaticMethods.setProductName(sku, productDetails!!.product_details.Comboname)
                            relatedBinding?.txtactualprice?.text = viewModel.currencySymbol + decimalFormat.format(oRNAmount)
                            // The strike flag is OR-ed onto the current flags, so any paint flags
                            // the view already has are kept.
                            relatedBinding?.txtactualprice?.paintFlags =
                                relatedBinding?.txtactualprice?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG

                            // The three discounts are added together after each passes through
                            // getPaymentAmount, for example 100 + 50 + 0 = 150.
                            val dis = StaticMethods.getPaymentAmount(
                                details, productDetails!!.product_details.discount.toString()
                            ).toDouble() + StaticMethods.getPaymentAmount(
                                details, productDetails!!.product_details.appDiscount.toString()
                            ).toDouble() + StaticMethods.getPaymentAmount(
                                details, productDetails!!.product_details.couponDiscount.toString()
                            ).toDouble()

                            // The combined discount is expressed as a share of the list price. For
                            // example, 150 × 100 / 600 = 25.0, which displays as "(25% OFF)";
                            // Math.round would turn 24.5 into 25.
                            val disPerc = (dis * 100) / StaticMethods.getPaymentAmount(
                                details, productDetails!!.product_details.price.toString()
                            ).toDouble()

                            relatedBinding?.txtdiscountpercentage?.text =
                                java.lang.StringBuilder().append("(")
                                    .append(Math.round(disPerc))
                                    .append("% OFF)").toString()

                            // An average of exactly 0.0 or below hides both the rating block and
                            // its label rather than showing a zero rating.
                            if (productDetails!!.avg_rating > 0.0) {
                                relatedBinding?.txtratingvalue?.text = productDetails!!.avg_rating.toString()
                            } else {
                                relatedBinding?.ratinglayout?.visibility = View.GONE
                                relatedBinding?.txtrating?.visibility = View.GONE
                            }
                            /* purchased */
                            var remoteSoldCount: String = "5000"
                            // If getting the instance or reading the key throws, the exception is
                            // swallowed and the default "5000" stays in place.
                            try {
                                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                                remoteSoldCount = firebaseRemoteConfig.getString("ca_soldreport_count")
                            } catch (e: java.lang.Exception) {
                            }
                            // getString returns an empty string when the key has no value, so an
                            // empty result falls back to 5000. Any other value is parsed as an
                            // Int.
                            val minimumSoldCount = if (remoteSoldCount != "") {
                                remoteSoldCount.toInt()
                            } else {
                                "5000".toInt()
                            }
                            // DecimalFormat uses the interval after the last separator for
                            // grouping, so 12000 displays as "12,000".
                            val formatter = DecimalFormat("##,##,###", symbols)
                            // A null or empty sold count hides the count and its tag, just as a
                            // value below the threshold does. For example, "12000" against a
                            // threshold of 5000 is shown, while "4000" or "abc" is hidden.
                            if (productDetails!!.soldcount != null && productDetails!!.soldcount != "") {
                                val soldCount = productDetails!!.soldcount.toIntOrNull()
                                // The sold count is shown only when it is numeric and reaches the
                                // remote threshold; otherwise both the count and its label are hidden.
                                if (soldCount != null && soldCount >= minimumSoldCount) {
                                    relatedBinding?.txtpurchasecount?.text =
                                        StringBuilder().append(formatter.format(soldCount)).append(" ")
                                            .append(getString(R.string.reports_purchased))
                                            .toString()
                                } else {
                                    relatedBinding?.txtpurchasecount?.visibility = View.GONE
                                    relatedBinding?.imgtag?.visibility = View.GONE
                                }
                            } else {
                                relatedBinding?.txtpurchasecount?.visibility = View.GONE
                                relatedBinding?.imgtag?.visibility = View.GONE
                            }

                            // Builds the language list the user sees: "Bengali, English" when
                            // Bengali is offered, otherwise just "English". Each call appends to
                            // the screen's existing languages list.
                            if (productDetails!!.product_details.availableLanguages.contains("Bengali")) {
                                languages.add("Bengali")
                                languages.add("English")

                            } else {
                                languages.add("English")

                            }
                            relatedBinding?.txtlanguages?.text = languages.joinToString(", ")
                            /* Product Details */
                            relatedBinding?.txtdescription?.text = if (Build.VERSION.SDK_INT >= 24) {
                                // The flag overload exists only from API 24, so older devices use
                                // the single-argument form to parse the HTML description.
                                Html.fromHtml(productDetails!!.product_details.productDetails, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                Html.fromHtml(productDetails!!.product_details.productDetails)
                            }

                            // An empty combo set hides both the included products list and its
                            // heading.
                            if (productDetails!!.product_details.comboProductSet.isNotEmpty()) {
                                relatedAdapter?.setItems(productDetails!!.product_details.comboProductSet)
                            } else {
                                relatedBinding?.recyclerViewComboProduct?.visibility = View.GONE
                                relatedBinding?.txtincluded?.visibility = View.GONE
                            }

                            /* Testimonials */
                            var reviewCount: String = "5"
                            // The review threshold is read the same way as the sold-count
                            // threshold. It defaults to "5" when the read throws, and an empty
                            // result also falls back to 5.
                            try {
                                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                                reviewCount = firebaseRemoteConfig.getString("ca_review_count")
                            } catch (e: java.lang.Exception) {
                            }

                            val rC = if (reviewCount != "") {
                                reviewCount.toInt()
                            } else {
                                "5".toInt()
                            }
                            // Reviews are shown only when there are at least as many as the
                            // threshold. For example, 3 reviews against a threshold of 5 hide the
                            // title, the list and the surrounding layout.
                            if (productDetails!!.reviews.size >= rC
                                && productDetails!!.reviews != null && productDetails!!.reviews.isNotEmpty()
                            ) {
                                // The adapter is given a fresh copy of the list and then fully
                                // refreshed.
                                bottomAdapter!!.reviews = ArrayList(productDetails!!.reviews)
                                bottomAdapter!!.notifyDataSetChanged()
                            } else {
                                detailsBinding?.reviewTitle?.visibility = View.GONE
                                detailsBinding?.reviewRecyclerView?.visibility = View.GONE
                                detailsBinding?.reviewLayout?.visibility = View.GONE
                            }

                            /* Trust by */
                            if (!productDetails!!.trustby.isNullOrEmpty()) {
                                // Only the first trustby entry is used.
                                detailsBinding?.txtBrandDescription?.text =
                                    productDetails!!.trustby[0].desc
                            } else {
                                // If trustby is null or empty, the brand description is hidden
                                // here. The brand section below can hide it again.
                                detailsBinding?.txtBrandDescription?.visibility = View.GONE
                            }

                            if (productDetails!!.brands.url != null && productDetails!!.brands.url.isNotEmpty()) {
                                // Every logo gets a fixed height of dimen_25dp, a width that wraps
                                // its content, and a right margin of dimen_12dp.
                                val sizeInPixels = resources.getDimensionPixelSize(R.dimen.dimen_25dp)
                                val marginInPixels = resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                                // Brand logos alternate between the two rows
                                for (i in 0..productDetails!!.brands.url.size step 2) {
                                    // The inclusive range 0..size with step 2 visits the even
                                    // indices. With 5 urls, i takes the values 0, 2 and 4, so row
                                    // one gets indices 0, 2 and 4 and row two gets 1 and 3. These
                                    // checks stop any index that would pass the last url.
                                    if (i < productDetails!!.brands.url.size) {
                                        val imageView = ImageView(details).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                WRAP_CONTENT, sizeInPixels
                                            )
                                            scaleType = ImageView.ScaleType.FIT_XY
                                            adjustViewBounds = true
                                            load(productDetails!!.brands.url[i])
                                        }.apply {
                                            // The width and height set above are copied into
                                            // RelativeLayout params, which then add the right
                                            // margin that spaces the logos apart.
                                            val params = RelativeLayout.LayoutParams(this.layoutParams)
                                            params.setMargins(0, 0, marginInPixels, 0)
                                            layoutParams = params
                                        }
                                        detailsBinding!!.imgBrandRow1.addView(imageView)
                                    }
                                    if (i + 1 < productDetails!!.brands.url.size) {
                                        val imageView1 = ImageView(details).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                WRAP_CONTENT, sizeInPixels
                                            )
                                            scaleType = ImageView.ScaleType.FIT_XY
                                            adjustViewBounds = true
                                            load(productDetails!!.brands.url[i + 1])
                                        }.apply {
                                            val params = RelativeLayout.LayoutParams(this.layoutParams)
                                            params.setMargins(0, 0, marginInPixels, 0)
                                            layoutParams = params
                                        }
                                        detailsBinding!!.imgBrandRow2.addView(imageView1)

                                    }
                                }
                            } else {
                                // A null or empty url list hides the brand section along with the
                                // description, even when trustby has already filled that
                                // description in.
                                detailsBinding?.brandRecyclerView?.visibility = View.GONE
                                detailsBinding?.txtBrandDescription?.visibility = View.GONE
                                detailsBinding?.txtBrandHeading?.visibility = View.GONE
                            }

                            if (productDetails!!.featured.url != null && productDetails!!.featured.url.isNotEmpty()) {
                                val sizeInPixels = resources.getDimensionPixelSize(R.dimen.dimen_25dp)
                                val marginInPixels = resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                                // Each featured image is built inside its own try block, so a
                                // failure is only printed and the remaining images are still
                                // added.
                                for (i in 0 until productDetails!!.featured.url.size) {
                                    try {
                                        val imageView1 = ImageView(details).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                WRAP_CONTENT, sizeInPixels
                                            )
                                            scaleType = ImageView.ScaleType.FIT_XY
                                            adjustViewBounds = true
                                            load(productDetails!!.featured.url[i])
                                        }.apply {
                                            val params = RelativeLayout.LayoutParams(this.layoutParams)
                                            params.setMargins(0, 0, marginInPixels, 0)
                                            layoutParams = params
                                        }
                                        detailsBinding!!.imgFeaturedUrl.addView(imageView1)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            } else {
                                detailsBinding?.txtAlsoFeatureHeading?.visibility = View.GONE
                                detailsBinding?.featuredListView?.visibility = View.GONE
                            }
                            // A null playlist hides the testimonials. Otherwise the threshold
                            // comes from ca_testimonial_count, using the same fallback to 5.
                            if (productDetails!!.playlisturl != null) {
                                var videoCount: String = "5"
                                try {
                                    val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                                    videoCount = firebaseRemoteConfig.getString("ca_testimonial_count")
                                } catch (e: java.lang.Exception) {
                                }

                                val vC = if (videoCount != "") {
                                    videoCount.toInt()
                                } else {
                                    "5".toInt()
                                }

                                // There must be at least vC videos. For example, 4 videos against
                                // a threshold of 5 hide the heading and the list, while 5 or more
                                // replace the adapter's testimonials with a copy of the data.
                                if (productDetails!!.playlisturl.youtube.data.size >= vC) {
                                    if (productDetails!!.playlisturl.youtube.data != null && productDetails!!.playlisturl.youtube.data.isNotEmpty()) {
                                        topAdapter!!.testimonials = ArrayList(productDetails!!.playlisturl.youtube.data)
                                        topAdapter!!.notifyDataSetChanged()
                                    } else {
                                        detailsBinding?.txtTestmonialHeading?.visibility = View.GONE
                                        detailsBinding?.testmonialRecyclerView?.visibility = View.GONE
                                    }
                                } else {
                                    detailsBinding?.txtTestmonialHeading?.visibility = View.GONE
                                    detailsBinding?.testmonialRecyclerView?.visibility = View.GONE
                                }
                            } else {
                                detailsBinding?.txtTestmonialHeading?.visibility = View.GONE
                                detailsBinding?.testmonialRecyclerView?.visibility = View.GONE
                            }

                            priceBinding?.apply {
                                txtPdf.text = productDetails!!.product_details.report_type
                                txtAuthentic.text = productDetails!!.product_details.authentic
                            }
                            val pages = productDetails!!.product_details.pages
                            // Shows the page count only when the part before the first "+" is at
                            // least 50. For example, "60+" is checked as 60 and shown as "60+",
                            // while "30+" or an empty or null value hides the pages row.
                            if (pages != "") {
                                if (pages != null) {
                                    val str = pages.split("+").toTypedArray()
                                    if (str[0].toInt() >= 50) {
                                        priceBinding?.txtPages?.text = pages
                                    } else {
                                        priceBinding?.layoutPages?.visibility = View.GONE
                                    }
                                } else {
                                    priceBinding?.layoutPages?.visibility = View.GONE
                                }
                            } else {
                                priceBinding?.layoutPages?.visibility = View.GONE
                            }


                            // Fills the vedic and remedies texts and sets the vedic icon from the
                            // drawable resource each time a success arrives.
                            priceBinding?.apply {
                                txtVedic.text = productDetails!!.product_details.vedic
                                txtRemedies.text = productDetails!!.product_details.remedies
                                imgVedic.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        details,
                                        R.drawable.ic_svg_vedicastro
                                    )
                                )
                            }
                            // Builds the content groups in a fixed order: what's included, what's
                            // not, why, and the FAQ. A group whose data is null is skipped, and
                            // the others keep their relative order.
                            val contentList = ArrayList<ContentResponse>()
                            if (productDetails!!.product_details.whatsin != null) {
                                contentList.add(
                                    ContentResponse(
                                        getString(R.string.whats_combo),
                                        productDetails!!.product_details.whatsin
                                    )
                                )
                            }
                            if (productDetails!!.whatsnot != null) {
                                contentList.add(
                                    ContentResponse(
                                        getString(R.string.whats_not_report),
                                        productDetails!!.whatsnot
                                    )
                                )
                            }
                            if (productDetails!!.why != null) {
                                // Clears the title of the first "why" entry in place before the
                                // entry is added, so it displays without a title.
                                productDetails!!.why[0].Title = ""
                                contentList.add(
                                    ContentResponse(
                                        getString(R.string.why_alvorio),
                                        productDetails!!.why
                                    )
                                )
                            }
                            if (productDetails!!.faq != null) {
                                contentList.add(
                                    ContentResponse(
                                        getString(R.string.customer_questions),
                                        productDetails!!.faq
                                    )
                                )
                            }
                            // Replaces the adapter's groups with a new list and redraws it. Groups
                            // from an earlier emission are not merged in.
                            comboAdapter.groups = ArrayList(contentList)
                            comboAdapter.notifyDataSetChanged()
                        }
                        Status.ERROR -> {
                            // On error, and only if the root binding exists, the progress view is
                            // hidden and a long snackbar shows the network error text. Any status
                            // other than success or error is ignored.
                            rootBinding?.let {
                                it.progressDetails.visibility = View.GONE
                                Snackbar.make(it.rootView,
                                    getString(R.string.network_error),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        }
                        else -> {}
                    }
                }
            }
            // The banner resource for a combo reports fragment is handled here. Reports are
            // observed only once the banner resolves, so any status other than success or error
            // leaves them waiting.
            1 -> {
                val fragment = target as ComboReportsFragment
                val resource = value as Resource<*>
                with(fragment) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            (binding!!.bannerImage as AppCompatImageView).load(resource.data)
                            // The banner is loaded from the resource data before the reports are
                            // observed. On error observeReports is still called, so a failed
                            // banner does not stop the reports from loading.
                            observeReports()
                        }
                        Status.ERROR -> {
                            observeReports()
                        }
                        else -> {}
                    }
                }
            }
            // Follows the same order for a premium reports fragment: load the banner on success,
            // then call observeReports on either success or error.
            2 -> {
                val fragment = target as PremiumReportFragment
                val resource = value as Resource<*>
                with(fragment) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            (binding!!.bannerImage as AppCompatImageView).load(resource.data)
                            observeReports()
                        }
                        Status.ERROR -> {
                            observeReports()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Any other kind treats the target as a holder and stores the emitted value in its
                // element. The value must be an Int or null, otherwise the cast throws.
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Int?>).element = value as Int?
            }
        }
    }
}
