/*
 * Holds typed references to the views of the item_notify_layout layout. inflate loads the layout
 * and hands its root to bind, which looks up each child by id and builds the binding, or throws
 * naming the first id it cannot find. The root is a RelativeLayout that doubles as clView.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

/**
 * Instances come only from bind, so every public field is non-null once the object exists.
 */
public final class ItemNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivReadState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNotifyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clView, @NonNull ImageView ivIcon, @NonNull ImageView ivReadState,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clView = clView;
    this.ivIcon = ivIcon;
    this.ivReadState = ivReadState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as clView, since bind casts the root for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflating with false, so bind always receives the
   * layout's own root; when it is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order (icon, read state, time, title) and stops at the first
   * one that is absent; id holds that child's id so the exception can report its resource name.
   * The root is taken as clView without a lookup, so a root that is not a RelativeLayout fails
   * with ClassCastException instead.
   */
  @NonNull
  public static ItemNotifyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout clView = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_read_state;
      ImageView ivReadState = ViewBindings.findChildViewById(rootView, id);
      if (ivReadState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNotifyLayoutBinding((RelativeLayout) rootView, clView, ivIcon, ivReadState,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
