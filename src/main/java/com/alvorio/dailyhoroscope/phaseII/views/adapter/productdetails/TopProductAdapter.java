/*
 * Lists video testimonials as image cards. onCreateViewHolder inflates adapter_testimonial_item,
 * finds the ic_img and imageview views, and wraps them with the CardView root in a TaggedPayload
 * held by a VideoViewHolder. onBindViewHolder loads the testimonial's default thumbnail URL into
 * the image view through Coil. It then attaches a DispatchingClickListener tagged 4 for that
 * holder and testimonial.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.TaggedPayload;
import com.alvorio.dailyhoroscope.phaseII.model.Data;
import com.alvorio.horoscope.bengali.R;

import coil.Coil;

import java.util.ArrayList;

public final class TopProductAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    /**
     * Callback contract carrying a video ID and a description.
     */
    public interface TopProductListener {
        void showVideoDialog(String videoId, String description);
    }

    /**
     * Public and filled by callers. onBindViewHolder indexes into it and getItemCount reports its
     * size.
     */
    public ArrayList<Data> testimonials = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.testimonials.size();
    }

    @NonNull
    @Override
    public final VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_testimonial_item, parent, false);
        // Tracks which view is being looked up so a missing one can be reported
        int missingId = R.id.ic_img;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ic_img);
        if (icon != null) {
            missingId = R.id.imageview;
            AppCompatImageView thumbnail = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageview);
            if (thumbnail != null) {
                // The inflated root is cast to CardView, so the layout's top element must be one.
                TaggedPayload binding = new TaggedPayload(0, (CardView) view, icon, thumbnail);
                return new VideoViewHolder(binding);
            }
        }
        // missingId names ic_img if that view is absent, and otherwise imageview.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Data testimonial = this.testimonials.get(position);

        // Loads the video thumbnail into the image view
        AppCompatImageView imageView = (AppCompatImageView) holder.binding.valueC;
        // The chain snippet, thumbnails, default and URL has no null checks, so any missing link
        // throws NullPointerException during binding.
        String url = testimonial.getSnippet().getThumbnails().getDefault().getUrl();
        // Coil.imageLoader returns the single shared loader for the app, so every row's request
        // goes through the same loader.
        coil.ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(url);
        requestBuilder.target(imageView);
        // enqueue is asynchronous, so the thumbnail appears in the target view some time after
        // onBindViewHolder returns.
        imageLoader.enqueue(requestBuilder.build());

        // Set on each bind, so a recycled card reports the testimonial now at its position.
        holder.itemView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.adapter.DispatchingClickListener(4, holder,testimonial));
    }
}
