/*
 * Click listener that dismisses the dialog it holds; type 0 and every other type take different
 * branches, but each branch ends in the same dismiss call.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;

public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 falls to the default branch, so only 0 is told apart.
     */
    public final int type;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ProductDetails.Companion companion = ProductDetails.Companion;
                dialog.dismiss();
                break;
            default:
                androidx.appcompat.app.AppCompatActivity hostActivity = YourTodayFragment.activity;
                dialog.dismiss();
                break;
        }
    }
}
