/*
 * Renders a list of ContentResponse groups, each as a row with a heading and a nested vertical
 * RecyclerView. onCreateViewHolder inflates adapter_product_details_child, finds the nested list
 * and the heading by ID, and passes them with the root layout to an r held by a
 * ProductChildViewHolder. onBindViewHolder alternates the row background by position and sets the
 * group's title. It then gives the nested list a fresh ProductDetailsAdapter2 over the group's
 * items, together with a flag that is true on odd rows. The Context passed to the constructor is
 * reused for every child adapter and layout manager.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.r;

import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class FeaturesAdapter extends RecyclerView.Adapter<ProductChildViewHolder> {
    /**
     * Passed to each child ProductDetailsAdapter2 and LinearLayoutManager created in
     * onBindViewHolder.
     */
    public final Context context;
    /**
     * Starts empty and is filled by callers. onBindViewHolder reads it by index, and getItemCount
     * reports its size.
     */
    public ArrayList<ContentResponse> groups;

    public FeaturesAdapter(Context context2) {
        ArrayList<ContentResponse> arrayList;
        this.context = context2;
        arrayList = new ArrayList<>();
        this.groups = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final ProductChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_product_details_child, viewGroup, false);
        // Tracks which view is being looked up so a missing one can be reported
        int missingId = R.id.child_recycler_view;
        RecyclerView childList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.child_recycler_view);
        if (childList != null) {
            // The root is cast to ConstraintLayout, so the layout's top element must be one or a
            // ClassCastException is thrown.
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.txtitemheading;
            TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtitemheading);
            if (heading != null) {
                r inflate = new r(layout, childList, layout, heading, 2);
                ProductChildViewHolder holder = new ProductChildViewHolder(inflate);
                return holder;
            }
        }
        // missingId names whichever view was absent first. A missing child_recycler_view is
        // reported before txtitemheading is ever looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull ProductChildViewHolder productChildViewHolder, int i) {
        boolean z;
        // Position parity picks both the background and the flag. For example, position 3 gives 3
        // % 2 = 1, so the row gets bg_row2 and z is true; position 0 gets bg_row1 and false. Both
        // branches set a background, so a recycled row never keeps the colour of its old position.
        if (i % 2 == 0) {
            ((ConstraintLayout) productChildViewHolder.binding.g).setBackgroundResource(R.drawable.bg_row1);
            z = false;
        } else {
            ((ConstraintLayout) productChildViewHolder.binding.g).setBackgroundResource(R.drawable.bg_row2);
            z = true;
        }
        // The position must be within groups, or get throws IndexOutOfBoundsException.
        ContentResponse contentResponse = groups.get(i);
        ((TextView) productChildViewHolder.binding.h).setText(contentResponse.getTitle());
        // A new child adapter and layout manager are created on every bind. A recycled row
        // therefore shows only the current group's items, at the cost of rebuilding the nested
        // list each time.
        ProductDetailsAdapter2 childAdapter = new ProductDetailsAdapter2(this.context, contentResponse.getItems(),z);
        RecyclerView childList = (RecyclerView) productChildViewHolder.binding.f;
        childList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        childList.setAdapter(childAdapter);
    }
}
