/*
 * Binds the layout device_add_item_bluetooth: inflate builds its view tree and passes the root to
 * bind, which resolves a CardView, an ImageView and a TextView by id and returns a holder of final
 * references, or throws naming the first id that is absent.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DeviceAddItemBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvView;

  @NonNull
  public final ImageView ivAcCheck;

  @NonNull
  public final TextView tvAcName;

  /**
   * Reached only from bind once all three lookups succeed, so no field is ever null.
   */
  private DeviceAddItemBluetoothBinding(@NonNull LinearLayout rootView, @NonNull CardView cvView,
      @NonNull ImageView ivAcCheck, @NonNull TextView tvAcName) {
    this.rootView = rootView;
    this.cvView = cvView;
    this.ivAcCheck = ivAcCheck;
    this.tvAcName = tvAcName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.device_add_item_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddItemBluetoothBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cv_view;
      // Lookups run in the order cv_view, iv_ac_check, tv_ac_name; if both of the last two are
      // missing, the message names iv_ac_check because it breaks first.
      CardView cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.iv_ac_check;
      ImageView ivAcCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAcCheck == null) {
        break missingId;
      }

      id = R.id.tv_ac_name;
      TextView tvAcName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookups but fails at this cast with
      // ClassCastException.
      return new DeviceAddItemBluetoothBinding((LinearLayout) rootView, cvView, ivAcCheck,
          tvAcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
