/*
 * Binds the dci_activity_device_detail layout, a LinearLayout root with four required MyOptionView
 * children for name, uid, version and ip. Both inflate overloads end in bind. bind looks the
 * children up in that order and throws NullPointerException naming the first id it cannot find, so
 * it never returns a partly filled binding.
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

public final class DciActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovName;

  @NonNull
  public final MyOptionView ovUid;

  @NonNull
  public final MyOptionView ovVersion;

  @NonNull
  public final MyOptionView ovIp;

  private DciActivityDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull MyOptionView ovName, @NonNull MyOptionView ovUid, @NonNull MyOptionView ovVersion, @NonNull MyOptionView ovIp) {
    this.rootView = rootView;
    this.ovName = ovName;
    this.ovUid = ovUid;
    this.ovVersion = ovVersion;
    this.ovIp = ovIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens in the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // If ov_name and ov_uid are both absent, only ov_name is reported, because the first failed
    // check throws before the next lookup.
    MyOptionView ovName = rootView.findViewById(R.id.ov_name);
    if (ovName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_name)));
    }
    MyOptionView ovUid = rootView.findViewById(R.id.ov_uid);
    if (ovUid == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_uid)));
    }
    MyOptionView ovVersion = rootView.findViewById(R.id.ov_version);
    if (ovVersion == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_version)));
    }
    MyOptionView ovIp = rootView.findViewById(R.id.ov_ip);
    if (ovIp == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ov_ip)));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new DciActivityDeviceDetailBinding((LinearLayout) rootView, ovName, ovUid, ovVersion, ovIp);
  }
}
