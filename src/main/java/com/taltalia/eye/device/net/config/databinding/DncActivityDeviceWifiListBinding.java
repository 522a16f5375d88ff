/*
 * Binds the dnc_activity_device_wifi_list layout, whose root is a LinearLayout, to its Wi-Fi
 * ListView and the included title bar. bind looks up the list first, then the include, whose inner
 * views PublicoIncludeTitleBinding checks. A missing id ends in a NullPointerException naming it.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

public final class DncActivityDeviceWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvWifi;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DncActivityDeviceWifiListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvWifi,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.lvWifi = lvWifi;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the parent only provides layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dnc_activity_device_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure message resolves the right resource name.
    int id;
    missingId: {
      id = R.id.lv_wifi;
      ListView lvWifi = ViewBindings.findChildViewById(rootView, id);
      if (lvWifi == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Casting the root throws ClassCastException if the layout's root is another view type.
      return new DncActivityDeviceWifiListBinding((LinearLayout) rootView, lvWifi,
          binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
