/*
 * Turns an inflated play_bottom_menu layout into typed fields: both inflate overloads funnel into
 * bind, which looks up fourteen ids under the root in a fixed order and hands the results to the
 * private constructor. Three of those ids are included sub-layouts, so bind wraps each in its own
 * binding class and stores that binding instead of the raw view. Two ids are ViewStubs, stored as
 * stubs so callers can inflate them later.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View binding for the play_bottom_menu layout, whose root is a RelativeLayout. Every bound view
 * is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class PlayBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomMenuPanel;

  @NonNull
  public final ImageView btnPlayback;

  @NonNull
  public final FrameLayout flSecondView;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuScreenRotate;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  @NonNull
  public final ImageView menuSwitchWindow;

  /**
   * A nested binding, not a view; the PTZ controls are reached through its fields, and its root is
   * what the play_ptz_view id resolves to.
   */
  @NonNull
  public final PlayPtzViewBinding playPtzView;

  @NonNull
  public final PlaySecondDropDownMenuBinding playSecondDropDownMenu;

  @NonNull
  public final PlaySecondOrderViewBinding playSecondOrderView;

  /**
   * Holds the ViewStub object found at bind time; after the stub is inflated Android removes it
   * from the hierarchy, so this field no longer points at a shown view.
   */
  @NonNull
  public final ViewStub vsChannel;

  @NonNull
  public final ViewStub vsUnlock;

  /**
   * Private so that bind is the only way in, which is what lets every field be non-null.
   */
  private PlayBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMenuPanel, @NonNull ImageView btnPlayback,
      @NonNull FrameLayout flSecondView, @NonNull FrameLayout flView, @NonNull ImageView menuPause,
      @NonNull ImageView menuScreenRotate, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream, @NonNull ImageView menuSwitchWindow,
      @NonNull PlayPtzViewBinding playPtzView,
      @NonNull PlaySecondDropDownMenuBinding playSecondDropDownMenu,
      @NonNull PlaySecondOrderViewBinding playSecondOrderView, @NonNull ViewStub vsChannel,
      @NonNull ViewStub vsUnlock) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.btnPlayback = btnPlayback;
    this.flSecondView = flSecondView;
    this.flView = flView;
    this.menuPause = menuPause;
    this.menuScreenRotate = menuScreenRotate;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.menuSwitchWindow = menuSwitchWindow;
    this.playPtzView = playPtzView;
    this.playSecondDropDownMenu = playSecondDropDownMenu;
    this.playSecondOrderView = playSecondOrderView;
    this.vsChannel = vsChannel;
    this.vsUnlock = vsUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to resolve against, so the
    // caller must supply layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_bottom_menu, parent, false);
    // Attaching happens after inflation so the root is added exactly once, with the params the
    // parent produced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each lookup for null before moving on, so the fields either all get set or none do.
   */
  @NonNull
  public static PlayBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // Lookups run in the same order as the constructor arguments; the first missing id ends the
      // search, so later absences go unreported until it is fixed.
      id = R.id.bottom_menu_panel;
      LinearLayout bottomMenuPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuPanel == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      ImageView btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.fl_second_view;
      FrameLayout flSecondView = ViewBindings.findChildViewById(rootView, id);
      if (flSecondView == null) {
        break missingId;
      }

      id = R.id.fl_view;
      FrameLayout flView = ViewBindings.findChildViewById(rootView, id);
      if (flView == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_screen_rotate;
      ImageView menuScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (menuScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.menu_switch_window;
      ImageView menuSwitchWindow = ViewBindings.findChildViewById(rootView, id);
      if (menuSwitchWindow == null) {
        break missingId;
      }

      // An included layout is found as a plain View under its include id; only the presence of
      // that container is checked here.
      id = R.id.play_ptz_view;
      View playPtzView = ViewBindings.findChildViewById(rootView, id);
      if (playPtzView == null) {
        break missingId;
      }
      // Runs right after the container is found, so anything the nested bind throws propagates
      // straight out rather than through the missingId block below.
      PlayPtzViewBinding binding_playPtzView = PlayPtzViewBinding.bind(playPtzView);

      id = R.id.play_second_drop_down_menu;
      View playSecondDropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (playSecondDropDownMenu == null) {
        break missingId;
      }
      PlaySecondDropDownMenuBinding binding_playSecondDropDownMenu = PlaySecondDropDownMenuBinding.bind(playSecondDropDownMenu);

      id = R.id.play_second_order_view;
      View playSecondOrderView = ViewBindings.findChildViewById(rootView, id);
      if (playSecondOrderView == null) {
        break missingId;
      }
      PlaySecondOrderViewBinding binding_playSecondOrderView = PlaySecondOrderViewBinding.bind(playSecondOrderView);

      id = R.id.vs_channel;
      ViewStub vsChannel = ViewBindings.findChildViewById(rootView, id);
      if (vsChannel == null) {
        break missingId;
      }

      id = R.id.vs_unlock;
      ViewStub vsUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vsUnlock == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root of another type surfaces
      // as ClassCastException, not as a missing-id error.
      return new PlayBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel, btnPlayback,
          flSecondView, flView, menuPause, menuScreenRotate, menuSound, menuStream,
          menuSwitchWindow, binding_playPtzView, binding_playSecondDropDownMenu,
          binding_playSecondOrderView, vsChannel, vsUnlock);
    }
    // Reached only by a break, with id left at the failed lookup: if fl_view is absent, id is
    // R.id.fl_view and the message ends with that id's full resource name, package:id/fl_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
