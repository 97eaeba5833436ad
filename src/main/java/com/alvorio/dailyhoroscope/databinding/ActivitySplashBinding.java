/*
 * Binds the splash screen's three text views under a LinearLayout root. inflate creates the layout
 * and hands it to bind, which finds the views in order and throws, naming the first missing id.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/activity_splash.xml. */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHoro;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; reached only from bind once all three text views are found.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHoro, @NonNull TextView tvCategories, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvHoro = tvHoro;
    this.tvCategories = tvCategories;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; addView below attaches it only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order tv_horo, tv_categories, tv_version decides which id is reported when more
      // than one is missing: if the first two are absent, only tv_horo appears in the message.
      id = R.id.tv_horo;
      TextView tvHoro = ViewBindings.findChildViewById(rootView, id);
      if (tvHoro == null) {
        break missingId;
      }
      id = R.id.tv_categories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when all
      // three children exist.
      return new ActivitySplashBinding((LinearLayout) rootView, tvHoro, tvCategories, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
