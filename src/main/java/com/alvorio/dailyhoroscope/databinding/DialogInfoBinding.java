/*
 * Inflates the info dialog layout without a parent and returns typed references to its close icon,
 * description text and title text. inflate looks up the three children in a fixed order. If all
 * are found, it wraps them together with the root, cast to LinearLayout. Otherwise it throws,
 * naming the first id it could not find.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.bengali.R;

/** The product screens' info dialog (layout dialog_info): a title, a quoted text and a close button. */
public final class DialogInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied to any container until the
    // view is added somewhere, such as a dialog's content.
    View rootView = inflater.inflate(R.layout.dialog_info, null, false);
    // id always holds the id being looked up, so when a lookup fails the throw below names that
    // view and not an earlier one.
    int id = R.id.img_close;
    ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
    if (imgClose != null) {
      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription != null) {
        id = R.id.txttitle;
        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle != null) {
          return new DialogInfoBinding((LinearLayout) rootView, imgClose, txtDescription, txtTitle);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
