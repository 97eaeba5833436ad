/*
 * Lists muhurtha categories, each row showing its type followed by a colon and, beneath it, one
 * inflated child view per start/end time pair from that category's data. Child views are built on
 * every bind, so a recycled row first drops the time views of the row it showed before.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class MuhurthaAdapter extends RecyclerView.Adapter {

    public final ArrayList<MuhurthaModel> muhurthaList;
    public final Activity activity;

    /**
     * Takes an AppCompatActivity but stores it as a plain Activity; only its layout inflater is
     * used, to build the child time rows.
     */
    public MuhurthaAdapter(AppCompatActivity activity, ArrayList<MuhurthaModel> muhurthaLists) {
        this.activity = activity;
        this.muhurthaList = muhurthaLists;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muhurthalistlayout, parent, false);
        return new MuhurthaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MuhurthaViewHolder muhurthaViewHolder = (MuhurthaViewHolder) holder;
        // A type of "Amrit", for example, is shown as "Amrit:".
        String categoryName = muhurthaList.get(position).getType() + ":";
        muhurthaViewHolder.category.setText(categoryName);
        // Child views from an earlier bind are cleared before this row's times are added.
        muhurthaViewHolder.childContainer.removeAllViews();
        for (int i = 0; i < muhurthaList.get(position).getData().size(); i++) {
            // Elements of getData are cast to MuhurthaTimeModel, so each entry in a category's
            // data must be of that type.
            MuhurthaTimeModel timeModel = (MuhurthaTimeModel) muhurthaList.get(position).getData().get(i);
            // Inflating with a null parent means any layout parameters on the child layout's root
            // are not applied before it is added to the container.
            View mView = activity.getLayoutInflater().inflate(R.layout.muhurthachildlayout, null);
            TextView startTime = mView.findViewById(R.id.muhurthastarttime);
            TextView endTime = mView.findViewById(R.id.muhurthaendtime);
            startTime.setText(timeModel.getStartTime());
            endTime.setText(timeModel.getEndTime());
            ((MuhurthaViewHolder) holder).childContainer.addView(mView);
        }

    }

    @Override public int getItemCount() {
        return muhurthaList.size();
    }

    public final class MuhurthaViewHolder extends RecyclerView.ViewHolder {

        public final TextView category;
        public final LinearLayout childContainer;

        public MuhurthaViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.muhurthacategorytv);
            childContainer = view.findViewById(R.id.muhurthachild);
        }
    }
}
