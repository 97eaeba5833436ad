/*
 * Feeds a card slider with one card per SubscriptionMode, showing that plan's name, duration,
 * prices and a tick-or-cross row for each included feature. onCreateViewHolder inflates the card
 * layout and PlanViewHolder looks up its views once. bindVH then fills a recycled holder from the
 * mode at that position. The subId string picks one of three styles, "0", "1" or "2", each with
 * its own tick colour, billing text, background and button colour. Every bind also reports a
 * product view to MoEngageEventTracker and attaches the subscribe and close click listeners.
 */
package com.alvorio.dailyhoroscope.view.subscription

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvorio.dailyhoroscope.model.ProductEntry
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener
import com.alvorio.dailyhoroscope.phaseII.views.activity.ViewClickListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.ActionClickListener
import com.alvorio.horoscope.bengali.R
import com.github.islamkhsh.CardSliderAdapter

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Adapter for Custom Subscription plans
 */

class SubscriptionAdapter(val subscriptionModes: ArrayList<SubscriptionMode>, val context: Context, @JvmField val listener: MyInterface):
    CardSliderAdapter<SubscriptionAdapter.PlanViewHolder>() {

    /**
     * Inflates item_card_content without attaching it (attachToRoot is false), because the
     * RecyclerView adds the view itself. Using the parent's context lets the card pick up the
     * slider's theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // Each new holder runs all of its findViewById lookups once here, so bindVH can reuse the
        // cached views on every rebind.
        return PlanViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_card_content,
                        parent, false
                )
        )

    }
    /**
     * Declared inner, so every holder keeps a reference to the adapter that created it. All
     * lookups assume that item_card_content contains every listed id with a compatible view type;
     * a missing id fails when the holder is built, not when the card is bound.
     */
    inner class PlanViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val planName: TextView = view.findViewById(R.id.planname)
        val monthText: TextView = view.findViewById(R.id.monthtext)
        /**
         * Exposed as a plain JVM field, so Java code holding the PlanViewHolder, such as the
         * ActionClickListener built in bindVH, can read it without a getter.
         */
        @JvmField val subscribeNowButton: TextView = view.findViewById(R.id.subscribenowbtn)
        val previousPrice: TextView = view.findViewById(R.id.previousprice)
        val currentPrice: TextView = view.findViewById(R.id.curprice)
        val sunSignPrediction: TextView = view.findViewById(R.id.sunsignpredtv)
        val moonSignDaily: TextView = view.findViewById(R.id.moonsigndailytv)
        val sookshmaPranaDaily: TextView = view.findViewById(R.id.sookshmapranadailytv)
        val numerology: TextView = view.findViewById(R.id.numerologytv)
        val monthlyHoroscope: TextView = view.findViewById(R.id.monthlyhoroscopetv)
        val yearlyHoroscope: TextView = view.findViewById(R.id.yearlyhoroscopetv)
        val dailyPanchang: TextView = view.findViewById(R.id.dailypanchangatv)
        val mantraDay: TextView = view.findViewById(R.id.mantradaytv)
        val closeButton: Button = view.findViewById(R.id.closesubs)
        val dailyPanchangIcon: ImageView = view.findViewById(R.id.dailypanchangicon)
        val yearlyHoroscopeIcon: ImageView = view.findViewById(R.id.yearlyhoroscopeicon)
        val monthlyHoroscopeIcon: ImageView = view.findViewById(R.id.monthlyhoroscopeicon)
        val numerologyIcon: ImageView = view.findViewById(R.id.numerologyicon)
        val sookshmaPranaIcon: ImageView = view.findViewById(R.id.sookshmapranadailyicon)
        val moonSignIcon: ImageView = view.findViewById(R.id.moonsigndailyicon)
        val sunSignIcon: ImageView = view.findViewById(R.id.sunsignpredicon)
        val mantraDayIcon: ImageView = view.findViewById(R.id.mantradayicon)
        /**
         * Header tick whose colour tells the plan tier apart. It is set in each of the three subId
         * branches.
         */
        val tick: ImageView = view.findViewById(R.id.tick)
        /**
         * Receives the billing-period string resource chosen by subId.
         */
        val billedDuration: TextView = view.findViewById(R.id.tv_billed_duration)
        /**
         * Root of the card, whose background drawable is swapped per tier. The tier 2 branch can
         * also give it a downsampled bitmap.
         */
        val parentLayout: RelativeLayout = view.findViewById(R.id.subParentRelativeLayout)
    }
    /**
     * Restyles every per-tier view on each bind because holders are recycled. For a subId other
     * than "0", "1" or "2", no branch runs, so the tier styling, feature rows and prices keep
     * whatever this holder showed last, or the layout defaults.
     */
    override fun bindVH(holder: PlanViewHolder, position: Int) {
        // Assumes position is below getItemCount, which reads the size of this same list. If the
        // list shrinks without a notify call, this throws IndexOutOfBoundsException.
        val subscriptionMode: SubscriptionMode = subscriptionModes[position]
        // A fresh one-element list holding the current language code. It is built once per bind
        // and shared by whichever ProductEntry the chosen branch creates.
        val langCode = ArrayList<String>()
        langCode.add(StaticMethods.getLanguageCode(context))
        // Inside apply, this is the item view, so bare resources and this.context refer to the
        // view. The adapter's own context field needs the this@SubscriptionAdapter qualifier, as
        // used for tracking and pricing.
        holder.itemView.apply {
            holder.planName.text = subscriptionMode.title
            holder.monthText.text = subscriptionMode.months
            // This listener is replaced at the end of bindVH.
            holder.closeButton.setOnClickListener(ViewClickListener(this, 6))

            // subId is compared as a string, so "0", "1" and "2" match exactly. A value such as
            // "00" or " 1" matches none of the branches.
            if (subscriptionMode.subId == "0") {
                holder.billedDuration.setText(R.string.txt_billed_monthly)
                // Any exception from setting the background is swallowed, and the card then keeps
                // its previous background.
                try {
                    holder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_1_month)
                } catch (e: Exception) {
                }
                // The button takes a colour resource as its background, so the tier colour fills
                // the whole button.
                holder.subscribeNowButton.setBackgroundResource(R.color.starterpackbtn)
                // Sends a product-view event each time this card is bound, so scrolling back to a
                // card reports it again. Only title, skuname, curcost and the language list carry
                // real values; the other text slots are "N/A", and a newly constructed
                // AppCompatActivity is passed.
                MoEngageEventTracker.setProductViewActions(this@SubscriptionAdapter.context,
                    ProductEntry(
                        subscriptionMode.title,
                        "N/A",
                        "N/A",
                        "N/A",
                        "N/A",
                        subscriptionMode.skuname,
                        subscriptionMode.curcost,
                        "N/A",
                        AppCompatActivity(),
                        langCode
                    ),
                    "N/A"
                )

                // Green marks the first tier. The orange and yellow tiers below repeat the same
                // feature rows with their own tick drawable.
                holder.tick.setImageResource(R.drawable.ic_tick_green)
                // Each feature row needs the exact string "true" to show the tier tick in black
                // text. Anything else, for example "True", "1" or an empty string, shows the grey
                // cross with grey text.
                if (subscriptionMode.sunsign == "true") {
                    holder.sunSignIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.sunSignPrediction.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.sunSignPrediction.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.moonsign == "true") {
                    holder.moonSignIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.moonSignDaily.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.moonSignDaily.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.sookshmaprana == "true") {
                    holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.numerology == "true") {
                    holder.numerologyIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.numerology.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.numerology.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.mantra == "true") {
                    holder.mantraDayIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.mantraDay.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.mantraDay.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.dailypanchang == "true") {
                    holder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.dailyPanchang.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.dailyPanchang.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.monthlyhoroscopereport == "true") {
                    holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                // The yearly row is evaluated here and again just below with the same inputs, so
                // the outcome is decided by the same flag either way.
                if (subscriptionMode.yearlyhoroscopereport == "true") {
                    holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                if (subscriptionMode.yearlyhoroscopereport == "true") {
                    holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_green)
                    holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
                } else {
                    holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                    holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
                }

                // The amount from StaticMethods.getPaymentAmount is rounded to at most two
                // decimals, then parsed back and printed as a Double. For example, 199.999 formats
                // as "200" and ends as "200.0", while 49.5 stays "49.5". The result always shows
                // at least one decimal digit.
                holder.previousPrice.text =
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(
                        StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.prevcost).toDouble()).toDouble().toString()
                // This uses the same formatting as the previous price but reads curcost, the cost
                // that is also sent to tracking.
                holder.currentPrice.text =
                    DecimalFormat("#.##", AppConstants.englishSymbols).format(
                        StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.curcost).toDouble()).toDouble().toString()

            }
            else if (subscriptionMode.subId == "1") {

            // Orange tick for the second tier. Unlike tier 0, the tick is set before the billing
            // text and background.
            holder.tick.setImageResource(R.drawable.ic_tick_orange)
            // Chooses the six-month billing string resource.
            holder.billedDuration.setText(R.string.txt_billed_in_6_months)
            // As in tier 0, a failing background load is ignored.
            try {
                holder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_6_months)
            } catch (e: Exception) {
            }
            holder.subscribeNowButton.setBackgroundResource(R.color.saverplanbtn)
            // Tracking payload identical in shape to the other tiers, differing only in the mode's
            // title, skuname and curcost.
            MoEngageEventTracker.setProductViewActions(this@SubscriptionAdapter.context,
                ProductEntry(
                    subscriptionMode.title,
                    "N/A",
                    "N/A",
                    "N/A",
                    "N/A",
                    subscriptionMode.skuname,
                    subscriptionMode.curcost,
                    "N/A",
                    AppCompatActivity(), langCode),
                "N/A")

            // Feature rows follow the same "true" rule as tier 0, but ticks use the orange
            // drawable.
            if (subscriptionMode.sunsign == "true") {
                holder.sunSignIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.sunSignPrediction.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.sunSignPrediction.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.moonsign == "true") {
                holder.moonSignIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.moonSignDaily.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.moonSignDaily.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.sookshmaprana == "true") {
                holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.numerology == "true") {
                holder.numerologyIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.numerology.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.numerology.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.mantra == "true") {
                holder.mantraDayIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.mantraDay.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.mantraDay.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.dailypanchang == "true") {
                holder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.dailyPanchang.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.dailyPanchang.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.monthlyhoroscopereport == "true") {
                holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_orange)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            // Prices are formatted exactly as in tier 0, so a change to the rounding has to be
            // made in all three branches.
            holder.previousPrice.text =
                DecimalFormat("#.##", AppConstants.englishSymbols).format(
                    StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.prevcost).toDouble()).toDouble().toString()
            holder.currentPrice.text =
                DecimalFormat("#.##", AppConstants.englishSymbols).format(
                    StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.curcost).toDouble()).toDouble().toString()
            }
            else if (subscriptionMode.subId == "2") {

                // The outer try guards the tier 2 styling against OutOfMemoryError, which the
                // largest background can raise while it is decoded.
                try {
                    holder.tick.setImageResource(R.drawable.ic_tick_yellow)
                    holder.billedDuration.setText(R.string.txt_billed_in_12_months)
                    // This inner catch handles Exception only. An OutOfMemoryError is an Error,
                    // not an Exception, so it skips this catch and reaches the outer one.
                    try {
                        holder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_12_months)
                    } catch (e: Exception) {
                    }
                    // If the error is thrown by the tick or billing text instead, this line and
                    // the background line are skipped. The fallback below then sets the background
                    // and button colour, but the billing text may stay stale.
                    holder.subscribeNowButton.setBackgroundResource(R.color.supersaverplanbtn)
                }
                catch (e: OutOfMemoryError) {
                    // Fall back to a downsampled background bitmap
                    val bitmap = StaticMethods.decodeSampledBitmapFromResource(this.context.resources,  R.drawable.bg_subscription_12_months, 400, 700)
                    // Wraps the sampled bitmap using the item view's resources, so the drawable is
                    // scaled for that view's display density.
                    val bitmapDrawable = BitmapDrawable(this.context.resources, bitmap)
                    // Assigns the drawable directly instead of by resource id, so the full-size
                    // resource is not decoded a second time.
                    holder.parentLayout.background = bitmapDrawable
                    // Reapplied because the outer try may have been cut off before its own
                    // button-colour line ran.
                    holder.subscribeNowButton.setBackgroundResource(R.color.supersaverplanbtn)
                }
            // Runs after either the normal or the fallback styling, so the product view is
            // reported even when the background had to be downsampled.
            MoEngageEventTracker.setProductViewActions(this@SubscriptionAdapter.context,
                ProductEntry(
                    subscriptionMode.title,
                    "N/A",
                    "N/A",
                    "N/A",
                    "N/A",
                    subscriptionMode.skuname,
                    subscriptionMode.curcost,
                    "N/A",
                    AppCompatActivity(), langCode),
                "N/A")
            // Yellow ticks for the third tier, with the same string-"true" rule and the same grey
            // cross otherwise.
            if (subscriptionMode.sunsign == "true") {
                holder.sunSignIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.sunSignPrediction.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.sunSignIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.sunSignPrediction.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.moonsign == "true") {
                holder.moonSignIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.moonSignDaily.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.moonSignIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.moonSignDaily.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.sookshmaprana == "true") {
                holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.sookshmaPranaIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.sookshmaPranaDaily.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.numerology == "true") {
                holder.numerologyIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.numerology.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.numerologyIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.numerology.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.mantra == "true") {
                holder.mantraDayIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.mantraDay.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.mantraDayIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.mantraDay.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.dailypanchang == "true") {
                holder.dailyPanchangIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.dailyPanchang.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.dailyPanchangIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.dailyPanchang.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.monthlyhoroscopereport == "true") {
                holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.monthlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.monthlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            if (subscriptionMode.yearlyhoroscopereport == "true") {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_tick_yellow)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.black))
            } else {
                holder.yearlyHoroscopeIcon.setImageResource(R.drawable.ic_cross_grey)
                holder.yearlyHoroscope.setTextColor(resources.getColor(R.color.colorgraytext))
            }

            // This uses the same two-decimal round trip as the other tiers. For example, 999.0 is
            // shown as "999.0".
            holder.previousPrice.text =
                DecimalFormat("#.##", AppConstants.englishSymbols).format(
                    StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.prevcost).toDouble()).toDouble().toString()
            holder.currentPrice.text =
                DecimalFormat("#.##", AppConstants.englishSymbols).format(
                    StaticMethods.getPaymentAmount(this@SubscriptionAdapter.context, subscriptionMode.curcost).toDouble()).toDouble().toString()

            }

            // Attached for every card, including cards whose subId matched no branch. The holder,
            // the item view, the bound mode and this adapter are passed along with the code 1, so
            // the listener can reach both the card's views and the adapter's fields.
            holder.subscribeNowButton.setOnClickListener(
                ActionClickListener(holder, this,
                    subscriptionMode, this@SubscriptionAdapter, 1)
            )
            // Replaces the ViewClickListener set near the start of bindVH, so a close tap goes to
            // DispatchingClickListener with the code 8. The earlier listener never fires.
            holder.closeButton.setOnClickListener(DispatchingClickListener(this, 8))

        }

    }
    /**
     * The count comes straight from the constructor list, which is stored by reference. Changes
     * the caller makes to that list appear only after the slider is notified of them.
     */
    override fun getItemCount(): Int {
        return subscriptionModes.size
    }
}
