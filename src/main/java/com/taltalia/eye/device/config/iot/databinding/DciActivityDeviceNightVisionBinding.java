/*
 * Binds the dci_activity_device_night_vision layout, a LinearLayout root whose one required child
 * is the MyOptionView ov_night_vision. Both inflate overloads route through bind, which throws
 * NullPointerException carrying the id's resource name when that child is absent.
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

public final class DciActivityDeviceNightVisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovNightVision;

  private DciActivityDeviceNightVisionBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovNightVision) {
    this.rootView = rootView;
    this.ovNightVision = ovNightVision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params but not the attachment; addView below
    // attaches the view, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_night_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceNightVisionBinding bind(@NonNull View rootView) {
    MyOptionView ovNightVision = rootView.findViewById(R.id.ov_night_vision);
    if (ovNightVision == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_night_vision)));
    }
    // The root must be a LinearLayout for this cast to succeed; any other type throws
    // ClassCastException.
    return new DciActivityDeviceNightVisionBinding((LinearLayout) rootView, ovNightVision);
  }
}
