/*
 * Click handler that closes the bottom-sheet dialog passed to its constructor, so any view it is
 * attached to acts as a close button for that sheet.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
