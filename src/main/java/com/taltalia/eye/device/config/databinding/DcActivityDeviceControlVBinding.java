/*
 * Holds the dc_activity_device_control_v layout's LinearLayout root and its two required buttons,
 * bt_reboot and bt_factory. Both inflate overloads inflate that layout and pass the root to bind.
 * bind finds the buttons in that order and builds the holder, or throws NullPointerException
 * naming the missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceControlVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReboot;

  @NonNull
  public final Button btFactory;

  /**
   * Private, so a holder exists only after bind has found both buttons.
   */
  private DcActivityDeviceControlVBinding(@NonNull LinearLayout rootView, @NonNull Button btReboot, @NonNull Button btFactory) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.btFactory = btFactory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_control_v, parent, false);
    // A true attachToParent needs a non-null parent, and the root is added before bind runs, so a
    // missing button leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceControlVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so with both buttons absent only bt_reboot is reported.
      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.bt_factory;
      Button btFactory = ViewBindings.findChildViewById(rootView, id);
      if (btFactory == null) {
        break missingId;
      }

      return new DcActivityDeviceControlVBinding((LinearLayout) rootView, btReboot, btFactory);
    }
    // id still holds the failed lookup, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
