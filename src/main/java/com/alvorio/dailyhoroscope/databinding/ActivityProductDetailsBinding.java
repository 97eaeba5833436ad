/*
 * Inflates the product details screen and keeps typed references to its views. inflate creates the
 * layout without a parent and checks that twelve child ids resolve under the root. It then builds
 * the binding from the root and five of those children; the other seven are checked but not kept.
 * If any id is missing, inflate throws a NullPointerException naming that id, so a layout edit
 * that drops a view fails here rather than at first use. getRoot hands back the same root.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityProductDetailsBinding {
  /**
   * Root of the inflated layout. inflate casts it to ConstraintLayout, so the layout's top element
   * must be one or a ClassCastException is thrown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPayment;

  @NonNull
  public final ConstraintLayout llBtnPayment;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView parentRecyclerView;

  @NonNull
  public final ProgressBar progressDetails;

  public ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPayment, @NonNull ConstraintLayout llBtnPayment,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView parentRecyclerView,
      @NonNull ProgressBar progressDetails) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.llBtnPayment = llBtnPayment;
    this.nestedScroll = nestedScroll;
    this.parentRecyclerView = parentRecyclerView;
    this.progressDetails = progressDetails;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and no parent
    // supplies its layout params; the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_product_details, null, false);
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // id is assigned before every lookup, so after a break it still holds the id that failed,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.btnpayment;
      LinearLayout btnPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.ib_buy;
      // ibBuy, ibContinue, tvBuyNow and the four view_* containers must exist, but they are not
      // stored. Removing one from the layout still makes inflate throw.
      AppCompatImageView ibBuy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBuy == null) {
        break missingId;
      }

      id = R.id.ib_continue;
      AppCompatImageView ibContinue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibContinue == null) {
        break missingId;
      }

      id = R.id.ll_btn_payment;
      ConstraintLayout llBtnPayment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtnPayment == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.parent_recycler_view;
      RecyclerView parentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_details;
      ProgressBar progressDetails = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressDetails == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      AppCompatTextView tvBuyNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.view_add_to_cart;
      ConstraintLayout viewAddToCart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewAddToCart == null) {
        break missingId;
      }

      id = R.id.view_banner;
      ConstraintLayout viewBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_description;
      ConstraintLayout viewDescription = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.view_features;
      ConstraintLayout viewFeatures = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFeatures == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, btnPayment,
          llBtnPayment, nestedScroll, parentRecyclerView, progressDetails);
    }
    // getResourceName returns the full package:type/entry name of the failing id, and the message
    // appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
