/*
 * Inflates the add-review dialog and keeps its submit button, close image, query input layout,
 * rating bar and feedback field. Every field is typed View, so callers must cast to the concrete
 * types inflate checks against (AppCompatButton, ImageView, TextInputLayout, RatingBar,
 * TextInputEditText). If any of the five ids is missing, inflate throws a NullPointerException
 * naming it.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.alvorio.horoscope.bengali.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogAddReviewBinding {
  /**
   * The layout root must be a LinearLayout, because inflate casts it before calling the
   * constructor, which itself accepts any ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final View imgClose;

  @NonNull
  public final View iquery;

  @NonNull
  public final View ratingBar;

  @NonNull
  public final View txtfeedback;

  public DialogAddReviewBinding(@NonNull ViewGroup rootView, @NonNull View btnSubmit,
      @NonNull View imgClose, @NonNull View iquery, @NonNull View ratingBar,
      @NonNull View txtfeedback) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgClose = imgClose;
    this.iquery = iquery;
    this.ratingBar = ratingBar;
    this.txtfeedback = txtfeedback;
  }

  @NonNull
  public static DialogAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the dialog that shows it is responsible for attaching the
    // returned root.
    View rootView = inflater.inflate(R.layout.dialog_add_review, null, false);
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iquery;
      TextInputLayout iquery = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iquery == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txtfeedback;
      TextInputEditText txtfeedback = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtfeedback == null) {
        break missingId;
      }

      // All five lookups succeeded; each view is passed on typed as View, so its concrete type is
      // lost.
      return new DialogAddReviewBinding((LinearLayout) rootView, btnSubmit, imgClose, iquery,
          ratingBar, txtfeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
