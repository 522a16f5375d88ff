package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the dc_activity_device_set_mqtt layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DcActivityDeviceSetMqttBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final TextView tvServerHost;

  @NonNull
  public final TextView tvServerPort;

  @NonNull
  public final TextView tvSpeakName;

  @NonNull
  public final TextView tvSpeakNo;

  private DcActivityDeviceSetMqttBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull ImageView ivEnable, @NonNull LinearLayout llEnable, @NonNull TextView tvServerHost,
      @NonNull TextView tvServerPort, @NonNull TextView tvSpeakName, @NonNull TextView tvSpeakNo) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivEnable = ivEnable;
    this.llEnable = llEnable;
    this.tvServerHost = tvServerHost;
    this.tvServerPort = tvServerPort;
    this.tvSpeakName = tvSpeakName;
    this.tvSpeakNo = tvSpeakNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetMqttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dc_activity_device_set_mqtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetMqttBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.tv_server_host;
      TextView tvServerHost = ViewBindings.findChildViewById(rootView, id);
      if (tvServerHost == null) {
        break missingId;
      }

      id = R.id.tv_server_port;
      TextView tvServerPort = ViewBindings.findChildViewById(rootView, id);
      if (tvServerPort == null) {
        break missingId;
      }

      id = R.id.tv_speak_name;
      TextView tvSpeakName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakName == null) {
        break missingId;
      }

      id = R.id.tv_speak_no;
      TextView tvSpeakNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakNo == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DcActivityDeviceSetMqttBinding((LinearLayout) rootView, btSave, ivEnable, llEnable,
          tvServerHost, tvServerPort, tvSpeakName, tvSpeakNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
