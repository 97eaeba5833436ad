/*
 * View binding for a reward and coupon layout with four card buttons, two close icons and three
 * texts. bind looks up nine children of the root by ID in a fixed order and stores every one in
 * the matching final field. It throws NullPointerException naming the first ID that is not found;
 * the constructor itself accepts any references without checking.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;

public final class RewardCouponBinding {

    /**
     * Typed as View, yet always the ConstraintLayout passed to the constructor.
     */
    public final View rootView;

    /**
     * The four CardView fields come from btn_apply_cashback, btn_apply_coupon, btn_cashback_points
     * and btn_coupon_points; each must be a CardView or bind fails its cast.
     */
    public final CardView btnApplyCashback;

    public final CardView btnApplyCoupon;

    public final CardView btnCashbackPoints;

    public final CardView btnCouponPoints;

    /**
     * From img_coupon_close; imgRewardClose comes from img_reward_close.
     */
    public final ImageView imgCouponClose;

    public final ImageView imgRewardClose;

    /**
     * The three texts come from txt_apply_points, txt_coupon and txt_redeemed.
     */
    public final TextView txtApplyPoints;

    public final TextView txtCoupon;

    public final TextView txtRedeemed;

    public RewardCouponBinding(ConstraintLayout rootView, CardView btnApplyCashback, CardView btnApplyCoupon, CardView btnCashbackPoints, CardView btnCouponPoints, ImageView imgCouponClose, ImageView imgRewardClose, TextView txtApplyPoints, TextView txtCoupon, TextView txtRedeemed) {
        this.rootView = rootView;
        this.btnApplyCashback = btnApplyCashback;
        this.btnApplyCoupon = btnApplyCoupon;
        this.btnCashbackPoints = btnCashbackPoints;
        this.btnCouponPoints = btnCouponPoints;
        this.imgCouponClose = imgCouponClose;
        this.imgRewardClose = imgRewardClose;
        this.txtApplyPoints = txtApplyPoints;
        this.txtCoupon = txtCoupon;
        this.txtRedeemed = txtRedeemed;
    }

    public static RewardCouponBinding bind(ConstraintLayout rootView) {
        // i is set to each ID before its lookup, so after a null result it still names the missing
        // view for the message.
        int i = R.id.btn_apply_cashback;
        // A view of another class under this ID fails the cast with ClassCastException before the
        // null test is reached.
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_apply_cashback);
        if (cardView != null) {
            i = R.id.btn_apply_coupon;
            CardView cardView2 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_apply_coupon);
            if (cardView2 != null) {
                i = R.id.btn_cashback_points;
                CardView cardView3 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_cashback_points);
                if (cardView3 != null) {
                    i = R.id.btn_coupon_points;
                    CardView cardView4 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_coupon_points);
                    if (cardView4 != null) {
                        i = R.id.img_coupon_close;
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_coupon_close);
                        if (imageView != null) {
                            i = R.id.img_reward_close;
                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_reward_close);
                            if (imageView2 != null) {
                                i = R.id.txt_apply_points;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_apply_points);
                                if (textView != null) {
                                    i = R.id.txt_coupon;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_coupon);
                                    if (textView2 != null) {
                                        i = R.id.txt_redeemed;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_redeemed);
                                        if (textView3 != null) {
                                            // Unlike ProductDetailBinding, nothing found is
                                            // dropped: all nine views go to fields, in lookup
                                            // order.
                                            return new RewardCouponBinding(rootView, cardView, cardView2, cardView3, cardView4, imageView, imageView2, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if txt_coupon is absent, the seven lookups before it pass, i holds
        // R.id.txt_coupon, and the message ends with id/txt_coupon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
