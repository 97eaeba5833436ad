/*
 * Binds an already-inflated combo product item; it does not inflate anything. bind looks up
 * seventeen required ids under the given root in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with that id's resource name. Fourteen of the found views go to
 * the constructor; headview, pricelayout and txtavailable are only checked. After construction,
 * bind fills readMoreText and readMoreIcon with plain findViewById calls, so those two are
 * optional and may be null.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;
import androidx.viewbinding.ViewBindings;

public final class ComboProductItemBinding {
  /**
   * Declared as View, though both the constructor and bind accept only a ConstraintLayout here. No
   * getRoot is provided, so callers read this field directly.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button btnViewSample;

  @NonNull
  public final ImageView imgtag;

  @NonNull
  public final LinearLayout ratinglayout;

  @NonNull
  public final RecyclerView recyclerViewComboProduct;

  @NonNull
  public final TextView txtactualprice;

  @NonNull
  public final TextView txtdescription;

  @NonNull
  public final TextView txtdiscountpercentage;

  @NonNull
  public final TextView txtincluded;

  @NonNull
  public final TextView txtlanguages;

  @NonNull
  public final TextView txtprice;

  @NonNull
  public final TextView txtpurchasecount;

  @NonNull
  public final TextView txtrating;

  @NonNull
  public final TextView txtratingvalue;

  @NonNull
  public final TextView txtreportname;

  /** The description's read-more text and icon. */
  public View readMoreText;

  /**
   * Non-final and assigned by bind only after construction. It stays null when the layout has no
   * read_more_icon or when the binding is built with the constructor directly.
   */
  public View readMoreIcon;

  /**
   * Parameters follow the lookup order in bind, minus the three checked-only views. The
   * btnviewsample argument is stored as btnViewSample. readMoreText and readMoreIcon are not set
   * here.
   */
  public ComboProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnviewsample,
      @NonNull ImageView imgtag, @NonNull LinearLayout ratinglayout,
      @NonNull RecyclerView recyclerViewComboProduct, @NonNull TextView txtactualprice,
      @NonNull TextView txtdescription, @NonNull TextView txtdiscountpercentage,
      @NonNull TextView txtincluded, @NonNull TextView txtlanguages, @NonNull TextView txtprice,
      @NonNull TextView txtpurchasecount, @NonNull TextView txtrating,
      @NonNull TextView txtratingvalue, @NonNull TextView txtreportname) {
    this.rootView = rootView;
    this.btnViewSample = btnviewsample;
    this.imgtag = imgtag;
    this.ratinglayout = ratinglayout;
    this.recyclerViewComboProduct = recyclerViewComboProduct;
    this.txtactualprice = txtactualprice;
    this.txtdescription = txtdescription;
    this.txtdiscountpercentage = txtdiscountpercentage;
    this.txtincluded = txtincluded;
    this.txtlanguages = txtlanguages;
    this.txtprice = txtprice;
    this.txtpurchasecount = txtpurchasecount;
    this.txtrating = txtrating;
    this.txtratingvalue = txtratingvalue;
    this.txtreportname = txtreportname;
  }

  @NonNull
  public static ComboProductItemBinding bind(@NonNull ConstraintLayout rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // id is updated before every lookup so that, after a break, the code after the block knows
    // which id failed.
    missingId: {
      id = R.id.btnviewsample;
      Button btnviewsample = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnviewsample == null) {
        break missingId;
      }

      // headview, like pricelayout and txtavailable further down, is required to exist but is
      // discarded after the check.
      id = R.id.headview;
      LinearLayout headview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headview == null) {
        break missingId;
      }

      id = R.id.imgtag;
      ImageView imgtag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgtag == null) {
        break missingId;
      }

      id = R.id.pricelayout;
      LinearLayout pricelayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pricelayout == null) {
        break missingId;
      }

      id = R.id.ratinglayout;
      LinearLayout ratinglayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratinglayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_combo_product;
      RecyclerView recyclerViewComboProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComboProduct == null) {
        break missingId;
      }

      id = R.id.txtactualprice;
      TextView txtactualprice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtactualprice == null) {
        break missingId;
      }

      id = R.id.txtavailable;
      TextView txtavailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtavailable == null) {
        break missingId;
      }

      id = R.id.txtdescription;
      TextView txtdescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtdescription == null) {
        break missingId;
      }

      id = R.id.txtdiscountpercentage;
      TextView txtdiscountpercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtdiscountpercentage == null) {
        break missingId;
      }

      id = R.id.txtincluded;
      TextView txtincluded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtincluded == null) {
        break missingId;
      }

      id = R.id.txtlanguages;
      TextView txtlanguages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtlanguages == null) {
        break missingId;
      }

      id = R.id.txtprice;
      TextView txtprice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtprice == null) {
        break missingId;
      }

      id = R.id.txtpurchasecount;
      TextView txtpurchasecount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtpurchasecount == null) {
        break missingId;
      }

      id = R.id.txtrating;
      TextView txtrating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtrating == null) {
        break missingId;
      }

      id = R.id.txtratingvalue;
      TextView txtratingvalue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtratingvalue == null) {
        break missingId;
      }

      id = R.id.txtreportname;
      TextView txtreportname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtreportname == null) {
        break missingId;
      }

      // Reached only when all seventeen required lookups succeed; the three checked-only views are
      // dropped here.
      ComboProductItemBinding binding = new ComboProductItemBinding(rootView, btnviewsample, imgtag,
          ratinglayout, recyclerViewComboProduct, txtactualprice, txtdescription,
          txtdiscountpercentage, txtincluded, txtlanguages, txtprice, txtpurchasecount, txtrating,
          txtratingvalue, txtreportname);
      // Unlike the checks above, these lookups never throw. A missing view simply leaves the field
      // null, so callers must null-check both before use.
      binding.readMoreText = rootView.findViewById(R.id.read_more_text);
      binding.readMoreIcon = rootView.findViewById(R.id.read_more_icon);
      return binding;
    }
    // Turns the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
