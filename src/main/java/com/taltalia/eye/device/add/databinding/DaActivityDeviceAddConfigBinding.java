/*
 * Binds the two views of the da_activity_device_add_config layout, a Button and an EditText, to
 * typed fields under a LinearLayout root. Both inflate overloads end in bind. Callers can also
 * pass an already inflated root to bind directly. bind looks up each id in turn and throws
 * NullPointerException naming the first one that is missing.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

public final class DaActivityDeviceAddConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText deviceEtDevName;

  private DaActivityDeviceAddConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull EditText deviceEtDevName) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.deviceEtDevName = deviceEtDevName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view;
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.da_activity_device_add_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message names that view; a missing bt_save
    // is reported even when device_et_dev_name is also missing.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      EditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      return new DaActivityDeviceAddConfigBinding((LinearLayout) rootView, btSave, deviceEtDevName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
