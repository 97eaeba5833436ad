/*
 * Shows a yes/no alert with the given message and reports the user's choice to the callback given
 * at construction. Each button dismisses the dialog first and then calls onConfirm or onCancel.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alvorio.horoscope.bengali.R;

public final class ConfirmationDialog {

    public final ConfirmationDialog.ConfirmationCallback callback;

    public interface ConfirmationCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * One callback serves every dialog shown through this instance, and a null callback makes
     * either button throw when tapped.
     */
    public ConfirmationDialog(ConfirmationDialog.ConfirmationCallback confirmationCallback) {
        this.callback = confirmationCallback;
    }

    /**
     * Builds and shows a new dialog on each call. The button labels come from the yes and no
     * string resources of the given context.
     */
    public final void showConfirmation(Context context, String content) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // dialog message text
        alertDialogBuilder.setMessage(content);
        alertDialogBuilder.setPositiveButton(context.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                });
        alertDialogBuilder.setNegativeButton(context.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });

        Dialog builder = alertDialogBuilder.create();
        // Only outside touches are disabled, so the back key can still cancel the dialog, and then
        // neither callback runs.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

}
