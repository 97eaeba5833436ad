/*
 * Shows transit reports in a RecyclerView with pull-to-refresh, a combo banner that opens product
 * details, and a header line with a clickable span. onCreateView inflates the binding, and
 * onViewCreated wires the adapter, listeners and header text, then starts the banner load. The
 * banner result goes to a ResourceObserver2 through ReportChildViewModel. observeReports
 * separately subscribes to comboReportLiveData and triggers loadTransitDetails, which fills the
 * adapter. The binding exists only between onCreateView and onDestroyView, so each binding!!
 * access assumes a live view. onResume and onPause send analytics events on the IO dispatcher.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.databinding.ReportListBinding
import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver2
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PremiumTransitAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransitReportFragment : HiltInjectedFragment() , View.OnClickListener {

    var binding: ReportListBinding? = null
    /**
     * Set in onAttach and used by onClick, the adapter and both trackers; reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    private lateinit var adapter: PremiumTransitAdapter
    private val screenName = "transitReportsTab"
    /**
     * Scoped to this fragment; the adapter receives this same instance.
     */
    val viewModel: ReportChildViewModel by viewModels()
    private val tracker = FirebaseTracker()
    /**
     * Last transit list delivered; assigned only in observeReports.
     */
    private var reports: List<ReportResponse>? = null

    companion object {
        @Synchronized
        fun initialize() {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        if (context is AppCompatActivity) {
            val activity = context
        }
    }

    override fun onClick(v: View?) {
        // With no network, no screen opens; a retry is shown instead, and the !! throws if the
        // launcher holder has no instance.
        if(StaticMethods.isNetworkAvailable(context)) {
            when(v?.id){
                R.id.iv_combo_banner -> {
                    // Opens combo product details, passing CMLT as both screen_name and sku.
                    val intent = Intent(context, ComboProductDetails::class.java)
                    intent.putExtra("source","premium_show_details")
                    intent.putExtra("screen_name", "CMLT")
                    intent.putExtra("sku", "CMLT")
                    startActivity(intent)
                }
            }
        } else {
            StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner stays visible until observeReports delivers a TransitResult.
        binding!!.reportProgress.visibility = View.VISIBLE
        binding!!.bannerImage.setOnClickListener(this)
        binding?.let { binding ->
            val recyclerView = binding.productList
            val linearLayoutManager = LinearLayoutManager(requireContext())
            // The adapter is created only here, so observeReports must not run before
            // onViewCreated.
            adapter = PremiumTransitAdapter(context, "tab_transit", viewModel)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
        }
        viewModel.bannerLiveData.observe(
            viewLifecycleOwner,
            ResourceObserver2(this, 5)
        )
        viewModel.loadBannerDetails()
        binding!!.swipeContainer.setOnRefreshListener(ReportRefreshListener(this))
        val cldeText = getString(R.string.premium_report_head)
        val clickText = getString(R.string.premium_report_headclick)
        val ss = SpannableString(clickText)
        // The span runs from index 0 to the click text's length, so a 10-character string is fully
        // covered as 0 to 10; exclusive ends keep text inserted at either edge outside it.
        ss.setSpan(ReportLinkSpan2(this), 0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val cs: CharSequence = TextUtils.concat(cldeText, ss)
        binding!!.premiumDescText.text = cs
        // This movement method lets the TextView pass taps to clickable spans in its text.
        binding!!.premiumDescText.movementMethod = LinkMovementMethod.getInstance()
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportListBinding.inflate(inflater)
        return binding?.root
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; observers tied to viewLifecycleOwner are
        // already removed by this point, so their binding!! calls do not run.
        binding = null
    }

    @Override
    override fun onPause() {
        super.onPause()
        // The job runs in the fragment's lifecycleScope, not the view's, and is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setScreenViewActions(context, screenName, "", "Reports Screen")
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(context, FirebaseTracker.MCA_VISIT, "none", "scr_transit_reports")
        }
    }

    fun observeReports() {
        // viewLifecycleOwner throws when there is no view, so this must be called between
        // onViewCreated and onDestroyView; null results and results that are not transit results
        // are ignored.
        viewModel.comboReportLiveData.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                if (it is ReportResult.TransitResult ) {
                    binding!!.reportProgress.visibility = View.GONE
                    // The list is copied into a new ArrayList, and notifyDataSetChanged rebinds
                    // every row.
                    adapter.items = ArrayList(it.resTransit)
                    adapter.notifyDataSetChanged()
                    reports = it.resTransit
                }
            }
        }
        // Starts loading the transit reports in the view model's scope
        viewModel.loadTransitDetails()
    }
}
