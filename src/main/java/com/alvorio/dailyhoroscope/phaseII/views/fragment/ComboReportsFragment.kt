/*
 * Shows the combo report list with a tappable banner and a header line that ends in a link.
 * onAttach keeps the context, onCreateView inflates the binding, and onViewCreated wires the
 * banner click, builds the adapter around ReportChildViewModel, observes banner data and starts
 * its load. Pulling the swipe container runs observeReports, which re-registers the result
 * observer and asks for combo data. A ComboResult hides the progress bar, ends the refresh and
 * replaces the adapter's rows. onDestroyView clears the binding, and resume and pause send
 * tracking events on the IO dispatcher.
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
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ComboReportAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComboReportsFragment : BaseReportFragment(), View.OnClickListener
{
    // Set in onCreateView and nulled in onDestroyView, so the binding!! uses below hold only while
    // the view exists.
    var binding: ReportListBinding? = null
    var mContext: Context? = null
    val viewModel: ReportChildViewModel by viewModels()
    internal var reports: List<ComboResponse>?=null
    private val firebaseTracker: FirebaseTracker = FirebaseTracker()
    private val screenName: String = "comboReportsTab"


    // Offline taps never reach the id check and show the retry prompt instead; online, only the
    // banner id opens ComboProductDetails and other ids do nothing.
    override fun onClick(v: View?){
        if (StaticMethods.isNetworkAvailable(mContext)){

            when (v?.id) {
                R.id.iv_combo_banner -> {

                    val intent = Intent(mContext, ComboProductDetails::class.java)
                    intent.putExtra("source","premium_show_details")
                    intent.putExtra("screen_name","CMLT")
                    intent.putExtra("sku","CMLT")
                    startActivity(intent)
                }
            }
        } else {
            StaticMethods.retry(mContext, LauncherActivity.getInstance()!!.getToolbarTitle())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportListBinding.inflate(inflater)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // track the screen visit
        lifecycleScope.launch(Dispatchers.IO){
            // The array is spread into the tracker's varargs as two separate string arguments.
            val params = arrayOf("none", "scr_combo_reports")
            firebaseTracker.track(mContext, FirebaseTracker.MCA_VISIT, *params)

        }
    }

    override fun onPause() {
        super.onPause()

        //track onscreen view action of moengage page
        lifecycleScope.launch(Dispatchers.IO){
            // Runs on the IO dispatcher and needs mContext, which is set from onAttach onward.
            MoEngageEventTracker.setScreenViewActions(mContext!!, screenName,"","Reports Screen")

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        if (context is AppCompatActivity) {
            val hostActivity = context
        }

    }

    // Assigned in onViewCreated; observeReports reads it, so onViewCreated must run first or the
    // lateinit access throws.
    private lateinit var adapter: ComboReportAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.reportProgress.visibility = View.VISIBLE
        binding!!.bannerImage.setOnClickListener(this)

        binding?.apply {
            // Built inside binding?.apply, so the adapter is created only when the binding exists;
            // it gets the same viewModel instance that the fragment observes.
            adapter = ComboReportAdapter(mContext!!, viewModel)
            productList.layoutManager = LinearLayoutManager(requireContext())
            productList.adapter = adapter
        }

        viewModel.bannerLiveData.observe(
            viewLifecycleOwner,
            ResourceObserver(this, 1)
        )

        viewModel.loadBannerDetails()


        binding!!.swipeContainer.setOnRefreshListener {
            observeReports()
        }

        val richText = getString(R.string.premium_report_head)
        val headClickText = getString(R.string.premium_report_headclick)

        // The span covers the whole link text, from index 0 to its length; exclusive-exclusive
        // means text later inserted at either edge is not part of it.
        val clickSpan = SpannableString(headClickText)
        clickSpan.setSpan(
            OrdersLinkSpanSecondary(this),
            0,
            headClickText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // TextUtils.concat keeps the spans of its parts, so only the appended link portion is
        // clickable, not the plain header text.
        val spannableString =
            TextUtils.concat(
                richText,
                clickSpan
            )
        binding!!.premiumDescText.text = spannableString

        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        binding!!.premiumDescText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun observeReports() {
        // Dropping the earlier observers first keeps repeated swipe refreshes from stacking
        // another observer on each pull, which would run the list update several times per result.
        viewModel.soldCountLiveData.removeObservers(viewLifecycleOwner)
        viewModel.soldCountLiveData.observe(
            viewLifecycleOwner,
            ComboObservers.DelegateObserverWrapper { reportResult ->
                if (reportResult is ReportResult.ComboResult){
                    binding!!.reportProgress.visibility = View.GONE
                    binding!!.swipeContainer.isRefreshing = false
                    // The adapter's existing list is cleared and the new items are swapped in.
                    adapter.items.clear()
                    adapter.items.addAll(reportResult.resCombo)
                    adapter.notifyDataSetChanged()
                    reports = reportResult.resCombo
                }
            })
        viewModel.getComboData()
    }
    companion object {
        @Synchronized
        fun sync() {
        }
    }
}
