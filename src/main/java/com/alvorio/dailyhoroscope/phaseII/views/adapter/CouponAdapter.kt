/*
 * Lists coupons in a RecyclerView. Each bind shows the description and, when valid_till is set, a
 * countdown computed from the gap between that timestamp and the current time. Taps on the row's
 * clickView go to ClickActionListener with code 7, the holder and the coupon.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.BaseCouponBinding
import com.alvorio.dailyhoroscope.phaseII.model.Coupon
import com.alvorio.dailyhoroscope.phaseII.utils.ClickActionListener
import com.alvorio.horoscope.bengali.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Coupon>()

    interface CouponListener {
        fun onCouponSelected(coupon: Coupon)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding =
            DataBindingUtil.inflate<BaseCouponBinding>(
                inflater,
                R.layout.adapter_coupon_list_item,
                viewGroup,
                false,
            )
        return CouponViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as CouponViewHolder
        val item = items[i]
        val binding = holder.binding
        binding.coupon = item
        // desc is written to the view directly, in addition to the data-bound coupon.
        binding.descView.text = item.desc
        val time = item.valid_till
        // A null or empty valid_till hides the expiry line entirely.
        if (time != null && time != "") {
            binding.validTillView.visibility = View.VISIBLE
            var text = ""
            try {
                // Both timestamps use the same pattern in the device's default time zone.
                // Formatting the current time and parsing it again drops its milliseconds, so it
                // matches the second precision of valid_till.
                val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date1 = simpleDateFormat.parse(time)
                val date2 = simpleDateFormat.parse(simpleDateFormat.format(Date()))
                val difference = date1.time - date2.time
                // Example: a gap of 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, which
                // shows as "Expires in:1 hrs 30 mins". Both values use the absolute gap, so the
                // text does not show whether the date lies before or after now.
                val hours = Math.abs(difference) / (3600 * 1000)
                val minutes = Math.abs(difference) / (1000 * 60) % 60
                text = "Expires in:$hours hrs $minutes mins"
            } catch (e: ParseException) {
                // an unparsable date leaves the expiry text empty
            }
            // The text is written even when parsing failed, which clears any countdown a recycled
            // row was still showing.
            binding.validTillView.text = text
        } else {
            binding.validTillView.visibility = View.GONE
        }
        binding.clickView.setOnClickListener(
            ClickActionListener(
                7,
                holder,
                item,
            ),
        )
    }

    inner class CouponViewHolder(val binding: BaseCouponBinding) :
        RecyclerView.ViewHolder(binding.root)
}
