/*
 * Serves several unrelated screens with one click listener: the action code chosen at construction
 * picks the behaviour, and target and payload are cast to the types that branch expects. A caller
 * must pair each code with the matching target and payload types, or the click fails with a
 * ClassCastException; codes 0 to 6 each have their own branch and every other value falls to the
 * coupon branch.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.PaymentFormBinding;
import com.alvorio.dailyhoroscope.databinding.PaymentRetryDialogBinding;
import com.alvorio.dailyhoroscope.databinding.TestimonialVideoDialogBinding;
import com.alvorio.dailyhoroscope.phaseII.model.Coupon;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CouponAdapter;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; selects the branch in onClick.
     */
    public final int action;
    /**
     * Untyped so one class can carry an Activity, a binding or a view holder; each branch casts
     * target and payload itself.
     */
    public final Object target;
    public final Object payload;

    public ClickActionListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The context must be an Activity, because startGoogleSignIn casts it to launch
                // sign-in; the dialog is dismissed only after sign-in has been started.
                Context context = (Context) this.target;
                Dialog dialog = (Dialog) this.payload;
                GoogleSignInHelper.startGoogleSignIn(context);
                dialog.dismiss();
                return;
            case 1:
                CartActivity cartActivity = (CartActivity) this.target;
                String productSku = (String) this.payload;
                CartActivity.Companion cartCompanion = CartActivity.COMPANION;
                // The cart activity is passed both as context and as listener, with its parent
                // layout, the payload string, an empty string, true and the literal "buy_now".
                new AddtoCartListener().AddtoCartListener(cartActivity, cartActivity, cartActivity.binding.parentLayout, productSku, "", true, "buy_now");
                return;
            case 2:
                CartActivity cartActivity2 = (CartActivity) this.target;
                PaymentRetryDialogBinding bindingobj = (PaymentRetryDialogBinding) this.payload;
                // Retries payment with the activity's current paymentMethod and the heading text
                // of the retry dialog, then closes paymentDialog if it exists.
                cartActivity2.onPaymentSelected(cartActivity2.paymentMethod, bindingobj.tvPgHeading.getText().toString());
                AppCompatDialog cartDialog = cartActivity2.paymentDialog;
                if (cartDialog != null) {
                    cartDialog.dismiss();
                    return;
                }
                return;
            case 3:
                PaymentFormBinding paymentformbindingobj = (PaymentFormBinding) this.target;
                CheckoutActivity checkoutActivity = (CheckoutActivity) this.payload;
                CheckoutActivity.Companion instanceHolder = CheckoutActivity.Companion;
                // The preference mirrors the checkbox state at the moment of the click, so each
                // click overwrites the earlier value.
                if (paymentformbindingobj.checkBox.isChecked()) {
                    SharedPreferenceMethods.setBoolean(checkoutActivity, "is_whatsapp_permission_enabled", true);
                    return;
                }
                SharedPreferenceMethods.setBoolean(checkoutActivity, "is_whatsapp_permission_enabled", false);
                return;
            case 4:
                CheckoutActivity checkoutActivity2 = (CheckoutActivity) this.target;
                PaymentRetryDialogBinding bindingobj2 = (PaymentRetryDialogBinding) this.payload;
                checkoutActivity2.onPaymentSelected(checkoutActivity2.paymentMethod, bindingobj2.tvPgHeading.getText().toString());
                AppCompatDialog checkoutDialog = checkoutActivity2.paymentDialog;
                if (checkoutDialog != null) {
                    checkoutDialog.dismiss();
                    return;
                }
                return;
            case 5:
                ChooseCompatabilityProfileActivity chooseCompatabilityProfileActivity = (ChooseCompatabilityProfileActivity) this.target;
                String profileName = (String) this.payload;
                chooseCompatabilityProfileActivity.bottomSheet.dismiss();
                chooseCompatabilityProfileActivity.addProfile(profileName);
                return;
            case 6:
                TestimonialVideoDialogBinding testimonialVideoDialogBinding = (TestimonialVideoDialogBinding) this.target;
                Dialog dialog2 = (Dialog) this.payload;
                ComboProductDetails.Companion companion = ComboProductDetails.Companion;
                ((YouTubePlayerView) testimonialVideoDialogBinding.testimonialVideo).release();
                dialog2.dismiss();
                return;
            default:
                CouponAdapter.CouponViewHolder couponViewHolder = (CouponAdapter.CouponViewHolder) this.target;
                Coupon coupon = (Coupon) this.payload;
                // A position of -1 is RecyclerView's NO_POSITION, meaning the holder no longer
                // shows an item, so the click is ignored; otherwise the item view's context must
                // implement CouponListener.
                if (couponViewHolder.getAdapterPosition() != -1) {
                    ((CouponAdapter.CouponListener) couponViewHolder.itemView.getContext()).onCouponSelected(coupon);
                    return;
                }
                return;
        }
    }
}
