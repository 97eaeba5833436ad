/*
 * Lists premium reports in a RecyclerView, binding each ReportResponse and the shared
 * ReportChildViewModel into an adapter_product_item row. Row and action-button clicks go to
 * ClickDispatcher and MultiActionClickListener, with this adapter passed as an argument.
 * navigateToDetailPage opens ProductDetails for a report and then records the view with Firebase
 * and MoEngage on an IO coroutine, sending the constructor's source as the tracking label.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.ReportChildBinding2
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumTransitAdapter(private val context: Context, private val source: String, private val viewModel: ReportChildViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<ReportResponse>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding =
            DataBindingUtil.inflate<ReportChildBinding2>(inflater, R.layout.adapter_product_item, viewGroup, false)
        binding.reportChildViewModel = viewModel
        return ReportViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int,
    ) {
        val holder = viewHolder as ReportViewHolder
        val item = items[i]

        holder.binding.reportResponse = item
        // Codes 1 and 2 are passed through with the holder, this adapter and the item. The
        // listeners are set again on each bind so a recycled row does not keep the old item.
        holder.itemView.setOnClickListener(ClickDispatcher(1, holder, this, item))
        holder.binding.actionButton.setOnClickListener(
            MultiActionClickListener(2, holder, this, item),
        )
    }

    /**
     * No network check is made here, so navigation is attempted even when offline.
     */
    fun navigateToDetailPage(response: ReportResponse) {
        try {
            val i = Intent(context, ProductDetails::class.java)
            i.putExtra("source", "premium_show_details")
            // The LI sku is sent with the fixed screen_name product_promotion_video, and every
            // other sku is sent as its own screen_name.
            if (response.sku == "LI") {
                i.putExtra("screen_name", "product_promotion_video")
            } else {
                i.putExtra("screen_name", response.sku)
            }
            i.putExtra("sku", response.sku)
            context.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tracking starts after the try block, so it runs even if startActivity threw. The scope
        // is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            FirebaseTracker().track(context, FirebaseTracker.MCA_CLICK, "show_details", source)
            MoEngageEventTracker.setProductViewActions(context, response, "Show Details")

            val mBundle = Bundle()
            mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, response.name)
            mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, response.sku)
            mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Knowmore Report")
            // The event has the same layout as in the combo adapter: ITEM_ID holds the name,
            // ITEM_NAME holds the sku, and the event name ends with the sku.
            FirebaseAnalytics.getInstance(context).logEvent("Knowmore_report_" + response.sku, mBundle)
        }
    }

    inner class ReportViewHolder(val binding: ReportChildBinding2) : RecyclerView.ViewHolder(binding.root)
}
