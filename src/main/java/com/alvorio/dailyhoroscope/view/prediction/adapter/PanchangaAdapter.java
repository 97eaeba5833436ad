/*
 * Shows one row per panchanga entry, setting the category text from the entry's type and the
 * description text from its start value. The holder keeps no view references, so both TextViews
 * are looked up in the row's view on each bind.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.List;

public final class PanchangaAdapter extends RecyclerView.Adapter {

    public final List<PanchangaModel> panchangaList;

    public PanchangaAdapter(ArrayList<PanchangaModel> panchangaList) {
        this.panchangaList = panchangaList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panchangalistlayout, parent, false);
        return new PanchangaViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PanchangaViewHolder panchangaViewHolder = (PanchangaViewHolder) holder;
        PanchangaModel panchangaModel = panchangaList.get(position);
        // findViewById runs on every bind because PanchangaViewHolder caches nothing.
        TextView category = panchangaViewHolder.itemView.findViewById(R.id.panchangacategorytv);
        TextView description = panchangaViewHolder.itemView.findViewById(R.id.panchangadesctv);
        category.setText(panchangaModel.getType());
        // The description field shows getStart(); no other value of the model is displayed.
        description.setText(panchangaModel.getStart());
    }

    @Override public int getItemCount() {
        return panchangaList.size();
    }

    public static final class PanchangaViewHolder extends RecyclerView.ViewHolder {
        public PanchangaViewHolder(View view) {
            super(view);
        }
    }
}
