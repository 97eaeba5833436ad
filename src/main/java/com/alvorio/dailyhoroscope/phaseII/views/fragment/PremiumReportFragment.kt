/*
 * Shows the premium report list with a loading spinner, a banner, pull-to-refresh and a
 * description that ends in a tappable link. The fragment-scoped view model supplies the banner and
 * the report list through LiveData observed with viewLifecycleOwner. onViewCreated must create the
 * adapter before a premium result reaches observeReports, because the observer writes into it
 * through non-null assertions. Screen visits are sent to analytics on resume and on pause.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.databinding.ReportListBinding
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PremiumTransitAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumReportFragment : BaseReportFragment2(), View.OnClickListener {

    /**
     * Set in onAttach and used for network checks, intents and tracking. It stays null before
     * attachment, so the context!! in onPause relies on the fragment being attached.
     */
    @JvmField var context: Context? = null
    /**
     * Scoped to this fragment by viewModels, so one instance serves the banner, the report list
     * and the adapter.
     */
    val viewModel by viewModels<ReportChildViewModel>()
    private val firebaseTracker = FirebaseTracker()
    private val screenName = "premiumReportsTab"
    /**
     * Holds a value only between onCreateView and onDestroyView. It is cleared so the fragment
     * does not keep the destroyed view hierarchy.
     */
    var binding: ReportListBinding? = null
    private var reportAdapter: PremiumTransitAdapter? = null
    /**
     * Holds the latest premium list from the view model and is assigned only in observeReports.
     */
    private var reports: List<ReportResponse>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (context is androidx.appcompat.app.AppCompatActivity) {
        }
    }

    /**
     * Only the combo banner id is acted on. With no network, any click shows a retry prompt
     * instead.
     */
    override fun onClick(v: View?) {
        if (StaticMethods.isNetworkAvailable(context)) {
            when (v?.id) {
                R.id.iv_combo_banner -> {
                    // Opens the combo product detail screen with fixed source, screen name and sku
                    // extras.
                    val browserIntent =
                        Intent(context, ComboProductDetails::class.java).apply {
                            putExtra(
                                "source",
                                "premium_show_details"
                            )
                            putExtra(
                                "screen_name",
                                "CMLT"
                            )
                            putExtra("sku", "CMLT")
                        }
                    startActivity(browserIntent)
                }

                else -> {}
            }
        } else {
            // Needs the LauncherActivity holder instance to be non-null, because its toolbar title
            // is passed to the retry prompt.
            StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the fragment manager attaches the returned root.
        binding = ReportListBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Tracking runs on the IO dispatcher, off the main thread. lifecycleScope cancels it if
        // the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setScreenViewActions(
                context!!, screenName,
                "", "Reports Screen"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a visit to the premium reports screen each time the fragment resumes.
        lifecycleScope.launch(Dispatchers.IO) {
            firebaseTracker.track(
                context,
                FirebaseTracker.MCA_VISIT, "none", "scr_premium_reports"
            )
        }
    }

    fun observeReports() {
        // Bound to the view lifecycle, so updates stop once onDestroyView has set binding to null.
        viewModel.reportResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ReportResult.PremiumResult -> {
                    binding!!.reportProgress.visibility = View.GONE
                    // The adapter gets a new ArrayList copy, and the whole list is redrawn because
                    // notifyDataSetChanged reports no per-item changes. Other result types are
                    // ignored.
                    reportAdapter!!.items = ArrayList(result.resPremium)
                    reportAdapter!!.notifyDataSetChanged()
                    reports = result.resPremium
                }

                else -> {}
            }
        }
        viewModel.loadPremiumReports()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible until the first premium result arrives in observeReports.
        binding!!.reportProgress.visibility = View.VISIBLE
        binding!!.bannerImage.setOnClickListener(this)
        binding?.apply {
            // The adapter shares this fragment's view model and tags its events with the premium
            // tab source.
            reportAdapter = PremiumTransitAdapter(
                context = requireContext(),
                source = "tab_premium_report",
                viewModel = viewModel
            )
            productList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = reportAdapter
            }
        }
        // Banner results go to a ResourceObserver built with this fragment and 2. The banner load
        // is started right after the observer is attached.
        viewModel.bannerLiveData.observe(
            viewLifecycleOwner,
            ResourceObserver(this, 2)
        )
        viewModel.loadBannerDetails()

        // Pull-to-refresh is handed to a FragmentRefreshListener built with this fragment and 1.
        binding!!.swipeContainer.setOnRefreshListener(
            FragmentRefreshListener(
                this,
                1
            )
        )
        val head = getString(R.string.premium_report_head)
        val headClick = getString(R.string.premium_report_headclick)
        // One span covers the whole clickable text from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        val spannable = SpannableString(headClick)
        spannable.setSpan(
            ReportLinkSpan(this),
            0,
            headClick.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The plain heading and the linked text are joined. LinkMovementMethod is needed so taps
        // on the span reach ReportLinkSpan.
        binding!!.premiumDescText.text = TextUtils.concat(head, spannable)
        binding!!.premiumDescText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

    }
}
