package com.alvorio.dailyhoroscope.phaseII.views.fragment

import com.alvorio.dailyhoroscope.databinding.FragmentReportParentBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ResourceObserver3
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Host for the report tabs; keeps its view binding in the shared static ReportParentFragment.binding so the tab setup and
 * helper can reach it.
 */
class ReportParentFragment : ReportBaseFragment(),ViewPagerStatusInterface {

    var attachedContext: Context? = null
    var inflater: LayoutInflater? = null
    val viewModel: ReportViewModel by viewModels()
    companion object{
        // Static, so it holds the value from the most recent setMenuVisibility call across all
        // instances.
        var isMenuVisible = false
        val viewPagerHelper: ViewPagerHelper = ViewPagerHelper()
        /** The view binding of the report parent on screen; null while it has no view. */
        var binding: FragmentReportParentBinding? = null
        /** The report parent attached now, cleared in onDestroyView. */
        var instance: ReportParentFragment? = null
        /** The heading the in-depth report scrolls to once loaded (empty: none). */
        var pendingHead = ""
        /** The report tab chosen last (0 premium, 1 transit, 2 combos). */
        var currentTab = 0
    }
    override fun onCreateView(
        inflater1: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        val binding = FragmentReportParentBinding.inflate(inflater1)
        // Published globally; cleared again in onDestroyView so the binding does not outlive the
        // view.
        ReportParentFragment.binding = binding

        inflater=inflater1
        return binding.rootLayout as ConstraintLayout
    }
    override fun onAttach(context1: Context) {
        super.onAttach(context1)
        attachedContext=context1
        if(context1 is androidx.appcompat.app.AppCompatActivity){
            val activity = context1
        }
        // Registered globally as the current report parent; onDestroyView clears it.
        ReportParentFragment.instance=this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the shared binding here means later access through ReportParentFragment.binding!! fails until a new view
        // is inflated.
        ReportParentFragment.binding=null
        if (ReportParentFragment.instance != null) {
            ReportParentFragment.instance = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs off the main thread with attachedContext, which is still set after onAttach.
        lifecycleScope.launch(Dispatchers.IO){
            MoEngageEventTracker.setScreenViewActions(attachedContext!!, "Reports", "", "Home Screen")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding may have been cleared by a previous onDestroyView, so it is rebuilt from the
        // saved inflater.
        if(ReportParentFragment.binding==null){
            inflater?.let { ReportParentFragment.binding=FragmentReportParentBinding.inflate(it) }
        }
        // Show the progress bar while the reports load
        try {
            (ReportParentFragment.binding!!.progress as ProgressBar?)?.visibility=View.VISIBLE
        }catch (_:java.lang.Exception){}

        if(ReportParentFragment.binding==null){
            inflater?.let { ReportParentFragment.binding=FragmentReportParentBinding.inflate(it) }
        }
        // Observes with the view lifecycle so the observer is removed when the view is destroyed.
        viewModel.reportsData.observe(viewLifecycleOwner, ResourceObserver3(this,2))
        viewModel.loadReports()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        ReportParentFragment.isMenuVisible=menuVisible
    }

    class ViewPagerHelper {

        @Synchronized
        fun selectTab(tab_id:Int,id:Int,link:String, tabKey: String) {
            ReportParentFragment.pendingHead = tabKey
            // While the menu is visible the tab is always reapplied; otherwise only a changed tab
            // id triggers an update.
            if (isMenuVisible) {
                ReportParentFragment.currentTab=tab_id
                updateCurrentTab()
            } else {
                if (ReportParentFragment.currentTab != tab_id) {
                    ReportParentFragment.currentTab=tab_id
                    updateCurrentTab()
                }
            }
        }

        fun updateCurrentTab() {
            // Notify the page that becomes current
            when(ReportParentFragment.currentTab){
                0-> synchronized(PremiumReportFragment) {}
                1-> TransitReportFragment.initialize()
                2-> ComboReportsFragment.sync()
            }
            // No-op when the binding has been cleared.
            ReportParentFragment.binding?.let { (it.pager as CustomViewPager).setCurrentItem(ReportParentFragment.currentTab) }
        }
    }

    /**
     * Throws if called after onDestroyView, because ReportParentFragment.binding is then null.
     */
    override fun setViewPagerStatus(b: Boolean?) {
        (ReportParentFragment.binding!!.pager as CustomViewPager).setPagingEnabled(b!!)
    }
}
