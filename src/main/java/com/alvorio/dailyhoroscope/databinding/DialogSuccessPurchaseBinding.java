/*
 * Turns the purchase-success dialog layout into an object that holds its title text, description
 * text and submit button. Both inflate overloads build the view and delegate to bind, which can
 * also take a view inflated elsewhere. bind checks the three ids in order and stops at the first
 * one that is absent, so the exception names exactly that id.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/dialog_success_purchase.xml. */
public final class DialogSuccessPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txttitle;

  @NonNull
  public final TextView txtdes;

  @NonNull
  public final Button btnSubmit;

  private DialogSuccessPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView txttitle, @NonNull TextView txtdes, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.txttitle = txttitle;
    this.txtdes = txtdes;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; when
    // attachToParent is true, parent has to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_success_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the throw with
    // id still set to the failed lookup. For example, a layout without btn_submit reports
    // btn_submit and not txttitle.
    missingId: {
      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }
      id = R.id.txtdes;
      TextView txtdes = ViewBindings.findChildViewById(rootView, id);
      if (txtdes == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      return new DialogSuccessPurchaseBinding((LinearLayout) rootView, txttitle, txtdes, btnSubmit);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
