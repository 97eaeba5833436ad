/*
 * Holds the views, the list and the adapter of the purchase history screen, for its listeners to
 * fill; here only the empty state is switched. m is static, so it is shared by every instance and
 * stays set across screens until code resets it.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ReportPurchaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The old purchase history screen: the purchased reports in a list, or the empty view when there
 * are none. Its history listeners fill the list and hide the progress bar.
 */
public class PurchaseHistory extends AppCompatActivity {
    /** Set while a purchase update is under way: the initial history load then stops early. */
    public static boolean m;

    public View emptyView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Starts empty, so no purchases is the state until a listener fills it.
     */
    public List<PurchaseModel> purchaseList = new ArrayList<>();
    public ReportPurchaseAdapter purchaseAdapter;

    /** Shows the empty view in place of the list. */
    public void showNoPurchases() {
        // The list is hidden before the empty view appears, so only one of them is visible.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
