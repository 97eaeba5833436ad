/*
 * Wraps an already-inflated view. bind finds the single EditText with id edt_username among the
 * root's descendants and throws a NullPointerException naming the id if it is absent. The returned
 * binding therefore never holds a null field.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/**
 * Binding for the login screen's name field (edt_username) inside its layout.
 */
public final class EditTextLayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText edtUsername;

  public EditTextLayoutBinding(@NonNull View rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.edtUsername = editText;
  }

  @NonNull
  public static EditTextLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById is generic, so the cast happens at this assignment. A non-EditText view
    // under that id would throw ClassCastException.
    EditText edtUsername = ViewBindings.findChildViewById(rootView, R.id.edt_username);
    if (edtUsername == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edt_username)));
    }
    return new EditTextLayoutBinding(rootView, edtUsername);
  }
}
