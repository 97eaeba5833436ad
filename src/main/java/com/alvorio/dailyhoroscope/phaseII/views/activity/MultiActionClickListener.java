/*
 * One click listener for four cases, chosen by type, with holder, owner and extra cast to what
 * that type expects. Type 0 checks and submits a review from the review dialog of ProductDetails.
 * Types 1 and 2 open the detail page for a combo or a transit report from a list row. Any other
 * type handles a highlighted item tapped in a YourTodayFragment dialog: it opens compatibility
 * profiles, calls the Google sign-in dialog, or buys the product.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.alvorio.dailyhoroscope.databinding.ActivityProductDetailsBinding;
import com.alvorio.dailyhoroscope.databinding.DialogAddReviewBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ComboReportAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PremiumTransitAdapter;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object holder;
    public final Object owner;
    public final Object extra;
    public final int type;

    /**
     * Argument order is type, holder, owner, extra; moving objects between the three slots makes
     * the casts in onClick fail.
     */
    public MultiActionClickListener(int type, Object holder, Object owner, Object extra) {
        this.type = type;
        this.holder = holder;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DialogAddReviewBinding binding = (DialogAddReviewBinding) holder;
                ProductDetails productDetails = (ProductDetails) owner;
                Dialog dialog = (Dialog) extra;
                ProductDetails.Companion companion = ProductDetails.Companion;
                TextInputEditText txtFeedback = (TextInputEditText) binding.txtfeedback;
                CharSequence feedbackText = txtFeedback.getText();
                RatingBar ratingBar = (RatingBar) binding.ratingBar;
                int rating = (int) ratingBar.getRating();
                // Feedback under 4 characters fails first: "ok" shows the error on the field,
                // while "good" passes on to the rating check.
                if (feedbackText.length() < 4) {
                    txtFeedback.setError(productDetails.getString(R.string.pls_add_your_feedback));
                    txtFeedback.requestFocus();
                } else if (rating == 0) {
                    ActivityProductDetailsBinding activityProductDetailsBinding = productDetails.rootBinding;
                    Snackbar.make(
                            activityProductDetailsBinding.btnPayment,
                            productDetails.getString(R.string.pls_add_your_review),
                            (int) 0).show();
                } else {
                    // The dialog is closed only when both checks pass; the thank-you Snackbar is
                    // shown before submitReview runs, so it appears whatever the submission's
                    // outcome.
                    dialog.dismiss();
                    ActivityProductDetailsBinding activityProductDetailsBinding2 = productDetails.rootBinding;
                    Snackbar.make(
                            activityProductDetailsBinding2.btnPayment,
                            productDetails.getString(R.string.thankyou_review),
                            (int) 0).show();
                    productDetails.getViewModel().submitReview(rating, productDetails.selectedUser, feedbackText.toString());
                }
                break;
            case 1:
                ComboReportAdapter.ComboViewHolder comboViewHolder = (ComboReportAdapter.ComboViewHolder) holder;
                ComboReportAdapter comboReportAdapter = (ComboReportAdapter) owner;
                ComboResponse comboResponse = (ComboResponse) extra;
                // -1 is RecyclerView's NO_POSITION, so taps on a row being removed or not yet laid
                // out are ignored.
                if (comboViewHolder.getAdapterPosition() != -1) {
                    comboReportAdapter.navigateToDetailPage(comboResponse);
                }
                break;
            case 2:
                PremiumTransitAdapter.ReportViewHolder reportViewHolder = (PremiumTransitAdapter.ReportViewHolder) holder;
                PremiumTransitAdapter premiumTransitAdapter = (PremiumTransitAdapter) owner;
                ReportResponse reportResponse = (ReportResponse) extra;
                // Same guard as the combo branch, for transit rows.
                if (reportViewHolder.getAdapterPosition() != -1) {
                    premiumTransitAdapter.navigateToDetailPage(reportResponse);
                }
                break;
            default:
                YourTodayFragment yourTodayFragment = (YourTodayFragment) holder;
                String str = (String) owner;
                Dialog dialog2 = (Dialog) extra;
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                yourTodayFragment.getClass();
                try {
                    // Order matters: the exact code "SM" always opens the profile chooser, even
                    // when the next check would pass.
                    if (str.equals("SM")) {
                        yourTodayFragment.startActivity(new Intent(yourTodayFragment.getContext(), ChooseCompatabilityProfileActivity.class));
                    } else if (FirebaseAuth.getInstance().f != null && FirebaseAuth.getInstance().f.E0()) {
                        StaticMethods.dialogSignInGoogle(yourTodayFragment.appContext, yourTodayFragment.anonymousLoginHandler, "TodayContentHighlight");
                    } else {
                        yourTodayFragment.buyHighlightedProduct(str, yourTodayFragment.lastResponse);
                    }
                    // The dialog is dismissed only if no exception came first; a null str or a
                    // failing call leaves it open, with the stack trace printed.
                    dialog2.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
