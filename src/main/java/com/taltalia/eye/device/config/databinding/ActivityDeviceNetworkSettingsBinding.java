package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the activity_device_network_settings layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class ActivityDeviceNetworkSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovNetworkDdns;

  @NonNull
  public final MyOptionView ovNetworkDotx;

  @NonNull
  public final MyOptionView ovNetworkTcp;

  private ActivityDeviceNetworkSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovNetworkDdns, @NonNull MyOptionView ovNetworkDotx,
      @NonNull MyOptionView ovNetworkTcp) {
    this.rootView = rootView;
    this.ovNetworkDdns = ovNetworkDdns;
    this.ovNetworkDotx = ovNetworkDotx;
    this.ovNetworkTcp = ovNetworkTcp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.ov_network_ddns;
      MyOptionView ovNetworkDdns = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkDdns == null) {
        break missingId;
      }

      id = R.id.ov_network_dotx;
      MyOptionView ovNetworkDotx = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkDotx == null) {
        break missingId;
      }

      id = R.id.ov_network_tcp;
      MyOptionView ovNetworkTcp = ViewBindings.findChildViewById(rootView, id);
      if (ovNetworkTcp == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDeviceNetworkSettingsBinding((LinearLayout) rootView, ovNetworkDdns,
          ovNetworkDotx, ovNetworkTcp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
