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
 * View binding for the play_preview_view_red_blue_light_menu layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class PlayPreviewViewRedBlueLightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmVoice;

  @NonNull
  public final ImageView ivFillLightMode;

  @NonNull
  public final ImageView ivRedBlueLight;

  @NonNull
  public final ImageView menuClose;

  private PlayPreviewViewRedBlueLightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmVoice, @NonNull ImageView ivFillLightMode,
      @NonNull ImageView ivRedBlueLight, @NonNull ImageView menuClose) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivFillLightMode = ivFillLightMode;
    this.ivRedBlueLight = ivRedBlueLight;
    this.menuClose = menuClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.play_preview_view_red_blue_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.iv_alarm_voice;
      ImageView ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_fill_light_mode;
      ImageView ivFillLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFillLightMode == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      ImageView ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new PlayPreviewViewRedBlueLightMenuBinding((LinearLayout) rootView, ivAlarmVoice,
          ivFillLightMode, ivRedBlueLight, menuClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
