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

    public ConfirmationDialog(ConfirmationDialog.ConfirmationCallback confirmationCallback) {
        this.callback = confirmationCallback;
    }

    public final void showConfirmation(Context context, String content) {
        androidx.appcompat.app.e.a_2 alertDialogBuilder = new androidx.appcompat.app.e.a_2(context);
        // dialog message text
        alertDialogBuilder.a.g = content;
        // Each button dismisses the dialog before invoking the callback, so the callback runs only
        // after the dialog has been closed.
        alertDialogBuilder.e(context.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                });
        alertDialogBuilder.c(context.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });

        Dialog builder = alertDialogBuilder.a();
        // Only the buttons close the dialog through the callbacks; back may still cancel it
        // without calling either one.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

}
