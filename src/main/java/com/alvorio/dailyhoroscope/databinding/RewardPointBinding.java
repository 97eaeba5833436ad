/*
 * Binds the reward point layout: inflate builds the layout and passes its root to bind, which
 * finds the five required child views by ID and keeps them with the root. The root must itself be
 * a LinearLayout, since bind casts it. Any missing child ends in a NullPointerException naming its
 * resource ID, so a returned binding always has every view.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.horoscope.bengali.R;

/** View binding for layout/reward_point.xml. */
public final class RewardPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView rewardPointText;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final ProgressBar progressReward;

  @NonNull
  public final View viewdimmm;

  private RewardPointBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView rewardPointText, @NonNull LinearLayout paymentLayout, @NonNull ProgressBar progressReward, @NonNull View viewdimmm) {
    this.rootView = rootView;
    this.layout = layout;
    this.rewardPointText = rewardPointText;
    this.paymentLayout = paymentLayout;
    this.progressReward = progressReward;
    this.viewdimmm = viewdimmm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the returned view is the layout's
    // own root rather than parent. Parent then only supplies layout parameters, and the root is
    // added to it by hand when asked.
    View root = inflater.inflate(R.layout.reward_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before trying, and a failed lookup breaks out of this block, so the code
    // after it reports the first view that was not found.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.reward_point_text;
      TextView rewardPointText = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointText == null) {
        break missingId;
      }
      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }
      id = R.id.progress_reward;
      ProgressBar progressReward = ViewBindings.findChildViewById(rootView, id);
      if (progressReward == null) {
        break missingId;
      }
      id = R.id.viewdimmm;
      View viewdimmm = ViewBindings.findChildViewById(rootView, id);
      if (viewdimmm == null) {
        break missingId;
      }
      // The cast succeeds only when the view passed to bind is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new RewardPointBinding((LinearLayout) rootView, layout, rewardPointText, paymentLayout, progressReward, viewdimmm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
