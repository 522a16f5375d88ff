/*
 * Binds the dc_activity_device_network_service layout to a holder with its LinearLayout root and
 * two MyOptionView rows, ov_mqtt and ov_sip. The inflate overloads inflate that layout and give
 * its root to bind. bind finds ov_mqtt, then ov_sip, and builds the holder only when both are
 * present.
 */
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

public final class DcActivityDeviceNetworkServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovMqtt;

  @NonNull
  public final MyOptionView ovSip;

  /**
   * Both rows share the MyOptionView type, so swapping the arguments would compile yet put each
   * field on the other row.
   */
  private DcActivityDeviceNetworkServiceBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovMqtt, @NonNull MyOptionView ovSip) {
    this.rootView = rootView;
    this.ovMqtt = ovMqtt;
    this.ovSip = ovSip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceNetworkServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceNetworkServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_network_service, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceNetworkServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both rows are missing the message names ov_mqtt.
      id = R.id.ov_mqtt;
      MyOptionView ovMqtt = ViewBindings.findChildViewById(rootView, id);
      if (ovMqtt == null) {
        break missingId;
      }

      id = R.id.ov_sip;
      MyOptionView ovSip = ViewBindings.findChildViewById(rootView, id);
      if (ovSip == null) {
        break missingId;
      }

      return new DcActivityDeviceNetworkServiceBinding((LinearLayout) rootView, ovMqtt, ovSip);
    }
    // id holds the failed lookup, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

