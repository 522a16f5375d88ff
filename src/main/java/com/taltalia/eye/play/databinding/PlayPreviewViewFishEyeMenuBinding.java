package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View binding for the play_preview_view_fish_eye_menu layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class PlayPreviewViewFishEyeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode1;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode2;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode3;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final RecyclerView rvFishView;

  private PlayPreviewViewFishEyeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviewFisheyeMountMode1, @NonNull ImageView ivPreviewFisheyeMountMode2,
      @NonNull ImageView ivPreviewFisheyeMountMode3, @NonNull ImageView menuClose,
      @NonNull RecyclerView rvFishView) {
    this.rootView = rootView;
    this.ivPreviewFisheyeMountMode1 = ivPreviewFisheyeMountMode1;
    this.ivPreviewFisheyeMountMode2 = ivPreviewFisheyeMountMode2;
    this.ivPreviewFisheyeMountMode3 = ivPreviewFisheyeMountMode3;
    this.menuClose = menuClose;
    this.rvFishView = rvFishView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_preview_view_fish_eye_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.iv_preview_fisheye_mount_mode1;
      ImageView ivPreviewFisheyeMountMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode2;
      ImageView ivPreviewFisheyeMountMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode3;
      ImageView ivPreviewFisheyeMountMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode3 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.rv_fish_view;
      RecyclerView rvFishView = ViewBindings.findChildViewById(rootView, id);
      if (rvFishView == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new PlayPreviewViewFishEyeMenuBinding((LinearLayout) rootView,
          ivPreviewFisheyeMountMode1, ivPreviewFisheyeMountMode2, ivPreviewFisheyeMountMode3,
          menuClose, rvFishView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
