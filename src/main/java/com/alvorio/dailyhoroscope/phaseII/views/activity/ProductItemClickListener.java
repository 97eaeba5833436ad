/*
 * One class stands in for three click handlers. kind picks the branch in onClick and decides what
 * target and payload must be, so callers have to pair them correctly or the casts throw
 * ClassCastException. The payment and review branches do not call their screen directly. Each one
 * casts the row view's context to a listener interface and calls that.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.TestimonialVideoDialogBinding;
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;
import com.alvorio.dailyhoroscope.phaseII.model.Review;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.BottomProductAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ReviewViewHolder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Clicks of the product screens: kind 1 closes the testimonial video dialog, kind 2 picks a
 * payment option, kind 3 opens a review; target and payload are cast as the kind says.
 */
public final class ProductItemClickListener implements View.OnClickListener {
    /**
     * Only 1 and 2 are tested; every other value, 3 included, takes the review branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ProductItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The player is released before the dialog closes, so the hidden video view does
                // not keep playing.
                TestimonialVideoDialogBinding binding = (TestimonialVideoDialogBinding) target;
                ((YouTubePlayerView) binding.testimonialVideo).release();
                ((Dialog) payload).dismiss();
                break;
            }
            case 2: {
                RecyclerView.ViewHolder holder = (PaymentOptionAdapter.PaymentViewHolder) target;
                // This is the item captured when the listener was built, not the item at the row's
                // current position; only its id and title are passed on.
                PaymentOptionResponse item = (PaymentOptionResponse) payload;
                // A detached row's click is dropped; the row's context must be the listener.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    ((PaymentOptionAdapter.PaymentClickListener) holder.itemView.getContext()).onPaymentSelected(item.getId(), item.getTitle());
                }
                break;
            }
            default: {
                // This branch is the default, so any kind other than 1 or 2 lands here.
                RecyclerView.ViewHolder holder = (ReviewViewHolder) target;
                Review review = (Review) payload;
                // Uses the same stale-row guard as the payment branch. The row's context must
                // implement BottomProductListener, which receives the review's name and comment.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    ((BottomProductAdapter.BottomProductListener) holder.itemView.getContext()).showInfoDialog(review.getName(), review.getComment());
                }
                break;
            }
        }
    }
}
