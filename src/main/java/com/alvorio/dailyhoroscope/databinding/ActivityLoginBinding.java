/*
 * Holds typed references to the login screen's eleven views so callers can skip repeated
 * findViewById lookups. Unlike the other bindings here, inflate puts the layout straight into a
 * parent the caller supplies and then builds the binding on that parent, so the root is typed only
 * as View. bind looks up the expected ids in a fixed order inside a labeled block. It either
 * returns a binding with every view found or throws, naming the first id it could not find.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind; no cast to a layout
   * class is made, so any View is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtHelloUser;

  @NonNull
  public final RadioGroup toggleGender;

  @NonNull
  public final LinearLayout layoutDob;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final LinearLayout layoutTob;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final AutoCompleteTextView txtPlace;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ProgressBar loginLoader;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityLoginBinding(@NonNull View rootView, @NonNull TextView txtHelloUser, @NonNull RadioGroup toggleGender, @NonNull LinearLayout layoutDob, @NonNull TextView txtDob, @NonNull ImageView imgDate, @NonNull LinearLayout layoutTob, @NonNull TextView txtTime, @NonNull ImageView imgTime, @NonNull AutoCompleteTextView txtPlace, @NonNull ImageView imgUserPhoto, @NonNull ProgressBar loginLoader) {
    this.rootView = rootView;
    this.txtHelloUser = txtHelloUser;
    this.toggleGender = toggleGender;
    this.layoutDob = layoutDob;
    this.txtDob = txtDob;
    this.imgDate = imgDate;
    this.layoutTob = layoutTob;
    this.txtTime = txtTime;
    this.imgTime = imgTime;
    this.txtPlace = txtPlace;
    this.imgUserPhoto = imgUserPhoto;
    this.loginLoader = loginLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout's views to parent and does not return a
    // separate root, so parent must already exist and becomes the view searched and kept as the
    // root.
    inflater.inflate(R.layout.activity_login, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the missing view, which the code
    // after the block turns into a readable name.
    int id;
    // Each break leaves this block early and skips the return, so reaching the code after it
    // always means a lookup returned null.
    missingId: {
      id = R.id.txt_hello_user;
      TextView txtHelloUser = ViewBindings.findChildViewById(rootView, id);
      if (txtHelloUser == null) {
        break missingId;
      }
      id = R.id.toggle_gender;
      RadioGroup toggleGender = ViewBindings.findChildViewById(rootView, id);
      if (toggleGender == null) {
        break missingId;
      }
      id = R.id.layout_dob;
      LinearLayout layoutDob = ViewBindings.findChildViewById(rootView, id);
      if (layoutDob == null) {
        break missingId;
      }
      id = R.id.txt_dob;
      TextView txtDob = ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }
      id = R.id.img_date;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }
      id = R.id.layout_tob;
      LinearLayout layoutTob = ViewBindings.findChildViewById(rootView, id);
      if (layoutTob == null) {
        break missingId;
      }
      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }
      id = R.id.txt_place;
      AutoCompleteTextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }
      id = R.id.img_user_photo;
      ImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }
      id = R.id.login_loader;
      ProgressBar loginLoader = ViewBindings.findChildViewById(rootView, id);
      if (loginLoader == null) {
        break missingId;
      }
      // Reached only when all eleven lookups found their view.
      return new ActivityLoginBinding(rootView, txtHelloUser, toggleGender, layoutDob, txtDob, imgDate, layoutTob, txtTime, imgTime, txtPlace, imgUserPhoto, loginLoader);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if img_time is missing, the earlier seven views were found, id still holds
    // R.id.img_time, and txt_place and later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
