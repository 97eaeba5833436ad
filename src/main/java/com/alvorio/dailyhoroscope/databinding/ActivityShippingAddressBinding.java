/*
 * Binds the shipping-address screen: a toolbar, a title, seven text-input fields, a progress bar,
 * a LinearLayout with a button id, and a proceed button. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an already inflated view to bind. bind looks up
 * each child id in declaration order and stops at the first one missing, so a binding object
 * always holds non-null references to all twelve views. The root is exposed as a LinearLayout,
 * which the layout's top element must be.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding for layout/activity_shipping_address.xml. */
public final class ActivityShippingAddressBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so passing a view of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView addressTitleTxt;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final ProgressBar paymentprogress;

  /**
   * Typed as LinearLayout rather than Button, so only View and LinearLayout methods are available
   * on it without a cast.
   */
  @NonNull
  public final LinearLayout btnpayment;

  @NonNull
  public final Button btnProceed;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityShippingAddressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView addressTitleTxt, @NonNull TextInputEditText etName, @NonNull TextInputEditText etCompanyName, @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etDistrict, @NonNull TextInputEditText etState, @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etMobile, @NonNull ProgressBar paymentprogress, @NonNull LinearLayout btnpayment, @NonNull Button btnProceed) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.addressTitleTxt = addressTitleTxt;
    this.etName = etName;
    this.etCompanyName = etCompanyName;
    this.etAddress = etAddress;
    this.etDistrict = etDistrict;
    this.etState = etState;
    this.etPincode = etPincode;
    this.etMobile = etMobile;
    this.paymentprogress = paymentprogress;
    this.btnpayment = btnpayment;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; with no parent the root gets no
    // layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // attaching, when asked for, is done by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing view throws
    // after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShippingAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.address_title_txt;
      TextView addressTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTxt == null) {
        break missingId;
      }
      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.et_company_name;
      TextInputEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }
      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }
      id = R.id.et_district;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }
      id = R.id.et_state;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }
      id = R.id.et_pincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }
      id = R.id.et_mobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }
      id = R.id.paymentprogress;
      ProgressBar paymentprogress = ViewBindings.findChildViewById(rootView, id);
      if (paymentprogress == null) {
        break missingId;
      }
      id = R.id.btnpayment;
      LinearLayout btnpayment = ViewBindings.findChildViewById(rootView, id);
      if (btnpayment == null) {
        break missingId;
      }
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }
      // This cast is the only type check on the root itself; the children were checked by the null
      // tests above.
      return new ActivityShippingAddressBinding((LinearLayout) rootView, toolbar, addressTitleTxt, etName, etCompanyName, etAddress, etDistrict, etState, etPincode, etMobile, paymentprogress, btnpayment, btnProceed);
    }
    // Example: if et_pincode is absent, the walk stops after etState was found, id still holds
    // R.id.et_pincode and the message names that resource; etMobile and later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
