package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

/**
 * View binding for the da_activity_device_sfa_setup layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class DaActivityDeviceSfaSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final ImageView ivEnable;

  @NonNull
  public final LinearLayout llDisable;

  @NonNull
  public final LinearLayout llEnable;

  private DaActivityDeviceSfaSetupBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivDisable, @NonNull ImageView ivEnable, @NonNull LinearLayout llDisable,
      @NonNull LinearLayout llEnable) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivDisable = ivDisable;
    this.ivEnable = ivEnable;
    this.llDisable = llDisable;
    this.llEnable = llEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceSfaSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceSfaSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.da_activity_device_sfa_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceSfaSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_disable;
      ImageView ivDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivDisable == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.ll_disable;
      LinearLayout llDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDisable == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DaActivityDeviceSfaSetupBinding((LinearLayout) rootView, btOk, ivDisable, ivEnable,
          llDisable, llEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
