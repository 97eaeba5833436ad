/*
 * Handles a click in one of two dialogs, chosen by type: 0 validates and submits a product review
 * from the add-review dialog, and any other type opens the product details screen for a SKU from
 * the today fragment. first and second hold the objects each branch needs and are cast inside it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.alvorio.dailyhoroscope.databinding.ActivityProductDetailsBinding;
import com.alvorio.dailyhoroscope.databinding.DialogAddReviewBinding;
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

public final class ReviewOrReportClickListener implements View.OnClickListener {
   public final Object first;
   public final Dialog dialog;
   public final Object second;
   public final int type;

   public ReviewOrReportClickListener(Object first, Object second, Dialog dialog, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Dialog dialog = this.dialog;
      Object second = this.second;
      Object first = this.first;
      switch(type) {
      case 0:
         DialogAddReviewBinding dialogBinding = (DialogAddReviewBinding)first;
         ComboProductDetails details = (ComboProductDetails)second;
         TextInputEditText reviewInput = (TextInputEditText)dialogBinding.txtfeedback;
         CharSequence message = reviewInput.getText();
         // The cast truncates toward zero, so 2.5 stars submits 2, and a half-star rating counts
         // as 0 and is rejected.
         int rating = (int)((RatingBar)dialogBinding.ratingBar).getRating();
         // Feedback is checked before rating, so when both are invalid only the field error shows;
         // "abc" is rejected and "abcd" passes.
         if(message.length() < 4) {
            reviewInput.setError(details.getString(R.string.pls_add_your_feedback));
            reviewInput.requestFocus();
         } else if(rating == 0) {
            ActivityProductDetailsBinding binding = details.rootBinding;
            if(binding == null) {
               binding = null;
            }

            Snackbar.make(binding.btnPayment, details.getString(R.string.pls_add_your_review), 0).show();
         } else {
            // On success the dialog closes before the thank-you Snackbar, and the review is then
            // submitted with the truncated rating, the user and the message text.
            dialog.dismiss();
            ActivityProductDetailsBinding binding = details.rootBinding;
            if(binding == null) {
               binding = null;
            }

            Snackbar.make(binding.btnPayment, details.getString(R.string.thankyou_review), 0).show();
            details.getViewModel().submitReview(rating, details.user, message.toString());
         }
         break;
      default:
         YourTodayFragment fragment = (YourTodayFragment)first;
         String sku = (String)second;
         try {
            // source, sku and screen_name are set as extras, with the SKU in both sku and
            // screen_name; the dialog closes only if startActivity does not throw, and otherwise
            // the stack trace is printed and the dialog stays open.
            Intent intent = new Intent(fragment.context, ProductDetails.class);
            intent.putExtra("source", "free_report_buy");
            intent.putExtra("sku", sku);
            intent.putExtra("screen_name", sku);
            fragment.startActivity(intent);
            dialog.dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
