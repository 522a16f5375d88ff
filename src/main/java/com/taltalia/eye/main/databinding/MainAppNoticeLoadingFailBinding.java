package com.taltalia.eye.main.databinding;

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

import com.taltalia.eye.main.R;

/**
 * View binding for the main_app_notice_loading_fail layout, whose root is a ConstraintLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class MainAppNoticeLoadingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final TextView tvConnectDeviceFail;

  private MainAppNoticeLoadingFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btRetry, @NonNull TextView tvConnectDeviceFail) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.tvConnectDeviceFail = tvConnectDeviceFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAppNoticeLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAppNoticeLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.main_app_notice_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAppNoticeLoadingFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.tv_connect_device_fail;
      TextView tvConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDeviceFail == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new MainAppNoticeLoadingFailBinding((ConstraintLayout) rootView, btCancel, btRetry,
          tvConnectDeviceFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
