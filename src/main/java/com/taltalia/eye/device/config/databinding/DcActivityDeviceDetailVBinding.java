/*
 * Holds the dc_activity_device_detail_v layout's LinearLayout root, four TextViews (tv_model,
 * tv_version, tv_mac, tv_new_version) and the Button bt_upgrade. Either inflate overload inflates
 * that layout and gives its root to bind. bind looks up the five views in that order and
 * constructs the holder only when none is missing; otherwise it throws NullPointerException naming
 * the first one it could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceDetailVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final Button btUpgrade;

  /**
   * The four TextView parameters share a type, so their order must match bind's call exactly; a
   * swap would compile but leave a field on the wrong view.
   */
  private DcActivityDeviceDetailVBinding(@NonNull LinearLayout rootView, @NonNull TextView tvModel, @NonNull TextView tvVersion, @NonNull TextView tvMac, @NonNull TextView tvNewVersion, @NonNull Button btUpgrade) {
    this.rootView = rootView;
    this.tvModel = tvModel;
    this.tvVersion = tvVersion;
    this.tvMac = tvMac;
    this.tvNewVersion = tvNewVersion;
    this.btUpgrade = btUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_detail_v, parent, false);
    // With attachToParent true, parent must be non-null; the root is added before bind, so it
    // stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the message: with tv_mac and bt_upgrade both absent, the exception names
      // tv_mac, and bt_upgrade is never searched.
      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.bt_upgrade;
      Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btUpgrade == null) {
        break missingId;
      }

      // Every lookup has passed; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new DcActivityDeviceDetailVBinding((LinearLayout) rootView, tvModel, tvVersion, tvMac, tvNewVersion, btUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
