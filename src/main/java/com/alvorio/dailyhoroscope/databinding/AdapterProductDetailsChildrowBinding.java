/*
 * Binds one child row of a product-details list: a heading, a description and a forward arrow
 * under a LinearLayout root. The row is inflated without attaching unless asked, then passed to
 * bind. bind fails at the first missing id, so a row binding never holds a null view.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/adapter_product_details_childrow.xml. */
public final class AdapterProductDetailsChildrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtquesheading;

  @NonNull
  public final TextView txtquesdescription;

  @NonNull
  public final ImageView imgForward;

  /**
   * Private; only bind creates instances, after finding all three views.
   */
  private AdapterProductDetailsChildrowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtquesheading, @NonNull TextView txtquesdescription, @NonNull ImageView imgForward) {
    this.rootView = rootView;
    this.txtquesheading = txtquesheading;
    this.txtquesdescription = txtquesdescription;
    this.imgForward = imgForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductDetailsChildrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductDetailsChildrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_product_details_childrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductDetailsChildrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error message: if both text views are missing, only
      // txtquesheading is named.
      id = R.id.txtquesheading;
      TextView txtquesheading = ViewBindings.findChildViewById(rootView, id);
      if (txtquesheading == null) {
        break missingId;
      }
      id = R.id.txtquesdescription;
      TextView txtquesdescription = ViewBindings.findChildViewById(rootView, id);
      if (txtquesdescription == null) {
        break missingId;
      }
      id = R.id.img_forward;
      ImageView imgForward = ViewBindings.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }
      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new AdapterProductDetailsChildrowBinding((LinearLayout) rootView, txtquesheading, txtquesdescription, imgForward);
    }
    // Turns the last attempted id into its resource name, such as the full name of img_forward
    // when only the arrow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
