/*
 * Routes a LiveData value to one screen update chosen by kind. Kinds 0 to 2 cast the fragment to
 * CheckoutOptionsFragment, and every other kind casts it to CardDetailsFragment, so the fragment's
 * type must match the kind. Each branch writes only to views that are non-null.
 */
package com.payu.ui.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.ResourceIds;
import com.payu.ui.ResourceStrings;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.adapters.PaymentModeAdapter;
import com.payu.ui.model.adapters.SavedOptionsAdapter;
import com.payu.ui.model.models.SavedOptionsState;

import java.util.ArrayList;

public final class FragmentObserver2 implements Observer {

    /**
     * 0 handles saved options state, 1 the list of other options, 2 the summary title text, and
     * any other value the card details text.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentObserver2(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {

            case 0:
                // A null state or empty payment-mode list skips to the end of this case, which
                // hides both the quick options layout and the unlock row.
                SavedOptionsState savedOptionsState = (SavedOptionsState) obj;

                if (savedOptionsState != null && savedOptionsState.paymentModes != null && !savedOptionsState.paymentModes.isEmpty()) {
                    // Locked state shows the unlock row instead of the saved modes: a lock icon,
                    // the unlock label, and the user's phone, with View All and the offer text
                    // hidden.
                    if (savedOptionsState.isLocked) {
                        CheckoutOptionsFragment checkoutOptionsFragment = (CheckoutOptionsFragment) fragment;

                        if (checkoutOptionsFragment.unlockSavedLayout != null)
                            checkoutOptionsFragment.unlockSavedLayout.setVisibility(View.VISIBLE);
                        if (checkoutOptionsFragment.viewAllView != null)
                            checkoutOptionsFragment.viewAllView.setVisibility(View.GONE);

                        if (checkoutOptionsFragment.unlockSavedLayout != null)
                            checkoutOptionsFragment.unlockSavedLayout.setBackgroundColor(ContextCompat.getColor(checkoutOptionsFragment.requireContext(), ColorRes.payu_color_ffffff));

                        if (checkoutOptionsFragment.unlockSavedLayout != null) {
                            ImageView tvIcon = checkoutOptionsFragment.unlockSavedLayout.findViewById(ResourceIds.ivPaymentOptionIcon);
                            if (tvIcon != null) {
                                Context context = checkoutOptionsFragment.getContext();
                                tvIcon.setImageDrawable(context == null ? null : context.getDrawable(DrawableRes.payu_lock));
                            }
                        }

                        if (checkoutOptionsFragment.unlockSavedLayout != null) {
                            TextView tvName = checkoutOptionsFragment.unlockSavedLayout.findViewById(ResourceIds.tvPaymentOptionName);
                            if (tvName != null) {
                                Context context = checkoutOptionsFragment.getContext();
                                tvName.setText(context == null ? null : context.getString(ResourceStrings.payu_unlock_saved_options));
                            }
                        }

                        if (checkoutOptionsFragment.unlockSavedLayout != null) {
                            TextView tvDetails = checkoutOptionsFragment.unlockSavedLayout.findViewById(ResourceIds.tvPaymentOptionDetails);
                            if (tvDetails != null) {
                                Context context = checkoutOptionsFragment.getContext();
                                // The phone comes from the SDK's payment params. It is null when
                                // the API layer or the params are missing, and is then formatted
                                // into the of_user string as null.
                                tvDetails.setText(context == null ? null : context.getString(ResourceStrings.of_user, SdkUiInitializer.INSTANCE.getApiLayer() == null || SdkUiInitializer.INSTANCE.getApiLayer().getPayUPaymentParams() == null ? null : SdkUiInitializer.INSTANCE.getApiLayer().getPayUPaymentParams().getPhone()));
                            }
                        }

                        if (checkoutOptionsFragment.unlockSavedLayout != null) {
                            TextView tvOfferText = checkoutOptionsFragment.unlockSavedLayout.findViewById(ResourceIds.tvOfferText);
                            if (tvOfferText != null) {
                                tvOfferText.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Unlocked state hides the unlock row and shows the quick options list.
                    CheckoutOptionsFragment checkoutOptionsFragment2 = (CheckoutOptionsFragment) fragment;
                    if (checkoutOptionsFragment2.unlockSavedLayout != null)
                        checkoutOptionsFragment2.unlockSavedLayout.setVisibility(View.GONE);
                    if (checkoutOptionsFragment2.quickOptionsList != null)
                        checkoutOptionsFragment2.quickOptionsList.setVisibility(View.VISIBLE);
                    // The size is never null here because paymentModes was checked at the start of
                    // this case, so the unboxing below is safe.
                    Integer size = savedOptionsState.paymentModes == null ? null : savedOptionsState.paymentModes.size();
                    ArrayList paymentModes;
                    // More than three modes, for example 4, shows View All and feeds the adapter
                    // the list from n.V0 with 3. Three or fewer hides View All and uses the list
                    // unchanged.
                    if (size > 3) {
                        if (checkoutOptionsFragment2.viewAllView != null)
                            checkoutOptionsFragment2.viewAllView.setVisibility(View.VISIBLE);
                        paymentModes = (ArrayList) kotlin.collections.n.V0(savedOptionsState.paymentModes, 3);
                    } else {
                        if (checkoutOptionsFragment2.viewAllView != null)
                            checkoutOptionsFragment2.viewAllView.setVisibility(View.GONE);
                        paymentModes = savedOptionsState.paymentModes;
                    }
                    if (checkoutOptionsFragment2.quickOptionsList != null)
                        checkoutOptionsFragment2.quickOptionsList.setAdapter(new PaymentModeAdapter(checkoutOptionsFragment2.getContext(), checkoutOptionsFragment2.viewModel, paymentModes));
                    return;
                }
                CheckoutOptionsFragment checkoutOptionsFragment3 = (CheckoutOptionsFragment) fragment;
                if (checkoutOptionsFragment3.quickOptionsLayout != null)
                    checkoutOptionsFragment3.quickOptionsLayout.setVisibility(View.GONE);
                if (checkoutOptionsFragment3.unlockSavedLayout != null)
                    checkoutOptionsFragment3.unlockSavedLayout.setVisibility(View.GONE);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) obj;
                // A null list hides other options and closes the activity. An empty list still
                // reaches the adapter below.
                if (arrayList == null) {
                    CheckoutOptionsFragment checkoutOptionsFragment4 = (CheckoutOptionsFragment) fragment;
                    if (checkoutOptionsFragment4.otherOptionsLayout != null)
                        checkoutOptionsFragment4.otherOptionsLayout.setVisibility(View.GONE);

                    // getActivity is checked first because requireActivity throws when the
                    // fragment has no activity.
                    if (checkoutOptionsFragment4.getActivity() != null && !checkoutOptionsFragment4.requireActivity().isFinishing() && !checkoutOptionsFragment4.requireActivity().isDestroyed()) {
                        Activity activity = checkoutOptionsFragment4.getActivity();
                        if (activity != null)
                            activity.finish();
                        return;
                    }
                    return;
                }

                CheckoutOptionsFragment checkoutOptionsFragment5 = (CheckoutOptionsFragment) fragment;
                if (checkoutOptionsFragment5.checkoutOptionsLayout != null) {
                    checkoutOptionsFragment5.checkoutOptionsLayout.setVisibility(View.VISIBLE);
                }
                if (checkoutOptionsFragment5.otherOptionsList != null)
                    checkoutOptionsFragment5.otherOptionsList.setAdapter(new SavedOptionsAdapter(checkoutOptionsFragment5.viewModel, arrayList));
                return;
            case 2:
                // The title view is first made visible and then given the text, which may be null.
                String summaryTitle = (String) obj;
                CheckoutOptionsFragment checkoutOptionsFragment6 = (CheckoutOptionsFragment) fragment;
                if (checkoutOptionsFragment6.siSummaryTitle != null) {
                    checkoutOptionsFragment6.siSummaryTitle.setVisibility(View.VISIBLE);
                }
                if (checkoutOptionsFragment6.siSummaryTitle != null) {
                    checkoutOptionsFragment6.siSummaryTitle.setText(summaryTitle);
                    return;
                }

                return;
            default:
                // Any kind other than 0, 1 or 2 lands here, which requires a CardDetailsFragment.
                String cardDetails = (String) obj;

                TextView cardDetailsTv = ((CardDetailsFragment) fragment).cardDetailsText;
                if (cardDetailsTv != null) {
                    cardDetailsTv.setText(cardDetails);
                    return;
                }
                return;
        }
    }
}
