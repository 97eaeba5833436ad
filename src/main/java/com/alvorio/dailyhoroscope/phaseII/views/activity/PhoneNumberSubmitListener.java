/*
 * Click handler for the phone-number form shown in a bottom sheet at checkout. It trims and checks
 * the typed number, showing an error in termsText when the number is blank or short. On success it
 * saves the number, closes the sheet, starts payment with the gateway and option captured at
 * construction, and logs a tracking event off the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.PaymentFormBinding;
import com.alvorio.horoscope.bengali.R;

public final class PhoneNumberSubmitListener implements View.OnClickListener {
   public final PaymentFormBinding binding;
   public final CheckoutActivity activity;
   public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
   public final String paymentGateway;
   public final String paymentOption;

   public PhoneNumberSubmitListener(PaymentFormBinding binding, CheckoutActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, String paymentGateway, String paymentOption) {
      this.binding = binding;
      this.activity = activity;
      this.dialog = dialog;
      this.paymentGateway = paymentGateway;
      this.paymentOption = paymentOption;
   }

   @Override
   public void onClick(View it) {
      CheckoutActivity.Companion holder = CheckoutActivity.Companion;
      PaymentFormBinding paymentFormBinding = this.binding;
      // Trimming first means surrounding spaces count neither toward the length nor as content.
      CharSequence mobile = kotlin.text.StringsKt.trim(paymentFormBinding.inputField.getText());
      if (!kotlin.text.StringsKt.isBlank(mobile.toString()) && mobile.toString().length() != 0) {
         // Length is the only check here: '98765' has 5 characters and shows mobile_err, while '
         // 9876543210 ' trims to 10 and passes.
         if (mobile.length() < 10) {
            TextView termsText = paymentFormBinding.termsText;
            termsText.setVisibility(View.VISIBLE);
            termsText.setText(this.activity.getString(R.string.mobile_err));
         } else {
            TextView termsText = paymentFormBinding.termsText;
            termsText.setVisibility(View.GONE);
            // Saved under phoneNumber before the sheet closes and payment starts.
            SharedPreferenceMethods.setToSharedPreference(this.activity, "phoneNumber", mobile.toString());
            this.dialog.dismiss();
            this.activity.startPaymentFlow(this.paymentGateway, this.paymentOption);
            // Runs on the IO dispatcher in the activity's lifecycle scope, so it doesn't hold up
            // the tap and is tied to a scope that is cancelled when the activity is destroyed.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { new ContinuePhoneTracker(this.activity).track(); return kotlin.Unit.INSTANCE; });
         }
      } else {
         TextView termsText = paymentFormBinding.termsText;
         termsText.setVisibility(View.VISIBLE);
         termsText.setText(this.activity.getString(R.string.mobile_error));
      }
   }
}
