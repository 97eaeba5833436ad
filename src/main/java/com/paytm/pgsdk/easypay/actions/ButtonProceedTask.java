/*
 * A Runnable that, when run, has the shared controller's viewHandler update the view keyed by
 * ViewIds.buttonProceed with the flag true.
 */
package com.paytm.pgsdk.easypay.actions;

import com.paytm.pgsdk.ViewIds;

public final class ButtonProceedTask implements Runnable {
    public final ActionController controller;

    public ButtonProceedTask(ActionController actionController) {
        this.controller = actionController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.viewHandler.updateView(ViewIds.buttonProceed, true);
    }
}
