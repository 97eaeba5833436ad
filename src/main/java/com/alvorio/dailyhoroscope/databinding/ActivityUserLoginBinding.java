/*
 * Binds the user-login screen. Its root is a FrameLayout holding a NestedScrollView, username and
 * details sections, previous and forward controls and a progress bar. Both inflate overloads end
 * in bind, which finds the seven child views in order inside a labeled block and either builds the
 * binding or throws, naming the missing id. Lookups search below the root, so the root's own id is
 * not one of the required ids.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/activity_user_login.xml. */
public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * FrameLayout root; bind casts to this type, so only a view of this type can be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout layoutUsername;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final TextView txtPrevious;

  @NonNull
  public final TextView txtForward;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ProgressBar progressUpdate;

  private ActivityUserLoginBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout layoutUsername, @NonNull LinearLayout layoutDetails, @NonNull TextView txtPrevious, @NonNull TextView txtForward, @NonNull ImageView imgForward, @NonNull ProgressBar progressUpdate) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.layoutUsername = layoutUsername;
    this.layoutDetails = layoutDetails;
    this.txtPrevious = txtPrevious;
    this.txtForward = txtForward;
    this.imgForward = imgForward;
    this.progressUpdate = progressUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to the addView call so it happens only
    // on request.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can name the view that was not
    // found.
    int id;
    missingId: {
      // nested_scroll is checked first. The other views are found by searching the whole hierarchy
      // under the root, so they need not be direct children of the scroll view or of the root.
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }
      id = R.id.layout_username;
      LinearLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }
      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }
      id = R.id.txt_previous;
      TextView txtPrevious = ViewBindings.findChildViewById(rootView, id);
      if (txtPrevious == null) {
        break missingId;
      }
      id = R.id.txt_forward;
      TextView txtForward = ViewBindings.findChildViewById(rootView, id);
      if (txtForward == null) {
        break missingId;
      }
      id = R.id.img_forward;
      ImageView imgForward = ViewBindings.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }
      id = R.id.progress_update;
      ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the cast then checks that the root really is
      // a FrameLayout.
      return new ActivityUserLoginBinding((FrameLayout) rootView, nestedScroll, layoutUsername, layoutDetails, txtPrevious, txtForward, imgForward, progressUpdate);
    }
    // For example, with txt_forward missing, the heading lookups and txt_previous succeed, id
    // holds R.id.txt_forward, and img_forward and progress_update are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
