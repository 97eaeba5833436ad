/*
 * Shows combo products in a RecyclerView, binding each ComboResponse and the shared
 * ReportChildViewModel into an adapter_product_combo_item row. Row and button clicks are wired to
 * ClickDispatcher and MultiActionClickListener, with this adapter passed as an argument.
 * navigateToDetailPage opens ComboProductDetails for an item only when the network is available,
 * then records the view with Firebase and MoEngage on an IO coroutine.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.ReportChildBinding
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComboReportAdapter(private val context: Context, private val viewModel: ReportChildViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly. getItemCount and onBindViewHolder read it by position, so a
     * change only shows after the adapter is notified.
     */
    val items = ArrayList<ComboResponse>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding =
            DataBindingUtil.inflate<ReportChildBinding>(
                inflater,
                R.layout.adapter_product_combo_item,
                viewGroup,
                false,
            )
        // Every row gets the same view model instance, set once when the row is created rather
        // than on each bind.
        binding.viewModel = viewModel
        return ComboViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        val holder = viewHolder as ComboViewHolder
        val item = items[i]

        holder.binding.comboResponse = item
        // Listeners are set again on every bind because a recycled holder would otherwise keep the
        // previous item's listener. The codes 0 and 1 are passed through unchanged, together with
        // the holder, this adapter and the item.
        holder.itemView.setOnClickListener(ClickDispatcher(0, holder, this, item))
        holder.binding.button.setOnClickListener(
            MultiActionClickListener(1, holder, this, item),
        )
    }

    fun navigateToDetailPage(response: ComboResponse) {
        // When offline, nothing is opened or tracked, and the retry helper is shown instead.
        if (StaticMethods.isNetworkAvailable(context)) {
            // Any exception from building or starting the intent is printed and swallowed, and the
            // tracking below still runs.
            try {
                val i = Intent(context, ComboProductDetails::class.java)
                i.putExtra("source", "premium_show_details")
                // screen_name and sku both carry the item's sku.
                i.putExtra("screen_name", response.sku)
                i.putExtra("sku", response.sku)
                context.startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Tracking runs on a fresh IO scope that is not tied to any lifecycle, so it does not
            // hold up the navigation and can continue after the screen is gone.
            CoroutineScope(Dispatchers.IO).launch {
                val strings = arrayOf("show_details", "tab_combos")
                FirebaseTracker().track(this@ComboReportAdapter.context, FirebaseTracker.MCA_CLICK, *strings)
                MoEngageEventTracker.setProductViewActions(
                    this@ComboReportAdapter.context,
                    response,
                    "Show Details",
                )

                val mBundle = Bundle()
                // ITEM_ID carries the name and ITEM_NAME carries the sku. The event name appends
                // the sku, so sku "LI" gives "Knowmore_report_LI".
                mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, response.name)
                mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, response.sku)
                mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Knowmore Report")
                FirebaseAnalytics.getInstance(this@ComboReportAdapter.context).logEvent("Knowmore_report_" + response.sku, mBundle)
            }
        } else {
            // The !! throws a NullPointerException if LauncherActivity.HOLDER has no instance, so
            // this path requires that activity to exist.
            StaticMethods.retry(context, LauncherActivity.HOLDER.getInstance()!!.getToolbarTitle())
        }
    }

    inner class ComboViewHolder(val binding: ReportChildBinding) : RecyclerView.ViewHolder(binding.root)
}
