package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.databinding.DeviceRetryViewBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dci_activity_device_sound_light_control layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DciActivityDeviceSoundLightControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAlarmLinkageSwitch;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovWarningLightSwitch;

  @NonNull
  public final MyOptionView ovWarningMode;

  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceSoundLightControlBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovAlarmLinkageSwitch, @NonNull MyOptionView ovAlarmSetting,
      @NonNull MyOptionView ovWarningLightSwitch, @NonNull MyOptionView ovWarningMode,
      @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAlarmLinkageSwitch = ovAlarmLinkageSwitch;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovWarningLightSwitch = ovWarningLightSwitch;
    this.ovWarningMode = ovWarningMode;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dci_activity_device_sound_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceSoundLightControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      // The included layout is bound through its own binding, which throws for any view
      // missing inside it.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_alarm_linkage_switch;
      MyOptionView ovAlarmLinkageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmLinkageSwitch == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_warning_light_switch;
      MyOptionView ovWarningLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovWarningLightSwitch == null) {
        break missingId;
      }

      id = R.id.ov_warning_mode;
      MyOptionView ovWarningMode = ViewBindings.findChildViewById(rootView, id);
      if (ovWarningMode == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DciActivityDeviceSoundLightControlBinding((LinearLayout) rootView,
          binding_clNetworkUnavailable, ovAlarmLinkageSwitch, ovAlarmSetting, ovWarningLightSwitch,
          ovWarningMode, svWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
