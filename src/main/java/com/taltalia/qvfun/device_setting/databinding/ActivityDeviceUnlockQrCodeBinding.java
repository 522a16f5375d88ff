package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_device_unlock_qr_code layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityDeviceUnlockQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExistQrCode;

  @NonNull
  public final XRefreshView srlMain;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvExistQrCode;

  private ActivityDeviceUnlockQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExistQrCode, @NonNull XRefreshView srlMain, @NonNull TextView tvAdd,
      @NonNull TextView tvExistQrCode) {
    this.rootView = rootView;
    this.rvExistQrCode = rvExistQrCode;
    this.srlMain = srlMain;
    this.tvAdd = tvAdd;
    this.tvExistQrCode = tvExistQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_unlock_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUnlockQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.rv_exist_qr_code;
      RecyclerView rvExistQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rvExistQrCode == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_exist_qr_code;
      TextView tvExistQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExistQrCode == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityDeviceUnlockQrCodeBinding((LinearLayout) rootView, rvExistQrCode, srlMain,
          tvAdd, tvExistQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
