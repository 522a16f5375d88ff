/*
 * Connects the views of the light setting control layout to typed fields. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up each required child by id, wraps
 * the two included sub-layouts in their own bindings, and builds one instance whose fields never
 * change. If any child is missing, it throws instead.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceLightSettingControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btOk;

  /**
   * Holds the binding of an included layout, not the included view; that binding's fields reach
   * the included layout's own children.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovSettingLight;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDeviceLightSettingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btOk, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovSettingLight, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovSettingLight = ovSettingLight;
    this.publicoTitlebar = publicoTitlebar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so its layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent then only supplies layout
    // parameters, and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_light_setting_control, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The container is null-checked first, then the included binding's bind runs, which can
      // throw for a view missing inside the included layout.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_setting_light;
      MyOptionView ovSettingLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLight == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDeviceLightSettingControlBinding((ConstraintLayout) rootView, btOk,
          binding_clNetworkUnavailable, ovSettingLight, binding_publicoTitlebar, recyclerView);
    }
    // Example: if bt_ok is found but cl_network_unavailable is not, id still holds
    // R.id.cl_network_unavailable and the message names it in package:id/name form. When several
    // views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
