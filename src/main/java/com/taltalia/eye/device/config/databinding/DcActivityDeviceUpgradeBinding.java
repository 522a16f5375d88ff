/*
 * Binds the dc_activity_device_upgrade layout: three TextViews and an upgrade button under a
 * LinearLayout root. inflate creates the root and passes it to bind. bind finds the four children
 * in the order their fields are declared and builds the binding, or throws NullPointerException
 * naming the first id it could not find.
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

public final class DcActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final Button btUpgrade;

  /**
   * Private, so only bind creates instances and every field holds a view already checked for null.
   */
  private DcActivityDeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull TextView tvNewVersion, @NonNull TextView tvProgress, @NonNull Button btUpgrade) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvProgress = tvProgress;
    this.btUpgrade = btUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the root is bound the same way whether or not it
    // joins parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dc_activity_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.bt_upgrade;
      Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btUpgrade == null) {
        break missingId;
      }

      return new DcActivityDeviceUpgradeBinding((LinearLayout) rootView, tvVersion, tvNewVersion, tvProgress, btUpgrade);
    }
    // Example: if tv_version and tv_new_version are found but tv_progress is not, id is
    // R.id.tv_progress, the message ends with its resource name, and bt_upgrade is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
