/*
 * Binds the activity_device_advance_config layout to ten MyOptionView rows. inflate builds the
 * view tree and passes its root to bind, which looks up each row by id and stores them in public
 * final fields. bind throws before any binding exists if a row is missing or the root is not a
 * LinearLayout. A caller that holds an instance can therefore read every field without a null
 * check.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvfun.device_setting.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through the two
 * inflate overloads.
 */
public final class ActivityDeviceAdvanceConfigBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged, typed as LinearLayout so callers get the concrete root
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field holds the view found under the snake-case form of its name, for example
   * ovAcAccess from ov_ac_access, and never changes after construction.
   */
  @NonNull
  public final MyOptionView ovAcAccess;

  @NonNull
  public final MyOptionView ovAddCam;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovShortcut;

  @NonNull
  public final MyOptionView ovSound;

  @NonNull
  public final MyOptionView ovTalkMode;

  @NonNull
  public final MyOptionView ovThumbnail;

  @NonNull
  public final MyOptionView ovTimeSync;

  @NonNull
  public final MyOptionView ovUnlockConfig;

  @NonNull
  public final MyOptionView ovWifiConfig;

  /**
   * Only stores references and checks nothing itself; bind has already rejected every null before
   * calling it.
   */
  private ActivityDeviceAdvanceConfigBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovAcAccess, @NonNull MyOptionView ovAddCam, @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovShortcut, @NonNull MyOptionView ovSound, @NonNull MyOptionView ovTalkMode, @NonNull MyOptionView ovThumbnail, @NonNull MyOptionView ovTimeSync, @NonNull MyOptionView ovUnlockConfig, @NonNull MyOptionView ovWifiConfig) {
    this.rootView = rootView;
    this.ovAcAccess = ovAcAccess;
    this.ovAddCam = ovAddCam;
    this.ovModifyPassword = ovModifyPassword;
    this.ovShortcut = ovShortcut;
    this.ovSound = ovSound;
    this.ovTalkMode = ovTalkMode;
    this.ovThumbnail = ovThumbnail;
    this.ovTimeSync = ovTimeSync;
    this.ovUnlockConfig = ovUnlockConfig;
    this.ovWifiConfig = ovWifiConfig;
  }

  /**
   * Returns the same LinearLayout that was handed to bind, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root from, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching layout params;
    // false keeps the inflater from adding it.
    View root = inflater.inflate(R.layout.activity_device_advance_config, parent, false);
    // The root is added here, before bind runs, so if bind throws, the inflated tree stays in the
    // parent and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing view, so the exception names only
    // that id. findViewById also matches the root itself, not only its descendants.
    MyOptionView ovAcAccess = rootView.findViewById(R.id.ov_ac_access);
    if (ovAcAccess == null) {
      // getResourceName turns the numeric id into its full resource name, ending in
      // id/ov_ac_access, so the message shows the layout id instead of a number.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_ac_access)));
    }
    MyOptionView ovAddCam = rootView.findViewById(R.id.ov_add_cam);
    if (ovAddCam == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_add_cam)));
    }
    MyOptionView ovModifyPassword = rootView.findViewById(R.id.ov_modify_password);
    if (ovModifyPassword == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_modify_password)));
    }
    MyOptionView ovShortcut = rootView.findViewById(R.id.ov_shortcut);
    if (ovShortcut == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_shortcut)));
    }
    MyOptionView ovSound = rootView.findViewById(R.id.ov_sound);
    if (ovSound == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_sound)));
    }
    MyOptionView ovTalkMode = rootView.findViewById(R.id.ov_talk_mode);
    if (ovTalkMode == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_talk_mode)));
    }
    MyOptionView ovThumbnail = rootView.findViewById(R.id.ov_thumbnail);
    if (ovThumbnail == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_thumbnail)));
    }
    MyOptionView ovTimeSync = rootView.findViewById(R.id.ov_time_sync);
    if (ovTimeSync == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_time_sync)));
    }
    MyOptionView ovUnlockConfig = rootView.findViewById(R.id.ov_unlock_config);
    if (ovUnlockConfig == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_unlock_config)));
    }
    MyOptionView ovWifiConfig = rootView.findViewById(R.id.ov_wifi_config);
    if (ovWifiConfig == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_wifi_config)));
    }
    // The cast runs only after all ten rows were found, so a layout whose root is not a
    // LinearLayout fails with ClassCastException and not with the missing-view message.
    return new ActivityDeviceAdvanceConfigBinding((LinearLayout) rootView, ovAcAccess, ovAddCam, ovModifyPassword, ovShortcut, ovSound, ovTalkMode, ovThumbnail, ovTimeSync, ovUnlockConfig, ovWifiConfig);
  }
}
