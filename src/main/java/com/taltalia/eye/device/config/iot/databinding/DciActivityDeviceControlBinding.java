/*
 * Binds the dci_activity_device_control layout, a LinearLayout root holding one required
 * LinearLayout, ll_switch_list. Both inflate overloads end in bind, which can also be called on a
 * root that is already inflated; bind throws NullPointerException with the id's resource name if
 * the child is absent.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSwitchList;

  private DciActivityDeviceControlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSwitchList) {
    this.rootView = rootView;
    this.llSwitchList = llSwitchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view; addView below
    // does the attaching, so a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.dci_activity_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceControlBinding bind(@NonNull View rootView) {
    LinearLayout llSwitchList = rootView.findViewById(R.id.ll_switch_list);
    if (llSwitchList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_switch_list)));
    }
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new DciActivityDeviceControlBinding((LinearLayout) rootView, llSwitchList);
  }
}
