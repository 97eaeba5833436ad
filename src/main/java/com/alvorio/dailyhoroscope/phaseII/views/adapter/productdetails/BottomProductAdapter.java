/*
 * Fills a RecyclerView from the public reviews list. onCreateViewHolder inflates
 * adapter_review_item, finds its comment and name TextViews, and wraps them with the root CardView
 * in an InstanceIdTokenContinuation held by a ReviewViewHolder. onBindViewHolder copies each
 * review's name and comment into the row and attaches a ProductItemClickListener for that holder
 * and review. Nothing in this class calls a notify method, so callers that change reviews must
 * refresh the adapter themselves.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation;
import com.alvorio.dailyhoroscope.phaseII.model.Review;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class BottomProductAdapter extends RecyclerView.Adapter<ReviewViewHolder> {
    /**
     * Callback contract for showing an info dialog, given a title and a description.
     */
    public interface BottomProductListener {
        void showInfoDialog(String title, String description);
    }

    /**
     * Public and mutable. getItemCount reports its size and onBindViewHolder indexes into it, so
     * adapter positions are positions in this list.
     */
    public ArrayList<Review> reviews = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.reviews.size();
    }

    @NonNull
    @Override
    public final ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches row views to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_review_item, parent, false);
        // Tracks which view is being looked up so a missing one can be reported
        int missingId = R.id.txtComment;
        TextView commentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtComment);
        if (commentView != null) {
            missingId = R.id.txtName;
            TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtName);
            if (nameView != null) {
                // The inflated root is cast to CardView, so the layout's top element must be a
                // CardView or a ClassCastException is thrown.
                InstanceIdTokenContinuation binding = new InstanceIdTokenContinuation(commentView, (CardView) view, nameView);
                return new ReviewViewHolder(binding);
            }
        }
        // Reached only when a lookup returned null. For example, if txtComment is found but
        // txtName is not, missingId already holds txtName and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        // The position must be below reviews.size(). If the list shrinks without the adapter being
        // notified, this get throws IndexOutOfBoundsException.
        Review review = this.reviews.get(position);
        ((TextView) holder.binding.senderId).setText(review.getName());
        ((TextView) holder.binding.scope).setText(review.getComment());

        // A new listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled row always reports the review it now shows.
        holder.itemView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ProductItemClickListener(3, holder,review));
    }

}
