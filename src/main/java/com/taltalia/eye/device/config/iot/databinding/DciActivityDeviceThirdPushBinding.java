/*
 * Binds the dci_activity_device_third_push layout, a LinearLayout root holding one required
 * MyOptionView, ov_third_push. Either inflate overload ends in bind. bind throws
 * NullPointerException with that id's resource name if the child is missing, so a returned binding
 * always has both fields set.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.publico.widget.item.MyOptionView;

import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceThirdPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovThirdPush;

  private DciActivityDeviceThirdPushBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovThirdPush) {
    this.rootView = rootView;
    this.ovThirdPush = ovThirdPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceThirdPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceThirdPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the addView below attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_third_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceThirdPushBinding bind(@NonNull View rootView) {
    MyOptionView ovThirdPush = rootView.findViewById(R.id.ov_third_push);
    if (ovThirdPush == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_third_push)));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new DciActivityDeviceThirdPushBinding((LinearLayout) rootView, ovThirdPush);
  }
}
