/*
 * Binds the male profile card, which has an add state (a layout with its add button) and a
 * selected state (a layout with name, date, time and place texts). inflate merges the layout into
 * the caller's parent and binds against that parent. bind finds all eight views in order and
 * throws on the first missing id. The views of both states are bound at once, so the binding
 * itself does not choose which state is visible.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/male_profile.xml. */
public final class MaleProfileBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final LinearLayout selectedLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView placeText;

  private MaleProfileBinding(@NonNull View rootView, @NonNull CardView card, @NonNull LinearLayout addLayout, @NonNull ImageView addButton, @NonNull LinearLayout selectedLayout, @NonNull TextView nameText, @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView placeText) {
    this.rootView = rootView;
    this.card = card;
    this.addLayout = addLayout;
    this.addButton = addButton;
    this.selectedLayout = selectedLayout;
    this.nameText = nameText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.placeText = placeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MaleProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with a non-null root attaches the layout's views to parent, so bind then searches
    // parent's children for the ids.
    inflater.inflate(R.layout.male_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static MaleProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is looked up by the id boysprofileselect and the add button by iv_add_boy, so the
      // exception message can show ids that differ from the field names.
      id = R.id.boysprofileselect;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.add_layout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      id = R.id.iv_add_boy;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.selected_layout;
      LinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.place_text;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }
      // All eight views were found, so every field of the new binding is non-null.
      return new MaleProfileBinding(rootView, card, addLayout, addButton, selectedLayout, nameText, dateText, timeText, placeText);
    }
    // id still names the lookup that broke out of the block, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
