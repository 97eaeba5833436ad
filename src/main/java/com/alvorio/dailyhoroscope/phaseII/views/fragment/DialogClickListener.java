/*
 * Click handler for a dialog button. It closes the dialog, posts an InAppTask with action 0 to the
 * UI thread so the fragment's onDialogConfirmed receives the three strings, and starts a
 * PurchaseClickTracking coroutine on the IO dispatcher with launchArg.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InDepthFreeReportFragment fragment;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final String launchArg;

    public DialogClickListener(Dialog dialog, InDepthFreeReportFragment inDepthFreeReportFragment, String firstArg, String secondArg, String thirdArg, String launchArg) {
        this.dialog = dialog;
        this.fragment = inDepthFreeReportFragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.launchArg = launchArg;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.activity.runOnUiThread(new InAppTask(this.fragment, this.firstArg, this.secondArg, this.thirdArg, 0));
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled if the fragment
        // is destroyed first. Nothing orders it against the UI-thread task posted above.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InDepthFreeReportFragment.PurchaseClickTracking(this.fragment, this.launchArg, null));
    }
}
