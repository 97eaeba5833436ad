/*
 * Holds one row of a combo order and reports taps. The holder listens on two of the binding's
 * views and, depending on the tapped view's id, sends "VIEW" or "SHARE" with its orderId and
 * position to onAction. The adapter sets orderId and position on each bind, so a tap reports the
 * row currently shown.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.AssetPackProvider;
import com.alvorio.horoscope.bengali.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class YourOrdersComboViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AssetPackProvider binding;
    public String orderId;
    public final Function3<String, String, Integer, Unit> onAction;
    public int position;

    @SuppressWarnings("unchecked")
    public YourOrdersComboViewHolder(@NonNull AssetPackProvider binding,
                                     Function3<? super String, ? super String, ? super Integer,
                                             Unit> onAction) {
        // firstProvider must be the ConstraintLayout root, because it becomes the item view.
        super((ConstraintLayout) binding.firstProvider);
        this.binding = binding;
        // The cast only drops the wildcards; generic types are erased at run time, so it performs
        // no check.
        this.onAction = (Function3<String, String, Integer, Unit>) onAction;
        ((ConstraintLayout) binding.secondProvider).setOnClickListener(this);
        ((LinearLayout) binding.fourthProvider).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Only the layout and layout_download ids trigger an action; a tap on any other view
            // does nothing.
            switch (view.getId()) {
                case R.id.layout:
                    onAction.invoke(orderId != null ? orderId :
                            null, "VIEW", position);
                    break;
                case R.id.layout_download:
                    onAction.invoke(orderId != null ? orderId :
                            null, "SHARE", position);
                    break;
            }
        }
    }
}
