/*
 * Click listener that closes the dialog it was built with.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener3 implements View.OnClickListener {
   public final Dialog dialog;
   public final int type;

   public DialogDismissClickListener3(Dialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Dialog dialog = this.dialog;
      // Both branches call dismiss, so the type passed in does not change what a click does.
      switch(type) {
      case 0:
         dialog.dismiss();
         break;
      default:
         dialog.dismiss();
      }

   }
}
