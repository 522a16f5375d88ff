/*
 * Binds the dc_activity_device_area_intrusion layout, a LinearLayout root with a Button and a
 * SwitchCompat, to final fields. inflate creates the tree without attaching, optionally adds it to
 * the parent, then calls bind. bind searches bt_save before sw_enable and builds the binding only
 * if both are present.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAreaIntrusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * If the layout's sw_enable view is not a SwitchCompat, the assignment in bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final SwitchCompat swEnable;

  private DcActivityDeviceAreaIntrusionBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull SwitchCompat swEnable) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.swEnable = swEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAreaIntrusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAreaIntrusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_area_intrusion, parent, false);
    // Adding after inflation keeps the layout params the inflater generated from parent; with
    // attachToParent true, the parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAreaIntrusionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      return new DcActivityDeviceAreaIntrusionBinding((LinearLayout) rootView, btSave, swEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
