/*
 * Wraps the dci_activity_device_alarm_detection layout, a LinearLayout root with one required
 * MyOptionView; both inflate overloads pass the inflated tree to bind, which finds that view and
 * builds the binding.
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

public final class DciActivityDeviceAlarmDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovDetectionSwitch;

  private DciActivityDeviceAlarmDetectionBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovDetectionSwitch) {
    this.rootView = rootView;
    this.ovDetectionSwitch = ovDetectionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAlarmDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAlarmDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the parent still supplies layout params;
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAlarmDetectionBinding bind(@NonNull View rootView) {
    // With a single required view, bind looks it up directly by id instead of tracking the last id
    // in a labelled block.
    MyOptionView ovDetectionSwitch = rootView.findViewById(R.id.ov_detection_switch);
    if (ovDetectionSwitch == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_detection_switch)));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new DciActivityDeviceAlarmDetectionBinding((LinearLayout) rootView, ovDetectionSwitch);
  }
}
