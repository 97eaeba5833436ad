/*
 * Binds the cart screen, the largest layout here. It covers item and price rows, coupon and redeem
 * rows, a total, a checkbox, a RecyclerView of payment options, a footer with a proceed button,
 * several progress indicators, and empty and error states. All twenty-seven child views are
 * required: bind finds them one by one in declaration order and throws on the first missing id, so
 * code using the binding need not null-check its fields. The root must be a ConstraintLayout,
 * which a cast at the end of bind enforces. inflate also goes through bind, so inflation fails the
 * same way if the layout loses a view.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/activity_cart.xml. */
public final class CartBinding implements ViewBinding {
  /**
   * ConstraintLayout root; getRoot returns it already typed, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  /**
   * A LinearLayout rather than a list view, so anything shown in it has to be added as child
   * views.
   */
  @NonNull
  public final LinearLayout cartList;

  @NonNull
  public final TextView txtCartMessage;

  @NonNull
  public final LinearLayout couponRow;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final LinearLayout redeemRow;

  @NonNull
  public final TextView redeemAmount;

  @NonNull
  public final LinearLayout summaryRow;

  @NonNull
  public final LinearLayout totalRow;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final CheckBox whatsappCheckbox;

  /**
   * Unlike cartList this is a RecyclerView, so it shows nothing until an adapter and a layout
   * manager are set on it.
   */
  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerDetails;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * loadingView, progressLoader, progressBar and progressView are four separate ProgressBar views
   * with their own ids; showing or hiding one leaves the others unchanged.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyCartView;

  @NonNull
  public final TextView emptyCartDetails;

  @NonNull
  public final TextView errorView;

  /**
   * Typed only as View, so a widget of any class with this id satisfies bind; text or button
   * methods need a cast.
   */
  @NonNull
  public final View retryView;

  /**
   * Private, with twenty-eight parameters in the same order as the fields; only bind calls it,
   * after every lookup has succeeded.
   */
  private CartBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout parentLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentView, @NonNull LinearLayout cartList, @NonNull TextView txtCartMessage, @NonNull LinearLayout couponRow, @NonNull TextView couponAmount, @NonNull LinearLayout redeemRow, @NonNull TextView redeemAmount, @NonNull LinearLayout summaryRow, @NonNull LinearLayout totalRow, @NonNull TextView txtTotal, @NonNull CheckBox whatsappCheckbox, @NonNull RecyclerView paymentList, @NonNull LinearLayout footerLayout, @NonNull TextView footerDetails, @NonNull Button btnProceed, @NonNull FrameLayout progressLayout, @NonNull ProgressBar loadingView, @NonNull ProgressBar progressLoader, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressView, @NonNull LinearLayout emptyView, @NonNull ImageView emptyCartView, @NonNull TextView emptyCartDetails, @NonNull TextView errorView, @NonNull View retryView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.cartList = cartList;
    this.txtCartMessage = txtCartMessage;
    this.couponRow = couponRow;
    this.couponAmount = couponAmount;
    this.redeemRow = redeemRow;
    this.redeemAmount = redeemAmount;
    this.summaryRow = summaryRow;
    this.totalRow = totalRow;
    this.txtTotal = txtTotal;
    this.whatsappCheckbox = whatsappCheckbox;
    this.paymentList = paymentList;
    this.footerLayout = footerLayout;
    this.footerDetails = footerDetails;
    this.btnProceed = btnProceed;
    this.progressLayout = progressLayout;
    this.loadingView = loadingView;
    this.progressLoader = progressLoader;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.emptyView = emptyView;
    this.emptyCartView = emptyCartView;
    this.emptyCartDetails = emptyCartDetails;
    this.errorView = errorView;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only builds layout params from parent; attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  /**
   * Each lookup also casts to the declared field type through findChildViewById's generic return,
   * so a view with the right id but the wrong class fails with ClassCastException, not the
   * missing-id exception.
   */
  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run top to bottom in field order; that order alone decides which id is reported
      // when several are missing.
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.cart_list;
      LinearLayout cartList = ViewBindings.findChildViewById(rootView, id);
      if (cartList == null) {
        break missingId;
      }
      id = R.id.txt_cart_message;
      TextView txtCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCartMessage == null) {
        break missingId;
      }
      id = R.id.coupon_row;
      LinearLayout couponRow = ViewBindings.findChildViewById(rootView, id);
      if (couponRow == null) {
        break missingId;
      }
      id = R.id.coupon_amount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }
      id = R.id.redeem_row;
      LinearLayout redeemRow = ViewBindings.findChildViewById(rootView, id);
      if (redeemRow == null) {
        break missingId;
      }
      id = R.id.redeem_amount;
      TextView redeemAmount = ViewBindings.findChildViewById(rootView, id);
      if (redeemAmount == null) {
        break missingId;
      }
      id = R.id.summary_row;
      LinearLayout summaryRow = ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }
      id = R.id.total_row;
      LinearLayout totalRow = ViewBindings.findChildViewById(rootView, id);
      if (totalRow == null) {
        break missingId;
      }
      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }
      id = R.id.whatsapp_checkbox;
      CheckBox whatsappCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCheckbox == null) {
        break missingId;
      }
      // Assigning to a RecyclerView variable means a payment_list view of another class fails here
      // with ClassCastException.
      id = R.id.payment_list;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }
      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.footer_details;
      TextView footerDetails = ViewBindings.findChildViewById(rootView, id);
      if (footerDetails == null) {
        break missingId;
      }
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }
      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.empty_cart_view;
      ImageView emptyCartView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartView == null) {
        break missingId;
      }
      id = R.id.empty_cart_details;
      TextView emptyCartDetails = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartDetails == null) {
        break missingId;
      }
      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // retry_view is the last lookup, so its absence is reported only when every other view was
      // found.
      id = R.id.retry_view;
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      // Reached only when all twenty-seven lookups returned non-null; the cast then checks that
      // the root is a ConstraintLayout.
      return new CartBinding((ConstraintLayout) rootView, parentLayout, contentLayout, contentView, cartList, txtCartMessage, couponRow, couponAmount, redeemRow, redeemAmount, summaryRow, totalRow, txtTotal, whatsappCheckbox, paymentList, footerLayout, footerDetails, btnProceed, progressLayout, loadingView, progressLoader, progressBar, progressView, emptyView, emptyCartView, emptyCartDetails, errorView, retryView);
    }
    // Example: a layout lacking whatsapp_checkbox fails after twelve successful lookups, and the
    // message names whatsapp_checkbox's full resource name even if views after it are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
