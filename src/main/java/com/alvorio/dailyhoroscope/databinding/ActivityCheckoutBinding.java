/*
 * Inflates activity_checkout and keeps a typed reference to each required view. inflate hands off
 * to bind, which looks up every id below the root in a fixed order and throws at the first one it
 * cannot find. The layout's root must be a ConstraintLayout, because bind casts it.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding for layout/activity_checkout.xml. */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout primaryContent;

  @NonNull
  public final LinearLayout secondaryContent;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtPaymentOptions;

  @NonNull
  public final LinearLayout layoutPaymentPay;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final ProgressBar progressPayment;

  @NonNull
  public final LinearLayout layoutPaymentFail;

  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull ProgressBar progressView, @NonNull LinearLayout primaryContent, @NonNull LinearLayout secondaryContent, @NonNull TextView txtTotalAmount, @NonNull TextView txtPaymentOptions, @NonNull LinearLayout layoutPaymentPay, @NonNull RecyclerView paymentRecyclerView, @NonNull ProgressBar progressPayment, @NonNull LinearLayout layoutPaymentFail) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.progressView = progressView;
    this.primaryContent = primaryContent;
    this.secondaryContent = secondaryContent;
    this.txtTotalAmount = txtTotalAmount;
    this.txtPaymentOptions = txtPaymentOptions;
    this.layoutPaymentPay = layoutPaymentPay;
    this.paymentRecyclerView = paymentRecyclerView;
    this.progressPayment = progressPayment;
    this.layoutPaymentFail = layoutPaymentFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted. It then sizes the root
    // with parent's layout params and returns the root itself, which is added by hand below.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the error after the block names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out to one error path. Reaching the return means all eleven views
    // were found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView, at any depth, but not rootView
      // itself.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.primary_content;
      LinearLayout primaryContent = ViewBindings.findChildViewById(rootView, id);
      if (primaryContent == null) {
        break missingId;
      }
      id = R.id.secondary_content;
      LinearLayout secondaryContent = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContent == null) {
        break missingId;
      }
      id = R.id.txt_total_amount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }
      id = R.id.txt_payment_options;
      TextView txtPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentOptions == null) {
        break missingId;
      }
      id = R.id.layout_payment_pay;
      LinearLayout layoutPaymentPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentPay == null) {
        break missingId;
      }
      id = R.id.payment_recycler_view;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }
      id = R.id.progress_payment;
      ProgressBar progressPayment = ViewBindings.findChildViewById(rootView, id);
      if (progressPayment == null) {
        break missingId;
      }
      // The field is layoutPaymentFail but the id is payment_failed_layout; an error message shows
      // the id.
      id = R.id.payment_failed_layout;
      LinearLayout layoutPaymentFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentFail == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, appBarLayout, toolbar, progressView, primaryContent, secondaryContent, txtTotalAmount, txtPaymentOptions, layoutPaymentPay, paymentRecyclerView, progressPayment, layoutPaymentFail);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
