/*
 * Lists the individual reports inside one combo order. showCombo splits the order's report paths
 * and product names into index-aligned lists and refreshes the list. Each row shows its name with
 * "Combo" removed and a download or share label, depending on whether viewModel finds a file for
 * that row's path. Rows are built with explicit view lookups, and a tap goes through the row's
 * holder to onAction with the path, an action string and the position.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.AssetPackProvider;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel;
import com.alvorio.horoscope.bengali.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class YourOrdersAdapter2 extends RecyclerView.Adapter<YourOrdersComboViewHolder> {

    public final Context context;

    /**
     * Passed to every holder; it receives a report path, "VIEW" or "SHARE", and the row position.
     */
    public final Function3<String, String, Integer, Unit> onAction;

    /**
     * Must be assigned before any row is bound, because onBindViewHolder calls it for every row.
     */
    public YourOrdersViewModel viewModel;

    public String[] names = new String[0];

    /**
     * Starts empty, so the list shows no rows until showCombo runs.
     */
    public List<String> orderIds = kotlin.collections.CollectionsKt.emptyList();

    public PurchaseModel selected;

    @SuppressWarnings("unchecked")
    public YourOrdersAdapter2(Context context, Function3<? super String, ? super String, ? super Integer, Unit> onAction) {
        this.context = context;
        this.onAction = (Function3<String, String, Integer, Unit>) onAction;
    }

    @Override
    public int getItemCount() {
        return orderIds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull YourOrdersComboViewHolder holder, int position) {
        // The holder keeps the path and position of its current row so that a later tap reports
        // this row and not one the holder showed before it was recycled.
        holder.orderId = orderIds.get(position);
        holder.position = position;
        // The displayed name drops every case-sensitive occurrence of "Combo", so "Sun Combo"
        // becomes "Sun ".
        AssetPackProvider binding = holder.binding;
        ((TextView) binding.seventhProvider).setText(kotlin.text.StringsKt.replace(names[position],
                "Combo", "", false));
        // When a file exists, the download image is hidden and the label uses txt_share; otherwise
        // the image is shown and the label uses txt_download_view. Both branches set visibility
        // and text, so a recycled row never keeps the other state.
        if (viewModel.reportFileExists(holder.orderId)) {
            ((ImageView) binding.thirdProvider).setVisibility(View.GONE);
            ((TextView) binding.sixthProvider).setVisibility(View.VISIBLE);
            ((TextView) binding.sixthProvider).setText(((TextView) binding.sixthProvider)
                    .getContext().getString(R.string.txt_share));
        } else {
            ((ImageView) binding.thirdProvider).setVisibility(View.VISIBLE);
            ((TextView) binding.sixthProvider).setVisibility(View.VISIBLE);
            ((TextView) binding.sixthProvider).setText(((TextView) binding.sixthProvider)
                    .getContext().getString(R.string.txt_download_view));
        }
    }

    @NonNull
    @Override
    public YourOrdersComboViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_your_orders_combo,
                        parent, false);
        // i always holds the id looked up next, so a null lookup makes the exception name that
        // view; for example, if img_download is found but layout_download is not, the message
        // names layout_download.
        int i = R.id.img_download;
        ImageView mImgDownload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.img_download);
        if (mImgDownload != null) {
            ConstraintLayout mLayoutProduct = (ConstraintLayout) root;
            i = R.id.layout_download;
            LinearLayout mLayoutDownload = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.layout_download);
            if (mLayoutDownload != null) {
                i = R.id.txt_download;
                TextView mTxtDownload = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.txt_download);
                if (mTxtDownload != null) {
                    i = R.id.txt_prd_layout;
                    LinearLayout mTxtProductLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.txt_prd_layout);
                    if (mTxtProductLayout != null) {
                        i = R.id.txt_prd_name;
                        TextView mTxtProductName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.txt_prd_name);
                        if (mTxtProductName != null) {
                            // The root is passed twice, once as the item view and once as the
                            // product layout.
                            AssetPackProvider binding = new AssetPackProvider(mLayoutProduct,
                                    mImgDownload,
                                    mLayoutProduct,
                                    mLayoutDownload,
                                    mTxtDownload,
                                    mTxtProductLayout,
                                    mTxtProductName
                            );
                            return new YourOrdersComboViewHolder(binding, onAction);

                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Lists the reports of a combo order: one row per comma-separated report path, each named by the
     * matching comma-separated product name, or by the order's product name when the counts differ.
     */
    public void showCombo(PurchaseModel item) {
        selected = item;
        orderIds = java.util.Arrays.asList(item.getReportPath().split(","));
        names = item.getProductName().split(",");
        // For example, a report path "a.pdf,b.pdf" with product name "Sun" gives 2 paths and 1
        // name, so both rows are named "Sun".
        if (names.length != orderIds.size()) {
            names = new String[orderIds.size()];
            java.util.Arrays.fill(names, item.getProductName());
        }
        // The whole list is redrawn because both the row count and every row's content may have
        // changed.
        notifyDataSetChanged();
    }
}
