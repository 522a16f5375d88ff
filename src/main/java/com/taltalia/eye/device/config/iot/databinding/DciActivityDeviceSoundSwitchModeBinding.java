/*
 * Binds the dci_activity_device_sound_switch_mode layout, a LinearLayout root with one required
 * LinearLayout child, ll_mode_list. Both inflate overloads end in bind, and bind throws
 * NullPointerException naming ll_mode_list's resource when it cannot find that child.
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

public final class DciActivityDeviceSoundSwitchModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModeList;

  private DciActivityDeviceSoundSwitchModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llModeList) {
    this.rootView = rootView;
    this.llModeList = llModeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag gives the view the parent's layout params without adding it; the addView call
    // below does the attaching and throws NullPointerException if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_sound_switch_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceSoundSwitchModeBinding bind(@NonNull View rootView) {
    LinearLayout llModeList = rootView.findViewById(R.id.ll_mode_list);
    if (llModeList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_mode_list)));
    }
    // The cast expects a LinearLayout root and throws ClassCastException for any other type.
    return new DciActivityDeviceSoundSwitchModeBinding((LinearLayout) rootView, llModeList);
  }
}
