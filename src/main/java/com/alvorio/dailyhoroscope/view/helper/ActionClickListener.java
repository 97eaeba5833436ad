/*
 * Routes one click either to the cart dialog handler or to the subscription plan flow. Four
 * untyped slots carry the objects, and their types depend on actionType. onClick casts each slot
 * to the type its branch needs, so the caller's setup decides which casts succeed.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.subscription.SubscriptionAdapter;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionMode;

import org.json.JSONObject;

// actionType 0 handles the add-to-cart dialog button, any other value a subscription plan button
public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;

    public final Object receiver;

    public final Object detail;

    public final Object item;

    public final Object container;

    /**
     * Arguments come in the order receiver, detail, item, container, actionType. Each object's
     * runtime type must match the casts in onClick for the chosen actionType, or the click fails
     * with ClassCastException.
     */
    public ActionClickListener(Object receiver, Object detail, Object item, Object container, int actionType) {
        this.actionType = actionType;
        this.receiver = receiver;
        this.detail = detail;
        this.item = item;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionType;
        Object responseObject = this.container;
        Object alertDialog = this.item;
        Object checkoutItemButton = this.detail;
        Object addtoCartListener = this.receiver;
        // In the non-zero branch, item is the plan's SubscriptionMode, container is the adapter
        // and receiver is the plan's view holder. detail is a View, used only for its Context.
        if (id != 0) {
            SubscriptionMode subscriptionMode = (SubscriptionMode) alertDialog;
            SubscriptionAdapter subscriptionAdapter = (SubscriptionAdapter)  responseObject;
            SubscriptionAdapter.PlanViewHolder holder = (SubscriptionAdapter.PlanViewHolder) addtoCartListener;
            View productFrame = (View) checkoutItemButton;
            TextView textView = holder.subscribeNowButton;
            // The subscribe button stays disabled until setSubscriptionItem returns on this
            // thread.
            textView.setEnabled(false);

            MoEngageEventTracker.setButtonClickActions(productFrame.getContext(), "Subscribe Now", "Subscription screen", "InAppBilling", subscriptionMode.getSkuname());

            String skuname = subscriptionMode.getSkuname();
            String curcost = subscriptionMode.getCurcost();

            subscriptionAdapter.listener.setSubscriptionItem(skuname, curcost);
            textView.setEnabled(true);
        } else {
            // In the zero branch, receiver, detail, item and container are passed on in that
            // order, cast to listener, JSON data, button and dialog, followed by the clicked view.
            AddtoCartListener.handleCartButtonClick((AddtoCartListener) addtoCartListener, (JSONObject) checkoutItemButton, (Button) alertDialog, (Dialog) responseObject, view);
        }
    }
}
