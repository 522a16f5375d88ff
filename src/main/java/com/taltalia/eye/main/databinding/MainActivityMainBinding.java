/*
 * Looks up five views under the root. Four of them are required, and a missing one makes bind
 * throw a NullPointerException naming its resource. et_test is optional and may be null. The root
 * must be a RelativeLayout.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

/**
 * View binding for the main_activity_main layout: the drawer with the content frame and the menu,
 * and the guide image above it.
 */
public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout dlMainDrawer;

  /**
   * Null when the inflated layout has no et_test view, so callers must check it before use.
   */
  @Nullable
  public final EditText etTest;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llMainMenu;

  private MainActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout dlMainDrawer, @Nullable EditText etTest, @NonNull FrameLayout flMainContent,
      @NonNull ImageView ivGuide, @NonNull LinearLayout llMainMenu) {
    this.rootView = rootView;
    this.dlMainDrawer = dlMainDrawer;
    this.etTest = etTest;
    this.flMainContent = flMainContent;
    this.ivGuide = ivGuide;
    this.llMainMenu = llMainMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent still supplies layout params; attachToParent with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    int id;
    missingId: {
      id = R.id.dl_main_drawer;
      DrawerLayout dlMainDrawer = ViewBindings.findChildViewById(rootView, id);
      if (dlMainDrawer == null) {
        break missingId;
      }

      id = R.id.et_test;
      // No null check here, so a layout without et_test still binds; the next assignment to id
      // means a later failure never names et_test.
      EditText etTest = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fl_main_content;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainMenu == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new MainActivityMainBinding((RelativeLayout) rootView, dlMainDrawer, etTest, flMainContent,
          ivGuide, llMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
