/*
 * Builds the checkout options screen. onCreateView inflates the layout, stores its views in public
 * fields, makes the quick-options list scroll horizontally and the other-options list scroll
 * vertically, and hides the outer options layout. It then takes the activity-scoped
 * AmountViewModel and attaches four observers to its LiveData, so later view updates reach this
 * screen through those observers. A tap on the View All text reads the saved options the view
 * model currently holds and asks the view model to load a SavedCardsFragment built from them. The
 * tap depends on onCreateView having stored the view model first; until then the fragment is built
 * but never loaded.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.PaymentMode;
import com.payu.ui.ResourceIds;
import com.payu.ui.ResourceLayouts;
import com.payu.ui.model.models.SavedOptionsState;
import com.payu.ui.viewmodel.AmountViewModel;

import java.util.ArrayList;

public final class CheckoutOptionsFragment extends Fragment implements View.OnClickListener {
    /**
     * Obtained through ViewModelProvider with the activity as owner, so every fragment of the same
     * activity gets the same instance. It is null until onCreateView runs with an attached
     * activity.
     */
    public AmountViewModel amountViewModel;
    /**
     * These view fields are filled by findViewById in onCreateView. Each one stays null if the
     * layout lacks that id, so code here checks for null before using it.
     */
    public LinearLayout quickOptionsLayout;
    public LinearLayout otherOptionsLayout;
    public RelativeLayout unlockSavedOptionsLayout;
    public RecyclerView quickOptionsRecyclerView;
    public RecyclerView otherOptionsRecyclerView;
    public RelativeLayout checkoutOptionsLayout;
    public TextView viewAllText;
    public TextView siSummaryTitle;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num;
        LiveData liveData;
        SavedOptionsState value;
        // A null view is tolerated: num stays null, the id test below fails and the click does
        // nothing.
        if (view == null) {
            num = null;
        } else {
            num = Integer.valueOf(view.getId());
        }
        int viewAllId = ResourceIds.tvViewAll;
        if (num != null && num.intValue() == viewAllId) {
            // The d.i call runs only while the fragment has an activity that is neither destroyed
            // nor finishing. The getActivity null test comes first because requireActivity throws
            // when the fragment is detached.
            if (!(getActivity() == null || requireActivity().isDestroyed() || requireActivity().isFinishing())) {
                com.google.android.play.core.appupdate.d.i(requireActivity().getApplicationContext(), "View All", "Quick Options", false);
            }
            AmountViewModel amountViewModel2 = this.amountViewModel;
            ArrayList<PaymentMode> cardsList = null;
            // Any null link in this chain leaves cardsList null, and that null is still put into
            // the bundle.
            if (amountViewModel2 != null && (liveData = amountViewModel2.savedOptionsState) != null && (value = (SavedOptionsState) liveData.getValue()) != null) {
                cardsList = value.paymentOptions;
            }
            Fragment savedCardsFragment = new SavedCardsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PayUSavedCards", cardsList);
            bundle.putBoolean("should_hide_add_card", true);
            bundle.putString("initiated_from", "viewAll");
            savedCardsFragment.setArguments(bundle);
            AmountViewModel amountViewModel3 = this.amountViewModel;
            // With no view model the new fragment is built but never shown.
            if (amountViewModel3 != null) {
                amountViewModel3.loadFragment(savedCardsFragment, null);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // attachToRoot is false, so the container only supplies layout params and the fragment
            // system adds the view itself.
            View inflate = layoutInflater.inflate(ResourceLayouts.checkout_payment_options, viewGroup, false);
            NestedScrollView nestedScrollView = (NestedScrollView) inflate.findViewById(ResourceIds.svCheckoutOptions);
            this.quickOptionsLayout = (LinearLayout) inflate.findViewById(ResourceIds.ll_quick_options);
            this.otherOptionsLayout = (LinearLayout) inflate.findViewById(ResourceIds.ll_other_options);
            this.unlockSavedOptionsLayout = (RelativeLayout) inflate.findViewById(ResourceIds.rlUnlockSavedOptions);
            RecyclerView recyclerView = (RecyclerView) inflate.findViewById(ResourceIds.rv_quick_options);
            this.quickOptionsRecyclerView = recyclerView;
            if (recyclerView != null) {
                // Orientation 0 is horizontal, so quick options scroll sideways; the other-options
                // manager below uses the default vertical orientation.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            }
            RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(ResourceIds.rv_other_options);
            this.otherOptionsRecyclerView = recyclerView2;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            this.checkoutOptionsLayout = (RelativeLayout) inflate.findViewById(ResourceIds.rlCheckoutOptions);
            TextView textView = (TextView) inflate.findViewById(ResourceIds.tvViewAll);
            this.viewAllText = textView;
            if (textView != null) {
                // The fragment is the listener, and onClick acts only on this view's id.
                textView.setOnClickListener(this);
            }
            RelativeLayout relativeLayout = this.checkoutOptionsLayout;
            if (relativeLayout != null) {
                // 8 is GONE, so the options layout starts hidden and takes no space.
                relativeLayout.setVisibility(8);
            }
            this.siSummaryTitle = (TextView) inflate.findViewById(ResourceIds.tv_si_summary_title);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AmountViewModel amountViewModel = new ViewModelProvider(activity).get(AmountViewModel.class);
                if (amountViewModel != null) {
                    this.amountViewModel = amountViewModel;
                    LiveData liveData = amountViewModel.savedOptionsState;
                    if (liveData != null) {
                        // getViewLifecycleOwner ties each observer to this view's lifetime. The
                        // observers are removed when the view is destroyed, so a new onCreateView
                        // adds a fresh set without duplicates.
                        liveData.observe(getViewLifecycleOwner(), new CheckoutOptionsObserver(this, 0));
                    }
                    AmountViewModel amountViewModel2 = this.amountViewModel;
                    if (amountViewModel2 != null) {
                        LiveData liveData2 = amountViewModel2.checkoutOptionsUpdate;
                        if (liveData2 != null) {
                            liveData2.observe(getViewLifecycleOwner(), new CheckoutOptionsObserver(this, 1));
                        }
                    }
                    AmountViewModel amountViewModel3 = this.amountViewModel;
                    if (amountViewModel3 != null) {
                        LiveData liveData3 = amountViewModel3.unlockOptionsUpdate;
                        if (liveData3 != null) {
                            liveData3.observe(getViewLifecycleOwner(), new CheckoutOptionsObserver(this, 2));
                        }
                    }
                    AmountViewModel amountViewModel4 = this.amountViewModel;
                    if (amountViewModel4 != null) {
                        LiveData liveData4 = amountViewModel4.optionsStateUpdate;
                        if (liveData4 != null) {
                            liveData4.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 6));
                        }
                    }
                    return inflate;
                }
                throw new Exception("Invalid Activity");
            }
            // Reached when the fragment has no activity. The checked Exception passes through
            // sneakyThrow, so the caller receives it unchanged rather than wrapped.
            throw new Exception("Invalid Activity");
        } catch (Throwable throwable) {
            // Failures from inflation, casts or the throws above all propagate as they are. The
            // throw keyword here only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable leaves
        // as it is. The RuntimeException return type exists only so that callers can write throw
        // before the call.
        throw (T) thrown;
    }
}
