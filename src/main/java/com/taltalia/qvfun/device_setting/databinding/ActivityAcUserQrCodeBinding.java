package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_ac_user_qr_code layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityAcUserQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGenerate;

  @NonNull
  public final CardView cvQrCode;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llQrcodeTip;

  private ActivityAcUserQrCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btGenerate,
      @NonNull CardView cvQrCode, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivShare, @NonNull LinearLayout llQrcodeTip) {
    this.rootView = rootView;
    this.btGenerate = btGenerate;
    this.cvQrCode = cvQrCode;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.llQrcodeTip = llQrcodeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcUserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcUserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ac_user_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcUserQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_generate;
      Button btGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btGenerate == null) {
        break missingId;
      }

      id = R.id.cv_qr_code;
      CardView cvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cvQrCode == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_qrcode_tip;
      LinearLayout llQrcodeTip = ViewBindings.findChildViewById(rootView, id);
      if (llQrcodeTip == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAcUserQrCodeBinding((LinearLayout) rootView, btGenerate, cvQrCode,
          ivDelete, ivDownload, ivQrCode, ivShare, llQrcodeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
