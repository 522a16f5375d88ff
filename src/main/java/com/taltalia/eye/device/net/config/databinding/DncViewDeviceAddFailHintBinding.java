/*
 * View binding for the dnc_view_device_add_fail_hint layout, whose single required child is the
 * configFailed text view under a LinearLayout root. Every inflate path ends in bind, which throws
 * a NullPointerException naming config_failed when that child is absent.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;

public final class DncViewDeviceAddFailHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configFailed;

  private DncViewDeviceAddFailHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configFailed) {
    this.rootView = rootView;
    this.configFailed = configFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned and, when asked, added to parent
    // by hand; parent must then be non-null.
    View root = inflater.inflate(R.layout.dnc_view_device_add_fail_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block to the error path, with id still set to
    // config_failed.
    missingId: {
      id = R.id.config_failed;
      TextView configFailed = ViewBindings.findChildViewById(rootView, id);
      if (configFailed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DncViewDeviceAddFailHintBinding((LinearLayout) rootView, configFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
