package com.alvorio.dailyhoroscope.phaseII.views.fragment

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
import com.firebase.jobdispatcher.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Host for the report tabs; keeps its view binding in the shared static d.g so the tab setup and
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
    }
    override fun onCreateView(
        inflater1: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        val binding = androidx.transition.r.c(inflater1)
        // Published globally; cleared again in onDestroyView so the binding does not outlive the
        // view.
        d.g = binding

        inflater=inflater1
        return binding.e as ConstraintLayout
    }
    override fun onAttach(context1: Context) {
        super.onAttach(context1)
        attachedContext=context1
        if(context1 is androidx.appcompat.app.AppCompatActivity){
            val activity = context1
        }
        // Registered globally as the current report parent; onDestroyView clears it.
        d.h_3=this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the shared binding here means later access through d.g!! fails until a new view
        // is inflated.
        d.g=null
        if (d.h_3 != null) {
            d.h_3 = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs off the main thread with attachedContext, which is still set after onAttach.
        lifecycleScope.launch(Dispatchers.IO){
            MoEngageEventTracker.setScreenViewActions(attachedContext, "Reports", "", "Home Screen")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding may have been cleared by a previous onDestroyView, so it is rebuilt from the
        // saved inflater.
        if(d.g==null){
            inflater?.let { d.g=androidx.transition.r.c(it) }
        }
        // Show the progress bar while the reports load
        try {
            (d.g!!.f as ProgressBar?)?.visibility=View.VISIBLE
        }catch (_:java.lang.Exception){}

        if(d.g==null){
            inflater?.let { d.g=androidx.transition.r.c(it) }
        }
        // Observes with the view lifecycle so the observer is removed when the view is destroyed.
        viewModel.reportsData.observe(viewLifecycleOwner, ResourceObserver3(this,2))
        viewModel.loadReports()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isMenuVisible=menuVisible
    }

    class ViewPagerHelper {

        @Synchronized
        fun selectTab(tab_id:Int,id:Int,link:String, tabKey: String) {
            d.i_2 = tabKey
            // While the menu is visible the tab is always reapplied; otherwise only a changed tab
            // id triggers an update.
            if (isMenuVisible) {
                d.j_3=tab_id
                updateCurrentTab()
            } else {
                if (d.j_3 != tab_id) {
                    d.j_3=tab_id
                    updateCurrentTab()
                }
            }
        }

        fun updateCurrentTab() {
            // Notify the page that becomes current
            when(d.j_3){
                0-> synchronized(PremiumReportFragment.lock) {}
                1-> TransitReportFragment.lock.onTabSelected()
                2-> ComboReportsFragment.lock.onTabSelected()
            }
            // No-op when the binding has been cleared.
            d.g?.let { (it.h as CustomViewPager).setCurrentItem(d.j_3) }
        }
    }

    /**
     * Throws if called after onDestroyView, because d.g is then null.
     */
    override fun setViewPagerStatus(b: Boolean?) {
        (d.g!!.h as CustomViewPager).setPagingEnabled(b)
    }
}
