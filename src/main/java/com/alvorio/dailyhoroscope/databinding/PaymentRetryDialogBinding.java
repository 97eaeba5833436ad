/*
 * Lets one binding class serve several layouts. bindingType records which constructor built the
 * instance (0, 1, 2 or 3), and the same field names hold different widget kinds in each case,
 * which is why most fields are typed View. inflate loads payment_retry_dialog, checks ten ids and
 * uses the type-2 constructor. inflateCart loads activity_product_cart and uses the private type-3
 * constructor, which also fills nestedScrollView and pbLoading. Types 0 and 1 are only built by
 * callers using those public constructors, so any code reading a field should check bindingType
 * first and cast to what that type stores.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentRetryDialogBinding {
  // Tells which of the layouts sharing this class the instance was built for.
  public final int bindingType;

  /**
   * Every constructor takes a ConstraintLayout here, so getRoot's cast holds for every
   * bindingType.
   */
  @NonNull
  public final View rootView;

  /**
   * Type 0 stores a ConstraintLayout here, type 1 a CheckBox, type 2 an ImageView, and type 3
   * leaves it null.
   */
  @NonNull
  public final View ivFailedPg;

  /**
   * A RecyclerView for types 0 and 2, a TextView for type 1, and null for type 3.
   */
  @NonNull
  public final View paymentFailRecyclerView;

  @NonNull
  public final View selectedPgOption;

  @NonNull
  public final View tvOr;

  @NonNull
  public final View tvPgDescription;

  /**
   * The only widget field typed TextView, since every constructor receives a TextView for it.
   */
  @NonNull
  public final TextView tvPgHeading;

  @NonNull
  public final View tvRetry;

  @NonNull
  public final View tvTryAnother;

  /** Product cart layout only: its scrolling content (the view tvRetry holds there); null otherwise. */
  public View nestedScrollView;

  /** Product cart layout only: its loading spinner (the view tvTryAnother holds there); null otherwise. */
  public View pbLoading;

  /**
   * Type 1: every child except ivFailedPg, which is a CheckBox, is a TextView.
   */
  public PaymentRetryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ivFailedPg, @NonNull TextView tvPgDescription,
      @NonNull TextView tvPgHeading, @NonNull TextView tvTryAnother,
      @NonNull TextView paymentFailRecyclerView, @NonNull TextView selectedPgOption,
      @NonNull TextView tvOr, @NonNull TextView tvRetry) {
    this.bindingType = 1;
    this.rootView = rootView;
    this.ivFailedPg = ivFailedPg;
    this.tvPgDescription = tvPgDescription;
    this.tvPgHeading = tvPgHeading;
    this.tvTryAnother = tvTryAnother;
    this.paymentFailRecyclerView = paymentFailRecyclerView;
    this.selectedPgOption = selectedPgOption;
    this.tvOr = tvOr;
    this.tvRetry = tvRetry;
  }

  /**
   * Type 0: tvOr holds a NestedScrollView and tvRetry a ProgressBar, so their names do not
   * describe their contents in this case.
   */
  public PaymentRetryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentFailRecyclerView, @NonNull AppCompatImageView selectedPgOption,
      @NonNull ConstraintLayout ivFailedPg, @NonNull NestedScrollView tvOr,
      @NonNull ProgressBar tvRetry, @NonNull TextView tvPgDescription,
      @NonNull TextView tvPgHeading, @NonNull TextView tvTryAnother) {
    this.bindingType = 0;
    this.rootView = rootView;
    this.paymentFailRecyclerView = paymentFailRecyclerView;
    this.selectedPgOption = selectedPgOption;
    this.ivFailedPg = ivFailedPg;
    this.tvOr = tvOr;
    this.tvRetry = tvRetry;
    this.tvPgDescription = tvPgDescription;
    this.tvPgHeading = tvPgHeading;
    this.tvTryAnother = tvTryAnother;
  }

  /**
   * Type 2, the one inflate uses. Its parameter order matches the lookup order there, minus
   * ll_other_payments and tv_gpay_heading.
   */
  public PaymentRetryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFailedPg, @NonNull RecyclerView paymentFailRecyclerView,
      @NonNull CardView selectedPgOption, @NonNull AppCompatTextView tvOr,
      @NonNull TextView tvPgDescription, @NonNull TextView tvPgHeading,
      @NonNull AppCompatTextView tvRetry, @NonNull AppCompatTextView tvTryAnother) {
    this.bindingType = 2;
    this.rootView = rootView;
    this.ivFailedPg = ivFailedPg;
    this.paymentFailRecyclerView = paymentFailRecyclerView;
    this.selectedPgOption = selectedPgOption;
    this.tvOr = tvOr;
    this.tvPgDescription = tvPgDescription;
    this.tvPgHeading = tvPgHeading;
    this.tvRetry = tvRetry;
    this.tvTryAnother = tvTryAnother;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    // Both branches cast rootView the same way, so the switch gives the same result for every
    // bindingType.
    switch (bindingType) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static PaymentRetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the dialog that shows it must attach the returned root.
    View rootView = inflater.inflate(R.layout.payment_retry_dialog, null, false);
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.iv_failed_pg;
      ImageView ivFailedPg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFailedPg == null) {
        break missingId;
      }

      // ll_other_payments, and tv_gpay_heading below, must be present, but neither is stored in
      // the binding.
      id = R.id.ll_other_payments;
      LinearLayout llOtherPayments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtherPayments == null) {
        break missingId;
      }

      id = R.id.payment_fail_recycler_view;
      RecyclerView paymentFailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentFailRecyclerView == null) {
        break missingId;
      }

      id = R.id.selected_pg_option;
      CardView selectedPgOption = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (selectedPgOption == null) {
        break missingId;
      }

      id = R.id.tv_gpay_heading;
      TextView tvGpayHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpayHeading == null) {
        break missingId;
      }

      id = R.id.tv_or;
      AppCompatTextView tvOr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_pg_description;
      TextView tvPgDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPgDescription == null) {
        break missingId;
      }

      id = R.id.tv_pg_heading;
      TextView tvPgHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPgHeading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_try_another;
      AppCompatTextView tvTryAnother = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAnother == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; it builds a bindingType 2 instance.
      return new PaymentRetryDialogBinding((ConstraintLayout) rootView, ivFailedPg,
          paymentFailRecyclerView, selectedPgOption, tvOr, tvPgDescription, tvPgHeading, tvRetry,
          tvTryAnother);
    }
    // Reports the id that failed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Product cart layout (activity_product_cart): tvPgDescription holds the items' RecyclerView,
   * tvTryAnother the ProgressBar, tvOr the title, tvRetry the content, and tvPgHeading and
   * selectedPgOption the empty-cart text and image. ivFailedPg and paymentFailRecyclerView are not
   * part of this layout and stay null.
   */
  private PaymentRetryDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView tvPgDescription,
      @NonNull ProgressBar tvTryAnother, @NonNull TextView tvOr, @NonNull View tvRetry,
      @NonNull TextView tvPgHeading, @NonNull ImageView selectedPgOption) {
    // Type 3. ivFailedPg and paymentFailRecyclerView are final, so they must still be assigned,
    // here as null.
    this.bindingType = 3;
    this.rootView = rootView;
    this.ivFailedPg = null;
    this.paymentFailRecyclerView = null;
    this.tvPgDescription = tvPgDescription;
    this.tvTryAnother = tvTryAnother;
    this.tvOr = tvOr;
    this.tvRetry = tvRetry;
    this.tvPgHeading = tvPgHeading;
    this.selectedPgOption = selectedPgOption;
    // nestedScrollView and pbLoading refer to the same objects as tvRetry and tvTryAnother, so
    // either name reaches the same view.
    this.nestedScrollView = tvRetry;
    this.pbLoading = tvTryAnother;
  }

  /** Inflates the product cart screen's layout (the screen binds its toolbar, coupon and payable parts on the same root). */
  @NonNull
  public static PaymentRetryDialogBinding inflateCart(@NonNull LayoutInflater inflater) {
    // No id is checked here: a missing one gives a null field instead of an exception. Each
    // generic findViewById result is cast to its parameter's type, so a view of another type
    // throws ClassCastException.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_product_cart, null, false);
    return new PaymentRetryDialogBinding(root, root.findViewById(R.id.tv_pg_description),
        root.findViewById(R.id.tv_try_another), root.findViewById(R.id.tv_or),
        root.findViewById(R.id.tv_retry), root.findViewById(R.id.tv_pg_heading),
        root.findViewById(R.id.selected_pg_option));
  }
}
