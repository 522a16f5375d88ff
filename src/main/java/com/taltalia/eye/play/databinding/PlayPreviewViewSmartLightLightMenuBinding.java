package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View binding for the play_preview_view_smart_light_light_menu layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class PlayPreviewViewSmartLightLightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLightAuto;

  @NonNull
  public final ImageView ivLightClose;

  @NonNull
  public final ImageView ivLightManual;

  @NonNull
  public final ImageView menuClose;

  private PlayPreviewViewSmartLightLightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLightAuto, @NonNull ImageView ivLightClose,
      @NonNull ImageView ivLightManual, @NonNull ImageView menuClose) {
    this.rootView = rootView;
    this.ivLightAuto = ivLightAuto;
    this.ivLightClose = ivLightClose;
    this.ivLightManual = ivLightManual;
    this.menuClose = menuClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_preview_view_smart_light_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewSmartLightLightMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.iv_light_auto;
      ImageView ivLightAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAuto == null) {
        break missingId;
      }

      id = R.id.iv_light_close;
      ImageView ivLightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLightClose == null) {
        break missingId;
      }

      id = R.id.iv_light_manual;
      ImageView ivLightManual = ViewBindings.findChildViewById(rootView, id);
      if (ivLightManual == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new PlayPreviewViewSmartLightLightMenuBinding((LinearLayout) rootView, ivLightAuto,
          ivLightClose, ivLightManual, menuClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
