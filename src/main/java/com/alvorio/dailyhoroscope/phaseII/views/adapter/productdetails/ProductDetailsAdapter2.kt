/*
 * Lists product detail summaries as rows, each with an optional heading, an HTML description and a
 * forward arrow shown only when the summary has a SKU. Every bound row gets a HolderClickListener
 * in mode 2. That listener reads the summary back out of this adapter's visibleSummaries and hands
 * a non-empty SKU to the SkuClickListener that the row's context implements.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.AdapterProductDetailsChildrowBinding
import com.alvorio.dailyhoroscope.phaseII.model.Summary
import com.alvorio.dailyhoroscope.phaseII.views.adapter.HolderClickListener
import com.alvorio.horoscope.bengali.R

class ProductDetailsAdapter2(
    val context: Context?,
    val summaries: List<Summary>,
    val expanded: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * init sets this to the same list as summaries, so the item count, binding and clicks all read
     * the constructor's list.
     */
    var visibleSummaries: List<Summary> = ArrayList()

    init {
        visibleSummaries = summaries
    }

    override fun getItemCount(): Int {
        return visibleSummaries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChildViewHolder
        val data = visibleSummaries[position]
        val binding = holder.binding
        // Only an empty title hides the heading. A row with a title makes it visible again, since
        // holders are recycled.
        if(data.Title=="") {
            binding.txtquesheading.visibility = View.GONE
        } else {
            binding.txtquesheading.visibility = View.VISIBLE
            binding.txtquesheading.text = data.Title
        }

        if(data.sku=="" || data.sku==null) {
            binding.imgForward.visibility = View.GONE
        } else {
            binding.imgForward.visibility = View.VISIBLE
        }

        // expanded is fixed per adapter, so every row gets the same colour and recycled holders
        // need no reset. context must be non-null here or the !! throws.
        if(expanded){
            binding.txtquesdescription.setTextColor(ContextCompat.getColor(context!!, R.color.black_45))
        }

        binding.txtquesdescription.text = Html.fromHtml(data.desc)

        // Each bind replaces the old listener with a new one, so a recycled holder clicks through
        // to the position it was last bound at.
        holder.itemView.setOnClickListener(
            HolderClickListener(
                holder,
                this,
                position, 2
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.adapter_product_details_childrow, parent, false)
        val binding: AdapterProductDetailsChildrowBinding = AdapterProductDetailsChildrowBinding.bind(view)
        return ChildViewHolder(binding)
    }

    inner class ChildViewHolder(val binding: AdapterProductDetailsChildrowBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface SkuClickListener {
        fun onSkuSelected(sku: String?)
    }
}
