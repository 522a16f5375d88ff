package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

/**
 * View binding for the device_retry_view layout, whose root is a ConstraintLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DeviceRetryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry1;

  @NonNull
  public final ConstraintLayout clNetworkUnavailable;

  @NonNull
  public final TextView tvFailTip;

  private DeviceRetryViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry1,
      @NonNull ConstraintLayout clNetworkUnavailable, @NonNull TextView tvFailTip) {
    this.rootView = rootView;
    this.btRetry1 = btRetry1;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.tvFailTip = tvFailTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRetryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      ConstraintLayout clNetworkUnavailable = (ConstraintLayout) rootView;

      // A root of any other view type throws ClassCastException here.
      return new DeviceRetryViewBinding((ConstraintLayout) rootView, btRetry1, clNetworkUnavailable,
          tvFailTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
