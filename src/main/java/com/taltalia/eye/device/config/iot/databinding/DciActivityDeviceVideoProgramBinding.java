/*
 * Binds the dci_activity_device_video_program layout, a LinearLayout root with the single required
 * MyOptionView ov_video_program. Both inflate overloads hand the new root to bind. bind throws
 * NullPointerException naming that id when it is absent and otherwise wraps the root and the
 * child.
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

public final class DciActivityDeviceVideoProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovVideoProgram;

  private DciActivityDeviceVideoProgramBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovVideoProgram) {
    this.rootView = rootView;
    this.ovVideoProgram = ovVideoProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time; attaching happens in addView
    // below, and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dci_activity_device_video_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding bind(@NonNull View rootView) {
    MyOptionView ovVideoProgram = rootView.findViewById(R.id.ov_video_program);
    if (ovVideoProgram == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_video_program)));
    }
    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new DciActivityDeviceVideoProgramBinding((LinearLayout) rootView, ovVideoProgram);
  }
}
