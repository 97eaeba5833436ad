/*
 * Routes clicks from several list rows through one OnClickListener class and picks the behaviour
 * by the integer kind passed at construction. For kinds 0 to 4, target is a view holder and
 * payload is its item; the row's Context is cast to the matching listener interface and receives
 * the item's identifying fields. Kind 5 reads remote config, and every other kind treats target as
 * a Snackbar and payload as its action listener. Each branch casts target and payload without
 * checking, so a kind that does not match its arguments throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.Data
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse
import com.alvorio.dailyhoroscope.phaseII.model.ProductSet
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsViewHolder
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.TopProductAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.VideoViewHolder
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.json.JSONException

class DispatchingClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val holder = target as LanguageAdapter.LanguageViewHolder
                val response = payload as LanguageResponse
                // NO_POSITION means the holder is no longer bound to a data position, for example
                // after removal or while a layout is pending, so the click is ignored. Kinds 1 to
                // 4 use the same guard.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                // BEN and ORI are passed with fixed English names, and any other code passes the
                // response's language field. The row's context must implement
                // LanguageSelectionListener, or the cast throws.
                if (response.languageCode == "BEN") {
                    (holder.itemView.context as LanguageAdapter.LanguageSelectionListener).onLanguageSelected(response.languageCode, "Bengali")
                } else if (response.languageCode == "ORI") {
                    (holder.itemView.context as LanguageAdapter.LanguageSelectionListener).onLanguageSelected(response.languageCode, "Oriya")
                } else {
                    (holder.itemView.context as LanguageAdapter.LanguageSelectionListener).onLanguageSelected(response.languageCode, response.language)
                }
            }
            1 -> {
                val holder = target as ProfileViewHolder
                val varients = payload as UserVarients
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                (holder.itemView.context as ProfileAdapter.ProfileClickListener).onProfileClick(varients)
            }
            2 -> {
                // Only the payment option's id and title reach the host.
                val holder = target as PaymentOptionAdapter2.PaymentViewHolder
                val response = payload as PaymentOptionResponse
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                (holder.itemView.context as PaymentOptionAdapter2.PaymentClickListener).onPaymentOption(response.id, response.title)
            }
            3 -> {
                val holder = target as ProductDetailsViewHolder
                val set = payload as ProductSet
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                (holder.itemView.context as ProductDetailsAdapter.RelatedProductListener).onProductClicked(set.sku)
            }
            4 -> {
                // Passes the item's video id and snippet title to the host's showVideoDialog.
                val holder = target as VideoViewHolder
                val data = payload as Data
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return
                (holder.itemView.context as TopProductAdapter.TopProductListener).showVideoDialog(data.id.videoId, data.snippet.title)
            }
            5 -> {
                // Kind 5 ignores target. It reads the prediction_categories array from remote
                // config and converts it to text; a JSONException from that lookup is printed and
                // swallowed.
                val reportItem = payload as InDepthFreeReportFragment.ReportItemHolder
                try {
                    StaticMethods.getAppRemoteConfig()
                        .getJSONArray("prediction_categories").toString()
                    InDepthFreeReportFragment.Companion
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Every kind not listed above lands here, so an unlisted kind whose target is not
                // a Snackbar throws ClassCastException.
                val snackbar = target as Snackbar
                val listener = payload as android.view.View.OnClickListener
                // The action listener runs first, then the bar is dismissed (dispatchDismiss with
                // the action event is protected in Snackbar, so callbacks see a manual dismiss).
                listener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
