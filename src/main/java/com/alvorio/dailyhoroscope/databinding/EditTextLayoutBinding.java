package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout whose root is a ConstraintLayout holding one EditText.
 */
public final class EditTextLayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editText;

  public EditTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }
}
