/*
 * Binds the launcher's main content: app bar, toolbar, error text, tabs, pager, progress bar,
 * fragment container, floating buttons, bottom bar and the permission prompt. inflate puts the
 * layout straight into the given parent and then binds against that parent, so getRoot returns the
 * parent and not a new root. bind looks up fourteen ids in a fixed order and throws on the first
 * one that is absent. Every one of those views must therefore exist under the root for binding to
 * succeed.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/** View binding for layout/launcher_content.xml. */
public final class LauncherContentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView interneterror;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout framecontainer;

  @NonNull
  public final ImageView addprodimg;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabFilter;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FloatingActionButton bottomfab;

  /** The notification-permission prompt, shown unless the default profile is among the user's ids. */
  @NonNull
  public final FrameLayout permissionLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LauncherContentBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar, @NonNull TextView interneterror, @NonNull TabLayout tabs, @NonNull CustomViewPager viewPager, @NonNull ProgressBar progressbar, @NonNull FrameLayout framecontainer, @NonNull ImageView addprodimg, @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabFilter, @NonNull ConstraintLayout clBottomBar, @NonNull BottomNavigationView bottomNavigationView, @NonNull FloatingActionButton bottomfab, @NonNull FrameLayout permissionLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.interneterror = interneterror;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.progressbar = progressbar;
    this.framecontainer = framecontainer;
    this.addprodimg = addprodimg;
    this.fab = fab;
    this.fabFilter = fabFilter;
    this.clBottomBar = clBottomBar;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomfab = bottomfab;
    this.permissionLayout = permissionLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent and returns parent itself, so the
    // return value is dropped and the lookups run on parent.
    inflater.inflate(R.layout.launcher_content, parent);
    // The lookups in bind search every child of parent, including views that were there before
    // this layout was added.
    return bind(parent);
  }

  @NonNull
  public static LauncherContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. If fabFilter is missing, for example, the break leaves
    // id at fabFilter and the message names it, and the views already found are discarded.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.interneterror;
      TextView interneterror = ViewBindings.findChildViewById(rootView, id);
      if (interneterror == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      id = R.id.framecontainer;
      FrameLayout framecontainer = ViewBindings.findChildViewById(rootView, id);
      if (framecontainer == null) {
        break missingId;
      }
      id = R.id.addprodimg;
      ImageView addprodimg = ViewBindings.findChildViewById(rootView, id);
      if (addprodimg == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.fabFilter;
      FloatingActionButton fabFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabFilter == null) {
        break missingId;
      }
      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      id = R.id.bottomfab;
      FloatingActionButton bottomfab = ViewBindings.findChildViewById(rootView, id);
      if (bottomfab == null) {
        break missingId;
      }
      id = R.id.permission_layout;
      FrameLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      // Reaching here means all fourteen lookups succeeded; the fields are final, so they stay
      // bound to these views for the binding's life.
      return new LauncherContentBinding(rootView, appBarLayout, toolbar, interneterror, tabs, viewPager, progressbar, framecontainer, addprodimg, fab, fabFilter, clBottomBar, bottomNavigationView, bottomfab, permissionLayout);
    }
    // getResourceName resolves the id through the root's resources and throws
    // Resources.NotFoundException instead if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
