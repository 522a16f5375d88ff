/*
 * Gives typed, non-null access to the five child views of the photo pager item layout, all under a
 * RelativeLayout root. inflate reads R.layout.file_pager_item_photo without attaching it, adds the
 * root to the parent only when asked, and passes it to bind. bind resolves the ids in a fixed
 * order and calls the private constructor only if all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.photoview.PhotoView;

public final class FilePagerItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Typed as PhotoView, so the layout element with this id must be that class or a subclass of it,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView ivFilePhoto;

  @NonNull
  public final ImageView ivFileVideoSign;

  @NonNull
  public final ImageView ivLeftRotate;

  @NonNull
  public final ImageView ivRightRotate;

  private FilePagerItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull PhotoView ivFilePhoto,
      @NonNull ImageView ivFileVideoSign, @NonNull ImageView ivLeftRotate,
      @NonNull ImageView ivRightRotate) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivFilePhoto = ivFilePhoto;
    this.ivFileVideoSign = ivFileVideoSign;
    this.ivLeftRotate = ivLeftRotate;
    this.ivRightRotate = ivRightRotate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePagerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePagerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always receives this layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.file_pager_item_photo, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePagerItemPhotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_file_photo;
      PhotoView ivFilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_file_video_sign;
      ImageView ivFileVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFileVideoSign == null) {
        break missingId;
      }

      id = R.id.iv_left_rotate;
      ImageView ivLeftRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRotate == null) {
        break missingId;
      }

      id = R.id.iv_right_rotate;
      ImageView ivRightRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRotate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast also requires the bound view to be a
      // RelativeLayout.
      return new FilePagerItemPhotoBinding((RelativeLayout) rootView, flBottom, ivFilePhoto,
          ivFileVideoSign, ivLeftRotate, ivRightRotate);
    }
    // Example: if fl_bottom and iv_file_photo are found but iv_file_video_sign is not, id holds
    // R.id.iv_file_video_sign. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
