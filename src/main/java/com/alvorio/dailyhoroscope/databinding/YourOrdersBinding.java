/*
 * Binds the orders list layout: its pull-to-refresh container, the nested scroll view, the
 * RecyclerView, a progress bar and the not-available text. inflate builds the layout and hands its
 * root to bind. bind looks each view up by ID in a fixed order. It either returns a binding
 * holding all five plus the ConstraintLayout root, or throws naming the first view it could not
 * find.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/your_orders.xml. */
public final class YourOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final NestedScrollView nestedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressOrders;

  @NonNull
  public final TextView txtNotAvailable;

  private YourOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout pullToRefresh, @NonNull NestedScrollView nestedLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressOrders, @NonNull TextView txtNotAvailable) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.nestedLayout = nestedLayout;
    this.recyclerView = recyclerView;
    this.progressOrders = progressOrders;
    this.txtNotAvailable = txtNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs as its
    // ConstraintLayout. Parent, when given, only supplies layout parameters until the root is
    // added to it here.
    View root = inflater.inflate(R.layout.your_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourOrdersBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path. Because id is set before
    // each lookup, a layout missing only recycler_view reports recycler_view.
    missingId: {
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }
      id = R.id.nested_layout;
      NestedScrollView nestedLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progress_orders;
      ProgressBar progressOrders = ViewBindings.findChildViewById(rootView, id);
      if (progressOrders == null) {
        break missingId;
      }
      id = R.id.txt_not_available;
      TextView txtNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvailable == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout, so bind accepts only that type of root.
      return new YourOrdersBinding((ConstraintLayout) rootView, pullToRefresh, nestedLayout, recyclerView, progressOrders, txtNotAvailable);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
