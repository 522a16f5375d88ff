package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View binding for the play_second_drop_down_menu layout, whose root is a RelativeLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class PlaySecondDropDownMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final RecyclerView rvSecondView;

  @NonNull
  public final TextView tvAdjustIcon;

  private PlaySecondDropDownMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDropDown, @NonNull RecyclerView rvSecondView,
      @NonNull TextView tvAdjustIcon) {
    this.rootView = rootView;
    this.imgDropDown = imgDropDown;
    this.rvSecondView = rvSecondView;
    this.tvAdjustIcon = tvAdjustIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_second_drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondDropDownMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.img_drop_down;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.rv_second_view;
      RecyclerView rvSecondView = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondView == null) {
        break missingId;
      }

      id = R.id.tv_adjust_icon;
      TextView tvAdjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustIcon == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new PlaySecondDropDownMenuBinding((RelativeLayout) rootView, imgDropDown, rvSecondView,
          tvAdjustIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
