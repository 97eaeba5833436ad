/*
 * Shows the available languages as cards and highlights the one whose code equals
 * selectedLanguageCode. Row taps go to DispatchingClickListener with kind 0, which forwards the
 * choice to a host Context that implements LanguageSelectionListener.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.LanguageItemBinding
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import com.alvorio.horoscope.bengali.R

class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<LanguageResponse>()

    /**
     * Each item's languageCode is compared with this value on bind, so changing it has no visible
     * effect until the affected rows are bound again.
     */
    var selectedLanguageCode = ""

    /**
     * The hosting context must implement this interface, because DispatchingClickListener casts
     * the row's context to it.
     */
    interface LanguageSelectionListener {
        fun onLanguageSelected(languageCode: String, languageName: String)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding =
            DataBindingUtil.inflate<LanguageItemBinding>(
                inflater,
                R.layout.adapter_language_item,
                viewGroup,
                false,
            )
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as LanguageViewHolder
        val item = items[i]
        // bind runs the pending bindings at once, so the data-bound fields are applied before the
        // colours below are set.
        holder.bind(item)
        val isSelected =
            selectedLanguageCode == item.languageCode
        val name = holder.binding.nameView
        val subNameView = holder.binding.subNameView
        val cardView = holder.binding.cardView
        // Both branches set all three colours because holders are recycled; without the else
        // branch, a reused row would still look selected.
        if (isSelected) {
            cardView.setCardBackgroundColor(
                holder.itemView.context.getColor(R.color.red_500),
            )
            name.setTextColor(holder.itemView.context.getColor(R.color.white))
            subNameView.setTextColor(holder.itemView.context.getColor(R.color.white))
        } else {
            cardView.setCardBackgroundColor(
                holder.itemView.context.getColor(R.color.gray_200),
            )
            name.setTextColor(holder.itemView.context.getColor(R.color.black_87))
            subNameView.setTextColor(holder.itemView.context.getColor(R.color.black_45))
        }
        // Kind 0 tells DispatchingClickListener to treat the holder as a LanguageViewHolder and
        // the item as a LanguageResponse.
        holder.itemView.setOnClickListener(DispatchingClickListener(0, holder, item))
    }

    inner class LanguageViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LanguageResponse) {
            binding.languageResponse = item
            binding.executePendingBindings()
        }
    }
}
