/*
 * Binds the payment summary block: a reward section, a recycler of line totals, sub-total, reward
 * and coupon rows each with a close icon, tax and total texts, the saved amount, and the checkout
 * row with its proceed button. inflate merges the layout into a given parent and binds against
 * that parent, so getRoot returns that parent. bind checks twenty ids in field order and throws on
 * the first missing one. All fields are final and non-null once constructed, so callers reach
 * these views through the binding without looking them up again.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/payable.xml. */
public final class PayableBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container, because the layout is merged into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final RecyclerView totalRecyclerView;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View viewSubTotal;

  @NonNull
  public final LinearLayout layoutSubTotal;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final LinearLayout layoutRewardTotal;

  @NonNull
  public final LinearLayout redeemContainer;

  @NonNull
  public final TextView txtRewardAmount;

  @NonNull
  public final ImageView imgRedeemPointsClose;

  @NonNull
  public final LinearLayout layoutCouponTotal;

  @NonNull
  public final LinearLayout pointsContainer;

  @NonNull
  public final TextView txtCouponPrice;

  @NonNull
  public final ImageView imgCouponDiscountClose;

  @NonNull
  public final TextView txtGst;

  @NonNull
  public final TextView txtGstTotal;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtSavedPrice;

  @NonNull
  public final LinearLayout checkoutContainer;

  @NonNull
  public final TextView txtPayable;

  @NonNull
  public final Button btnProceed;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private PayableBinding(@NonNull View rootView, @NonNull LinearLayout rewardLayout, @NonNull RecyclerView totalRecyclerView, @NonNull View viewSubTotal, @NonNull LinearLayout layoutSubTotal, @NonNull TextView txtSubTotal, @NonNull LinearLayout layoutRewardTotal, @NonNull LinearLayout redeemContainer, @NonNull TextView txtRewardAmount, @NonNull ImageView imgRedeemPointsClose, @NonNull LinearLayout layoutCouponTotal, @NonNull LinearLayout pointsContainer, @NonNull TextView txtCouponPrice, @NonNull ImageView imgCouponDiscountClose, @NonNull TextView txtGst, @NonNull TextView txtGstTotal, @NonNull TextView txtTotal, @NonNull TextView txtSavedPrice, @NonNull LinearLayout checkoutContainer, @NonNull TextView txtPayable, @NonNull Button btnProceed) {
    this.rootView = rootView;
    this.rewardLayout = rewardLayout;
    this.totalRecyclerView = totalRecyclerView;
    this.viewSubTotal = viewSubTotal;
    this.layoutSubTotal = layoutSubTotal;
    this.txtSubTotal = txtSubTotal;
    this.layoutRewardTotal = layoutRewardTotal;
    this.redeemContainer = redeemContainer;
    this.txtRewardAmount = txtRewardAmount;
    this.imgRedeemPointsClose = imgRedeemPointsClose;
    this.layoutCouponTotal = layoutCouponTotal;
    this.pointsContainer = pointsContainer;
    this.txtCouponPrice = txtCouponPrice;
    this.imgCouponDiscountClose = imgCouponDiscountClose;
    this.txtGst = txtGst;
    this.txtGstTotal = txtGstTotal;
    this.txtTotal = txtTotal;
    this.txtSavedPrice = txtSavedPrice;
    this.checkoutContainer = checkoutContainer;
    this.txtPayable = txtPayable;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayableBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent and returns parent, so its result is ignored and
    // bind works on parent directly.
    inflater.inflate(R.layout.payable, parent);
    return bind(parent);
  }

  @NonNull
  public static PayableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, so a layout missing several views reports the earliest in
      // this list. For example, if both txt_gst and btn_proceed are gone, the message names
      // txt_gst.
      id = R.id.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }
      id = R.id.total_recycler_view;
      RecyclerView totalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (totalRecyclerView == null) {
        break missingId;
      }
      // view_sub_total is checked as a bare View, so a view of any type with that id passes.
      id = R.id.view_sub_total;
      View viewSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (viewSubTotal == null) {
        break missingId;
      }
      id = R.id.layout_sub_total;
      LinearLayout layoutSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTotal == null) {
        break missingId;
      }
      id = R.id.txt_sub_total;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }
      id = R.id.layout_reward_total;
      LinearLayout layoutRewardTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardTotal == null) {
        break missingId;
      }
      id = R.id.redeem_container;
      LinearLayout redeemContainer = ViewBindings.findChildViewById(rootView, id);
      if (redeemContainer == null) {
        break missingId;
      }
      id = R.id.txt_reward_amount;
      TextView txtRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardAmount == null) {
        break missingId;
      }
      id = R.id.img_redeem_points_close;
      ImageView imgRedeemPointsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgRedeemPointsClose == null) {
        break missingId;
      }
      id = R.id.layout_coupon_total;
      LinearLayout layoutCouponTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponTotal == null) {
        break missingId;
      }
      id = R.id.points_container;
      LinearLayout pointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointsContainer == null) {
        break missingId;
      }
      id = R.id.txt_coupon_price;
      TextView txtCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPrice == null) {
        break missingId;
      }
      id = R.id.img_coupon_discount_close;
      ImageView imgCouponDiscountClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponDiscountClose == null) {
        break missingId;
      }
      id = R.id.txt_gst;
      TextView txtGst = ViewBindings.findChildViewById(rootView, id);
      if (txtGst == null) {
        break missingId;
      }
      id = R.id.txt_gst_total;
      TextView txtGstTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGstTotal == null) {
        break missingId;
      }
      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }
      id = R.id.txt_saved_price;
      TextView txtSavedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSavedPrice == null) {
        break missingId;
      }
      id = R.id.checkout_container;
      LinearLayout checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }
      id = R.id.txt_payable;
      TextView txtPayable = ViewBindings.findChildViewById(rootView, id);
      if (txtPayable == null) {
        break missingId;
      }
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }
      // All twenty lookups succeeded, so the constructor receives twenty-one non-null references,
      // counting the root.
      return new PayableBinding(rootView, rewardLayout, totalRecyclerView, viewSubTotal, layoutSubTotal, txtSubTotal, layoutRewardTotal, redeemContainer, txtRewardAmount, imgRedeemPointsClose, layoutCouponTotal, pointsContainer, txtCouponPrice, imgCouponDiscountClose, txtGst, txtGstTotal, txtTotal, txtSavedPrice, checkoutContainer, txtPayable, btnProceed);
    }
    // id is the first id that was not found under rootView; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
